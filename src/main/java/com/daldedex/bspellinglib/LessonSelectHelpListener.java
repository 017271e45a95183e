/*
 * Click handler on the lesson screen that opens the Help activity, with the lesson screen as the
 * launching context.
 */
package com.daldedex.bspellinglib;

import android.content.Intent;
import android.view.View;

final class LessonSelectHelpListener implements View.OnClickListener {
    final LessonSelect lessonSelect;

    LessonSelectHelpListener(LessonSelect select) {
        lessonSelect = select;
    }

    public final void onClick(View view) {
        lessonSelect.startActivity(new Intent(lessonSelect, Help.class));
    }
}

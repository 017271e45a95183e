/*
 * Click handler on the course screen that opens the Help activity, with the course screen as the
 * launching context.
 */
package com.daldedex.bspellinglib;

import android.content.Intent;
import android.view.View;

final class CourseSelectHelpListener implements View.OnClickListener {
    final CourseSelect courseSelect;

    CourseSelectHelpListener(CourseSelect select) {
        courseSelect = select;
    }

    public final void onClick(View view) {
        courseSelect.startActivity(new Intent(courseSelect, Help.class));
    }
}

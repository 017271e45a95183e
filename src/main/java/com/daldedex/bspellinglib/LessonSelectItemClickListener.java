/*
 * List item handler that makes the tapped lesson the app's current lesson, then opens the Preview
 * screen.
 */
package com.daldedex.bspellinglib;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class LessonSelectItemClickListener implements AdapterView.OnItemClickListener {
    final LessonSelect lessonSelect;

    LessonSelectItemClickListener(LessonSelect select) {
        lessonSelect =  select;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        ((MyApp) lessonSelect.getApplicationContext()).setLessonId(lessonSelect.lessonIds[position]);
        lessonSelect.startActivity(new Intent(lessonSelect, Preview.class));
    }
}

/*
 * Add button handler that appends a new lesson to the open course and opens the word editor for
 * it, unless the level limit blocks it.
 */
package com.daldedex.bspellinglib;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class LessonSelectAddListener implements View.OnClickListener {
    final LessonSelect lessonSelect;

    LessonSelectAddListener(LessonSelect select) {
        lessonSelect = select;
    }

    public final void onClick(View view) {
        MyApp app = (MyApp) lessonSelect.getApplicationContext();
        int count = lessonSelect.lessonList.getCount();
        if (count >= 0) {
            // An empty list always allows adding; otherwise adding is refused only when levelLimit
            // equals smallLevelLimit, which keeps that setting at one lesson.
            if (count <= 0 || app.levelLimit != app.smallLevelLimit) {
                // The new lesson takes position count and the title Level count+1, e.g. three
                // existing lessons give position 3 titled Level 4; its row id becomes the current
                // lesson.
                app.setLessonId((int)app.courseDb.insertLesson(count, (new StringBuilder("Level ")).append(count + 1).toString(), "", "", "random", "" ));
                lessonSelect.startActivity(new Intent(lessonSelect, WordEdit.class));
            } else {
                Toast.makeText(lessonSelect.getApplicationContext(), lessonSelect.getResources().getString(StringIds.lessonLimitMessage), 1).show();
            }
        }
    }
}

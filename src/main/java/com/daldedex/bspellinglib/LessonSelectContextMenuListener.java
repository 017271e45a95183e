/*
 * Builds the long-press menu on the lesson list, with edit words, delete, move up and move down.
 */
package com.daldedex.bspellinglib;

import android.view.ContextMenu;
import android.view.View;

final class LessonSelectContextMenuListener implements View.OnCreateContextMenuListener {
    final LessonSelect lessonSelect;

    LessonSelectContextMenuListener(LessonSelect select) {
        lessonSelect = select;
    }

    public final void onCreateContextMenu(ContextMenu menu, View view, android.view.ContextMenu.ContextMenuInfo menuInfo) {
        // The menu is filled only in mode 1 and stays empty in any other mode; item ids 1 to 4
        // identify the chosen action.
        if (lessonSelect.mode == 1) {
            menu.add(0, 2, 0, StringIds.menuEditWords);
            menu.add(0, 1, 0, StringIds.menuDeleteLesson);
            menu.add(0, 3, 0, StringIds.menuMoveLessonUp);
            menu.add(0, 4, 0, StringIds.menuMoveLessonDown);
        }
    }
}

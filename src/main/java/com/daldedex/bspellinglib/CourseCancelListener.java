/*
 * Dialog button handler for the course screen that cancels the dialog and does nothing else.
 */
package com.daldedex.bspellinglib;

import android.content.DialogInterface;

final class CourseCancelListener implements DialogInterface.OnClickListener {
    final CourseSelect courseSelect;

    CourseCancelListener(CourseSelect select) {
        courseSelect = select;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}

/*
 * Dialog button handler that confirms an import. It closes the app's current course, copies
 * pendingName with true as the second argument, then opens the copied .sdb file.
 */
package com.daldedex.bspellinglib;

import android.content.DialogInterface;

final class ImportConfirmListener implements DialogInterface.OnClickListener {
    final Import importActivity;

    ImportConfirmListener(Import i) {
        importActivity = i;
    }

    public final void onClick(DialogInterface dialog, int which) {
        MyApp app = (MyApp) importActivity.getApplicationContext();
        app.closeCourse();
        importActivity.copyDatabase(importActivity.pendingName, true);
        app.openCourse(importActivity.pendingName + ".sdb");
    }
}

/*
 * Dialog button handler on the import screen that cancels the dialog and does nothing else.
 */
package com.daldedex.bspellinglib;

import android.content.DialogInterface;

final class ImportCancelListener implements DialogInterface.OnClickListener {
    final Import importActivity;

    ImportCancelListener(Import i) {
        importActivity = i;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}

/*
 * Confirm button handler that closes the image picker and hands the name at the selected index
 * back to the caller under the imagename extra.
 */
package com.daldedex.bspellinglib;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class ImageSelectOkListener implements View.OnClickListener {
    final ImageSelect imageSelect;

    ImageSelectOkListener(ImageSelect select) {
        imageSelect = select;
    }

    public final void onClick(View view) {
        Intent intent = new Intent();
        // Returns the chosen name with RESULT_OK; this requires a prior selection.
        intent.putExtra("imagename", imageSelect.imageNames[imageSelect.selectedIndex]);
        imageSelect.setResult(Activity.RESULT_OK, intent);
        // finish() after setResult delivers the intent to the calling activity's result callback.
        imageSelect.finish();
    }
}

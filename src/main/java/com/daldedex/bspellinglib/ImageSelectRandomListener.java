/*
 * Button handler that closes the image picker with RESULT_OK and the literal name random in the
 * imagename extra, in place of a chosen image.
 */
package com.daldedex.bspellinglib;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class ImageSelectRandomListener implements View.OnClickListener {
    final ImageSelect imageSelect;

    ImageSelectRandomListener(ImageSelect select) {
        imageSelect = select;
    }

    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("imagename", "random");
        imageSelect.setResult(Activity.RESULT_OK, intent);
        imageSelect.finish();
    }
}

package com.daldedex.bspellinglib;

import android.content.Intent;
import android.view.View;

final class ImageSelectRandomListener implements View.OnClickListener {
    final ImageSelect imageSelect;

    ImageSelectRandomListener(ImageSelect select) {
        imageSelect = select;
    }

    public final void onClick(View view) {
        Intent intent = new Intent();
        // Returns the literal random instead of an image name, the same value new lessons start
        // with.
        intent.putExtra("imagename", "random");
        imageSelect.setResult(-1, intent);
        imageSelect.finish();
    }
}

/*
 * Gallery item handler that shows the tapped image in the preview, stores its position as the
 * selection and reveals the confirm button.
 */
package com.daldedex.bspellinglib;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

final class ImageSelectItemClickListener implements AdapterView.OnItemClickListener {
    final ImageSelect imageSelect;

    ImageSelectItemClickListener(ImageSelect select) {
        imageSelect = select;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        ((ImageView) imageSelect.findViewById(ViewIds.imagePreview)).setImageBitmap(imageSelect.getImage(position));
        // The index is stored before the confirm button appears, because the confirm handler reads
        // it.
        imageSelect.selectedIndex = position;
        imageSelect.confirmButton.setVisibility(View.VISIBLE);
    }
}

/*
 * Supplies a Gallery with one thumbnail for each entry in ImageSelect.imageNames and fetches each
 * bitmap through ImageSelect.getImage. It reads the ImageSelect array live, so the count follows
 * whatever imageNames holds when the gallery asks.
 */
package com.daldedex.bspellinglib;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public final class ImageAdapter extends BaseAdapter {
    final ImageSelect imageSelect;
    private Context context;
    private int backgroundResId;

    public ImageAdapter(ImageSelect select, Context context) {
        imageSelect =  select;
        this.context = context;
        // Reads the first styled gallery attribute as a background resource id (0 if unset), then
        // recycles the array as TypedArray requires.
        TypedArray typedArray = select.obtainStyledAttributes(GalleryAttributes.galleryAttrs);
        backgroundResId = typedArray.getResourceId(0, 0);
        typedArray.recycle();
    }

    public final int getCount() {
        int result;
        // A null imageNames counts as an empty gallery.
        if (imageSelect.imageNames != null) {
            result = imageSelect.imageNames.length;
        } else {
            result = 0;
        }
        return result;
    }

    public final Object getItem(int position) {
        return position;
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View view, ViewGroup parent) {
        // A new ImageView is built on every call and the recycled view is ignored; each cell is a
        // fixed 150 by 120 pixels, with the image stretched to fit.
        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(imageSelect.getImage(position));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(new Gallery.LayoutParams(150, 120));
        imageView.setBackgroundResource(backgroundResId);
        return imageView;
    }
}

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
        super();
        imageSelect =  select;
        this.context = context;
        // Reads the gallery item background from the theme once; the typed array is recycled
        // straight after.
        TypedArray typedarray = select.obtainStyledAttributes(GalleryAttributes.galleryAttrs);
        backgroundResId = typedarray.getResourceId(0, 0);
        typedarray.recycle();
    }

    public final int getCount() {
        int result;
        // Count follows imageNames, so a null array gives an empty gallery.
        if (imageSelect.imageNames != null) {
            result = imageSelect.imageNames.length;
        } else {
            result = 0;
        }
        return result;
    }

    public final Object getItem(int position) {
        // Items are identified only by position; the bitmap is fetched in getView.
        return position;
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View view, ViewGroup viewgroup) {
        // Every call builds a fresh ImageView, and the image is stretched to fill 150 by 120
        // pixels.
        ImageView imageview = new ImageView(context);
        imageview.setImageBitmap(imageSelect.getImage(position));
        imageview.setScaleType(ImageView.ScaleType.FIT_XY);
        imageview.setLayoutParams(new Gallery.LayoutParams(150, 120));
        imageview.setBackgroundResource(backgroundResId);
        return imageview;
    }
}

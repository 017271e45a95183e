/*
 * Shows the images in the assets "images" folder in a Gallery and wires the item-click, confirm
 * and random listeners, each given this activity. They share imageNames and selectedIndex, which
 * starts at -1 before any choice.
 */
package com.daldedex.bspellinglib;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Gallery;

import java.io.IOException;
import java.io.InputStream;

public class ImageSelect extends Activity {
	
	String[] imageNames;
	Button confirmButton;
	int selectedIndex;
	private Button randomButton;

	/**
	 * Opens the asset at images/ plus imageNames[index], wraps it in a BitmapDrawable, closes the
	 * stream and returns the drawable's bitmap.
	 */
	final Bitmap getImage(int index) {
		BitmapDrawable d = null;
		try {
			AssetManager assets = getAssets();
		    InputStream input = assets.open("images/" + imageNames[index]);
	        d = new BitmapDrawable(input);
	        input.close();
		} catch (IOException e) {
		}
		return(d.getBitmap());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.image_select);
        try {
			AssetManager assets = getAssets();
			// Lists the file names in the assets images folder; if listing fails, imageNames is
			// set to null.
			imageNames = assets.list("images");
		} catch (IOException e) {
			imageNames = null;
		}
        selectedIndex = -1;
        Gallery g = (Gallery) findViewById(R.id.gallery);
        confirmButton = (Button) findViewById(R.id.confirm_button);
        // The view with id cancel_button is held as randomButton and given
        // ImageSelectRandomListener.
        randomButton = (Button) findViewById(R.id.cancel_button);
        g.setAdapter(new ImageAdapter(this, this));
        g.setOnItemClickListener(new ImageSelectItemClickListener(this));
        
        confirmButton.setOnClickListener(new ImageSelectOkListener(this));
        randomButton.setOnClickListener(new ImageSelectRandomListener(this));
	}
}

/*
 * Shows the bundled help/Manual.htm asset in a WebView that fills the activity, passing its text
 * as HTML labelled utf-8.
 */
package com.daldedex.bspellinglib;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.webkit.WebView;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Help extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView helpView = new WebView(this);
		setContentView(helpView);

		try {
			AssetManager assets = getAssets();
		    InputStream input = assets.open("help/Manual.htm");
		    // readFully fills the whole buffer, which is sized from available(), and throws
		    // EOFException if the stream ends first.
		    byte[] buffer = new byte[input.available()];
		    new DataInputStream(input).readFully(buffer);
		    input.close();
            String data = new String(buffer);
		    helpView.loadData(data,"text/html","utf-8");
			
		} catch (IOException e) {
			// An IOException, such as a missing asset, is rethrown unchecked, so onCreate fails
			// instead of showing an empty page.
			throw new RuntimeException(e);
		}
	}

}

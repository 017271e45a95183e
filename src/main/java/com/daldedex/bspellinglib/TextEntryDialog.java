/*
 * Shows a one-field text entry window built from three string extras of the launching intent:
 * caption, title and value. The field starts with value, the window blurs what lies behind it, and
 * the soft keyboard is kept visible. The OK and Cancel buttons are handled by separate listener
 * classes that receive this activity.
 */
package com.daldedex.bspellinglib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class TextEntryDialog extends Activity {

	private TextView captionView;
	EditText entryField;
	private Button cancelButton;
	private Button okButton;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		Intent callingIntent;
		String caption;
		String title;
		String value;
		
		super.onCreate(savedInstanceState);

		// Get the parameters passed to this view
		callingIntent = getIntent();
		caption = callingIntent.getStringExtra("caption");
		title = callingIntent.getStringExtra("title");
		value = callingIntent.getStringExtra("value");
		// An empty caption is replaced with a default name prompt.
		if (caption.length() == 0) {
			caption = "Enter new name:";
		}

		// Initialize the user interface.
		setContentView(LayoutIds.textEntryDialog);
        setTitle(title);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		captionView = (TextView)findViewById(ViewIds.entryCaption);
		captionView.setText(caption);
		entryField = (EditText)findViewById(ViewIds.entryField);
		okButton = (Button)findViewById(ViewIds.entryOkButton);
		cancelButton = (Button)findViewById(ViewIds.entryCancelButton);
		// Prefills the field with the value extra so the user edits the current text rather than
		// typing it again.
		entryField.setText(value);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		
		// Set action listeners.
		okButton.setOnClickListener(new TextEntryOkClickListener(this));
		cancelButton.setOnClickListener(new TextEntryCancelClickListener(this));
	}
	
}

/*
 * Makes sure a text-to-speech voice exists, creates the engine shared through MyApp, and then
 * routes the user onward. onCreate sets checkVoiceData only when MyApp has no engine yet. onStart
 * then launches the platform voice data check once, with request code 0. On a passing result,
 * onActivityResult creates the engine with this activity as its init listener. onInit sets US
 * English, marks speech as enabled, and either greets a known student or opens the Name screen and
 * finishes. If the check fails or the language is unavailable, no speech is enabled and the status
 * text keeps asking for a voice.
 */
package com.daldedex.bspellinglib;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import java.util.Locale;

public class VoiceGet extends Activity implements TextToSpeech.OnInitListener {

	TextView statusView;
	Button testButton;
	Button installButton;
	Button startButton;
	Button backButton;
	boolean checkVoiceData;
	
	/*****************************************************************
	 * VoiceGet.onActivityResult
	 *****************************************************************/
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		MyApp myApp;

		super.onActivityResult(requestCode, resultCode, data);
	    myApp = (MyApp)getApplicationContext();
	    // Only the voice check launched from onStart uses request code 0. Any other result, or a
	    // failed check, leaves MyApp.tts null.
	    if (requestCode == 0){
	    	if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS){
    			// Voice data is present; create the text-to-speech engine.
  	    		if (myApp.tts == null){
  	    			// The null test keeps an engine that already exists from being replaced.
  	    			// ttsReady is set as soon as the engine object exists, before onInit reports
  	    			// whether it started; speechEnabled is set only on a successful onInit.
  	    			myApp.tts = new TextToSpeech(getApplicationContext(), this);
  	    			myApp.ttsReady = true;
  	    		}
  	    	}
	    }
	}

	/*****************************************************************
	 * VoiceGet.onCreate
	 *****************************************************************/
   @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(LayoutIds.voiceGet);
    	setVolumeControlStream(AudioManager.STREAM_MUSIC);

        statusView = (TextView)findViewById(ViewIds.voiceStatus);
        testButton = (Button)findViewById(ViewIds.voiceInstallButton);
        installButton = (Button)findViewById(ViewIds.voiceSpeakButton);
        startButton = (Button)findViewById(ViewIds.voiceStartButton);
        backButton = (Button)findViewById(ViewIds.voiceBackButton);
        MyApp myApp = (MyApp)getApplicationContext();
        // The status text and the visibility of testButton depend only on whether an engine
        // already exists at creation time.
        if (myApp.tts != null) {
			statusView.setText("A voice is installed.");
			testButton.setVisibility(Button.VISIBLE);
        }
        else {
			statusView.setText("A voice needs to be installed.");
			testButton.setVisibility(Button.INVISIBLE);
        }
        // onStart launches the voice data check only while this is true, so a screen opened without
        // a speech engine checks for one at once.
        checkVoiceData = (myApp.tts == null);
		
		testButton.setOnClickListener(new VoiceTestListener(this));
		installButton.setOnClickListener(new VoiceInstallListener(this));
		startButton.setOnClickListener(new VoiceStartClickListener(this));
		backButton.setOnClickListener(new VoiceBackClickListener(this));

	}
   
	/*****************************************************************
	 * VoiceGet.onInit
	 *****************************************************************/
	public void onInit(int status) {
		MyApp myApp = (MyApp)getApplicationContext();
	    if (status == TextToSpeech.SUCCESS) {
  	        // When setLanguage reports missing data or no support, the method only logs.
  	        // speechEnabled, the status text and the button stay as they were.
  	        int result = myApp.tts.setLanguage(Locale.US);
	        if ((result == TextToSpeech.LANG_MISSING_DATA) || (result == TextToSpeech.LANG_NOT_SUPPORTED)) {
	            Log.e("BrilliantSpelling", "Language is not available.");
	        }
	        else {
	        	myApp.speechEnabled = true;
  				statusView.setText("A voice is installed.");
			    testButton.setVisibility(Button.VISIBLE);
			    // A student id of 0 or more means a known user, who is greeted. Otherwise the Name
			    // screen opens and this activity finishes.
			    if (myApp.getStudentId() >= 0) {
			    	myApp.tutor.sayWelcomeBack();
			    }
			    else {
			    	myApp.tutor.speakQueued("Welcome to Brilliant Spelling!");
		   			// A new user is sent to the Name screen, and finish removes this activity so
		   			// it is not returned to.
		   			startActivity(new Intent(this, Name.class));
		   			finish();
			    }
	        }
	    }
	    else {
	        // Initialization failed.
	        Log.e("BrilliantSpelling", "Could not initialize TextToSpeech.");
	    }		
	}

	/*****************************************************************
	 * VoiceGet.onPause
	 *****************************************************************/
	@Override
	protected void onPause() {
		super.onPause();
	}

	/*****************************************************************
	 * VoiceGet.onResume
	 *****************************************************************/
	@Override
	protected void onResume() {
		super.onResume();
	}

	/*****************************************************************
	 * VoiceGet.onStart
	 *****************************************************************/
	@Override
	protected void onStart() {
    	// onStart runs again after the check activity returns, so checkVoiceData is cleared once
    	// the check is launched. Without that, each return would launch the check again.
    	if (checkVoiceData){
   	
    		Intent checkIntent = new Intent();
    		checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
    		startActivityForResult(checkIntent, 0);
    		checkVoiceData = false;
    	}
    	
		super.onStart();
    }

	/*****************************************************************
	 * VoiceGet.onStop
	 *****************************************************************/
	@Override
	protected void onStop() {
		super.onStop();
	}
   
}

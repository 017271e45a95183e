package com.daldedex.bspellinglite;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeech.OnInitListener;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.Toast;

import com.daldedex.bspellinglib.MyApp;
import com.daldedex.bspellinglib.Name;
import com.daldedex.bspellinglib.VoiceGet;

import java.util.Locale;
import java.util.Random;

/**
 * Main launcher screen. It checks for voice data, starts the speech engine and receives the
 * engine's init callback as its listener.
 */
public class BSpell extends Activity implements OnInitListener
{
	private Button playButton;
	private Button nameButton;
	private Button lessonButton;
	private Button voiceButton;
	private Button helpButton;
	private Button upgradeButton;
	private int initCount;

	/*
	 * On return from the voice data check, see if the voice is installed or not
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		MyApp app = (MyApp) getApplicationContext();

		// Check for the voice install
		if(requestCode == 0)
		{
			// Request code 0 is the voice data check started in onCreate. The engine is built only
			// when the check passes, and onInit runs later.
			if(resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS)
			{
				app.tts = new TextToSpeech(app, this);
				// ttsReady only means the engine object exists. Speech is usable only after onInit
				// sets speechEnabled.
				app.ttsReady = true;
			}
			else
				// Get a voice if we don't have one
				startActivity(new Intent(this, VoiceGet.class));
		}
	}

	/*
	 * Create all the objects used by this activity
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Get the buttons
	    playButton = (Button) findViewById(R.id.btnMainPlay);
	    nameButton = (Button) findViewById(R.id.btnMainName);
	    lessonButton = (Button) findViewById(R.id.btnMainLesson);
	    voiceButton = (Button) findViewById(R.id.btnGetVoice);
	    helpButton = (Button) findViewById(R.id.btnMainHelp);
	    upgradeButton = (Button) findViewById(R.id.btnMainUpgrade);

	    initCount = 0;

	    // Check for the voice install
		Intent checkIntent = new Intent();
        checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        // Request code 0 must match the check in onActivityResult, or the engine is never created.
        startActivityForResult(checkIntent, 0);

        // Generate the random numbers for this app run
        MyApp app = (MyApp) getApplicationContext();
        Random rnd = new Random();
        // Both limits fall in 0..99 and are drawn again on every onCreate.
        app.smallLevelLimit = rnd.nextInt(100);
        // The loop below redraws only the large limit until it differs. For example, 42 and 42
        // redraws the large one.
        app.largeLevelLimit = rnd.nextInt(100);
        // Make sure the two numbers are different
        while(app.largeLevelLimit == app.smallLevelLimit)
        	app.largeLevelLimit = rnd.nextInt(100);

	    // Wire up the button event handlers
		playButton.setOnClickListener(new PlayListener(this));
		nameButton.setOnClickListener(new NameListener(this));
		lessonButton.setOnClickListener(new LessonListener(this));
		voiceButton.setOnClickListener(new VoiceListener(this));
		helpButton.setOnClickListener(new HelpListener(this));
		upgradeButton.setOnClickListener(new UpgradeListener(this));
	}

	/*
	 * Add the voice item to the options menu
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);

		// Item id 1 is the value onMenuItemSelected switches on.
		menu.add(0, 1, 0, R.string.menu_voice);

		return true;
	}

	/*
	 * Release the application resources
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy()
	{
		// Application-level resources are released here, before the superclass teardown.
		MyApp app = (MyApp) getApplicationContext();
		app.release();
		super.onDestroy();
	}

	/*
	 * Called when a speech engine starts up.
	 * In order to use successful, the correct voice data needs to be installed.
	 * @param status code for the result.
	 * (non-Javadoc)
	 * @see android.speech.tts.TextToSpeech.OnInitListener#onInit(int)
	 */
	@Override
	public void onInit(int status)
	{
		MyApp app = (MyApp) getApplicationContext();
		if(status == TextToSpeech.SUCCESS)
		{
	        int result = app.tts.setLanguage(Locale.US);

	        // Either code means the US voice cannot be used. speechEnabled then stays unset.
	        if (result == TextToSpeech.LANG_MISSING_DATA ||
	            result == TextToSpeech.LANG_NOT_SUPPORTED)
	        {
	        	// Language data is bad.
	            Log.e("BrilliantSpelling", "Language is not available.");
	        }
	        else
	        {
	        	// The TTS engine has been successfully initialized.
	        	// Allow the application to start.
	        	app.speechEnabled = true;
	        	Toast.makeText(getApplicationContext(), getResources().getString(R.string.text_hear_voice), Toast.LENGTH_LONG).show();

	        	// If the student is known, welcome the student back
	        	if(app.getStudentId() >= 0)
	        	{
	        		// Incremented only on the welcome-back path.
	        		++initCount;
	        		app.tutor.sayWelcomeBack();
	        	}
	        	else
	        		// If no student is known, then get the student's name.
	        	{
	        		app.tutor.speak("Welcome to Brilliant Spelling!");
	        		startActivityForResult(new Intent(this, Name.class), 1);
	        	}
	        }

	    }
	    else
	    {
	    	// Initialization failed.
	        Log.e("BrilliantSpelling", "Could not initialize TextToSpeech.");
	    }
	}

	/*
	 * Respond to user selections from the options menu.
	 * @see android.app.Activity#onMenuItemSelected(int, android.view.MenuItem)
	 */
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item)
	{
		switch(item.getItemId())
		{
			// Matches the id given to the voice item in onCreateOptionsMenu.
			case 1:
				startActivity(new Intent(this, VoiceGet.class));
				return true;
		}

		return super.onMenuItemSelected(featureId, item);
	}

	/*
	 * Pause the activity
	 * (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
	}

	/*
	 * Resume the activity
	 * (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
	}

	/*
	 * Start the activity
	 * (non-Javadoc)
	 * @see android.app.Activity#onStart()
	 */
	@Override
	protected void onStart()
	{
		MyApp app = (MyApp) getApplicationContext();
		// Runs on every start, including returns from other screens, and before super.onStart.
		app.initialize();
		super.onStart();
	}

	/*
	 * Stop the activity
	 * (non-Javadoc)
	 * @see android.app.Activity#onStop()
	 */
	@Override
	protected void onStop()
	{
		super.onStop();
	}
}

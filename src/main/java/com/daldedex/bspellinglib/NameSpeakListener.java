package com.daldedex.bspellinglib;

import android.speech.tts.TextToSpeech;
import android.view.View;

final class NameSpeakListener implements View.OnClickListener {
    final Name nameActivity;

    NameSpeakListener(Name name) {
        nameActivity = name;
    }

    /**
     * Speaks the phonetic spelling if given, else the name as typed; QUEUE_FLUSH cuts off any
     * speech still playing.
     */
    public final void onClick(View view) {
        String nameString = nameActivity.nameField.getText().toString();
        String phoneticString = nameActivity.phoneticField.getText().toString();
        String speakString;
        if (phoneticString.length() == 0) {
            speakString = nameString;
        } else {
            speakString = phoneticString;
        }
        ((MyApp) nameActivity.getApplicationContext()).tts.speak(speakString, TextToSpeech.QUEUE_FLUSH, null);
    }
}

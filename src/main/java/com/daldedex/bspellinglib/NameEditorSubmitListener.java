package com.daldedex.bspellinglib;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class NameEditorSubmitListener implements TextView.OnEditorActionListener {
    final Name nameActivity;

    NameEditorSubmitListener(Name name) {
        nameActivity = name;
    }

    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean result = false;
        // Same as NameEditorActionListener: Done saves the name and consumes the event, anything
        // else passes through.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            nameActivity.saveName();
            result = true;
        }
        return result;
    }
}

/*
 * Keyboard action handler on the name fields that saves the name when the Done action fires.
 */
package com.daldedex.bspellinglib;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class NameEditorActionListener implements TextView.OnEditorActionListener {
    final Name nameActivity;

    NameEditorActionListener(Name name) {
        nameActivity = name;
    }

    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean result = false;
        // Other actions than Done return false, so default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            nameActivity.saveName();
            // Returning true marks the action as consumed, so the keyboard's default Done handling
            // does not run.
            result = true;
        }
        return result;
    }
}

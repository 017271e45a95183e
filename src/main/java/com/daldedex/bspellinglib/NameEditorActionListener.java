package com.daldedex.bspellinglib;

import android.view.KeyEvent;
import android.widget.TextView;

final class NameEditorActionListener implements TextView.OnEditorActionListener {
    final Name nameActivity;

    NameEditorActionListener(Name name) {
        nameActivity = name;
    }

    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean result = false;
        // 6 is the Done action; other actions return false, so default handling still runs.
        if (actionId == 6) {
            nameActivity.saveName();
            result = true;
        }
        return result;
    }
}

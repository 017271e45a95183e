package com.daldedex.bspellinglib;

import android.view.View;

final class NameClickListener implements View.OnClickListener {
    final Name nameActivity;

    NameClickListener(Name name) {
        nameActivity = name;
    }

    public final void onClick(View view) {
        // Saves the name, the same as the Done key in the name fields.
        nameActivity.saveName();
    }
}

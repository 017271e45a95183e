package com.daldedex.bspellinglib;

import android.view.View;

final class NameClickListener implements View.OnClickListener {
    final Name nameActivity;

    NameClickListener(Name name) {
        nameActivity = name;
    }

    public final void onClick(View view) {
        // Runs the same reload as the Done key in the name fields.
        nameActivity.loadNames();
    }
}

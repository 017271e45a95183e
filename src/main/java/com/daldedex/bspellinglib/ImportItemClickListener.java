/*
 * List item handler that imports the tapped row, passing its displayed text to copyDatabase with
 * false as the second argument.
 */
package com.daldedex.bspellinglib;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

final class ImportItemClickListener implements AdapterView.OnItemClickListener {
    final Import importActivity;

    ImportItemClickListener(Import i) {
        importActivity = i;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The cast assumes that each row view is a TextView.
        importActivity.copyDatabase(((TextView) view).getText().toString(), false);
    }
}

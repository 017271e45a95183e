/*
 * Handles the import button: when the app's levelLimit equals smallLevelLimit it only shows a long
 * toast, otherwise it opens the Import screen with request code 3, which Android hands back to
 * CourseSelect's onActivityResult.
 */
package com.daldedex.bspellinglib;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class CourseSelectImportListener implements View.OnClickListener 
{
	final CourseSelect courseSelect;
	
	CourseSelectImportListener(CourseSelect p)
	{
		courseSelect = p;
	}
	
	public final void onClick(View v)
	{
		MyApp app = (MyApp) courseSelect.getApplicationContext();
		
		if (app.levelLimit == app.smallLevelLimit) {
			Toast.makeText(courseSelect.getApplicationContext(), courseSelect.getResources().getString(StringIds.D),
					Toast.LENGTH_LONG).show();
			return;
		}
		
		Intent i;
		i = new Intent(courseSelect, Import.class);
		courseSelect.startActivityForResult(i, 3);
	}
}

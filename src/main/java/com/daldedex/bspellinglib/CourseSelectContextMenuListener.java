/*
 * Builds the long-press menu for the course list, offering rename, delete and export only when the
 * CourseSelect screen's mode is 1; add's second argument is each item's id.
 */
package com.daldedex.bspellinglib;

import android.view.ContextMenu;
import android.view.View;

final class CourseSelectContextMenuListener implements View.OnCreateContextMenuListener
{
	final CourseSelect courseSelect;
	
	CourseSelectContextMenuListener(CourseSelect p)
	{
		courseSelect = p;
	}

	public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		if (courseSelect.mode == 1) {
			menu.add(0, 2, 0, StringIds.menuRenameCourse);
			menu.add(0, 1, 0, StringIds.menuDeleteCourse);
			menu.add(0, 3, 0, StringIds.menuExportCourse);
		}
	}
}

/*
 * Dialog button handler that deletes the course file selected on the course screen. If the app has
 * that course open, it closes it first. It then reports the result in a toast and reloads the
 * course list when the delete succeeds.
 */
package com.daldedex.bspellinglib;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

final class CourseDeleteListener implements DialogInterface.OnClickListener {
    final CourseSelect courseSelect;

    CourseDeleteListener(CourseSelect select) {
        courseSelect = select;
    }

    public final void onClick(DialogInterface dialog, int which) {
        MyApp app = (MyApp) courseSelect.getApplicationContext();
        // The open course is closed only when a course database is open and its name matches the
        // selected name exactly (compareTo returning 0).
        if (app.courseDb != null && app.courseName.compareTo(courseSelect.selectedName) == 0) {
            app.closeCourse();
        }
        // The file name is the selected name plus the .sdb suffix, e.g. a course named Spring maps
        // to Spring.sdb inside databaseDir.
        File file = new File(courseSelect.databaseDir, courseSelect.selectedName + ".sdb");
        // File.delete returns false rather than throwing, so a failed delete shows the path and
        // leaves the list as it was.
        if (file.delete()) {
            Toast.makeText(courseSelect.getApplicationContext(), courseSelect.getResources().getString(StringIds.courseLabel) + " " + courseSelect.selectedName + " " + courseSelect.getResources().getString(StringIds.deletedLabel), Toast.LENGTH_SHORT).show();
            courseSelect.loadCourses();
        } else {
            Toast.makeText(courseSelect.getApplicationContext(), file.getPath() + " not deleted.", Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Lists the .sdb files found in a BrilliantSpelling folder on external storage and copies a chosen
 * one into the app's databases directory. copyDatabase does the copy. If a file of that name
 * already exists, it stores pendingName, shows confirmation dialog 0 and returns; otherwise it
 * copies. A successful copy finishes with RESULT_OK, which makes CourseSelect reload its list; a
 * failed copy shows a toast and finishes without setting a result.
 */
package com.daldedex.bspellinglib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

public class Import extends Activity {
	ListView fileList;
	/**
	 * Holds the base name, without ".sdb", that is waiting for overwrite confirmation; dialog 0
	 * shows it in its message.
	 */
	String pendingName;
	TextView pathText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.import_list);
        
        fileList = (ListView)findViewById(R.id.file_list);
        pathText = (TextView)findViewById(R.id.path_text);
        
        File sd = Environment.getExternalStorageDirectory();
        File importDir = new File(sd, "BrilliantSpelling/");
        String[] files = importDir.list();
        if(files != null) {
            Vector<String> names = new Vector<String>();
            for(int i = 0; i < files.length; i++) {
            	// indexOf finds ".sdb" anywhere in the name, so "Words.sdb" gives "Words", and
            	// "a.sdb.bak" also gives "a".
            	int endName = files[i].indexOf(".sdb");
            	if(endName >= 0) {
            		names.add(files[i].substring(0,endName));
            	}
            }
            String[] courseNames = new String[names.size()];
            courseNames = names.toArray(courseNames);
            if(courseNames.length > 0) {
                fileList.setAdapter(new ArrayAdapter<String>(this, R.layout.list_item, courseNames));
                fileList.setTextFilterEnabled(true);
        		// The folder path is appended to the text already set on the view.
        		pathText.setText(pathText.getText() + " " + importDir.toString());
            } else {
            	pathText.setText("No files available in " + importDir.toString());
            }
        } else {
        	// list() returned null, as it does when the folder is missing, so the folder is
        	// created for the user to fill.
        	importDir.mkdirs();
    		pathText.setText("No files available in " + importDir.toString());
        }
        
        // The listener is attached even when the list has no adapter.
        fileList.setOnItemClickListener(new ImportItemClickListener(this));
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
	    Dialog dialog;
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    switch(id) {
	    case 0:
	        // Dialog 0 asks before an existing course of the same name is replaced; yes goes to
	        // ImportConfirmListener and no to ImportCancelListener.
	        builder.setMessage(getResources().getString(R.string.overwrite_confirm) + " " + pendingName + "?").setCancelable(false).setPositiveButton(R.string.yes, new ImportConfirmListener(this)).setNegativeButton(R.string.no, new ImportCancelListener(this));
	        dialog = builder.create();
	        break;
	    default:
	        dialog = null;
	        break;
	    }
	    return dialog;
	}

	/**
	 * Copies name plus ".sdb" from the import folder into the databases directory. When overwrite
	 * is false and the target exists, it asks first instead of copying. A blank name does nothing.
	 */
	final void copyDatabase(String name, boolean overwrite) {
		if(name.trim().length() != 0) {
	        File sd = Environment.getExternalStorageDirectory();
	        File importDir = new File(sd, "BrilliantSpelling/");
            File fileToImport = new File(importDir,name + ".sdb");

	        String dbDirPath = getFilesDir().getParent() + "/databases";
			File dbDir = new File(dbDirPath);
			File destFile = new File(dbDir,name + ".sdb");
            
            String[] files = dbDir.list();
            for(int i = 0; i < files.length; i++) {
            	// The match is exact and case-sensitive, so importing "Words" does not match an
            	// existing "words.sdb".
            	if(files[i].compareTo(name + ".sdb") == 0) {
            		pendingName = name;
            		// Ask before replacing an existing course unless already confirmed.
            		if(!overwrite) {
            			showDialog(0);
    					return;
            		}
            	}
            }
            
            InputStream input = null;
            OutputStream output = null;
			try {
				input = new BufferedInputStream(new FileInputStream(fileToImport));
	            // The buffer is sized from available() and filled by one read, and that array is
	            // written to the destination.
	            byte[] bs = new byte[input.available()];
	            input.read(bs);
	            
	            output = new BufferedOutputStream(new FileOutputStream(destFile));
	            output.write(bs);
	            output.flush();
	            output.close();
				input.close();
				// RESULT_OK with an empty intent lets the caller's request code 3 reload the
				// course list.
				setResult(RESULT_OK, new Intent());
				finish();
			} catch (IOException e) {
				// Both streams are closed on this path too.
				try { if (output != null) output.close(); } catch (IOException e2) { }
				try { if (input != null) input.close(); } catch (IOException e2) { }
	        	// The toast uses the application context, so it still shows after finish closes
	        	// this activity.
	        	Toast.makeText(getApplicationContext(), "Unable to copy " + name + ". " + e.getMessage(), Toast.LENGTH_LONG).show();
				finish();
			}
		}
	}
}

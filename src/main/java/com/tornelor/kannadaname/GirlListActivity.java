/*
 * Lists girl names from the names database, filtered by a search box, and opens the meaning screen
 * for a tapped name. onCreate starts a background load of all female names behind a progress
 * dialog. afterTextChanged requeries with the trimmed text, or reloads all female names when the
 * box is empty. Each result is read as columns at indexes 0 to 2 (id, name, gender). A click
 * passes the entries found at the same position in those three lists.
 */
package com.tornelor.kannadaname;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tornelor.kannadaname.adapter.NameListAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class GirlListActivity extends ListActivity implements TextWatcher{
	
	
	
	EditText search=null;
	private List<String> smsList=null;
	/**
	 * The query result as columns; only the first three are read, into the lists below.
	 */
	ArrayList<ArrayList<String>> arrayListsNameDetails = new ArrayList<ArrayList<String>>();
	ArrayList<String> arrayListName = new ArrayList<String>();
	ArrayList<String> arrayListId = new ArrayList<String>();
	ArrayList<String> arrayListGender = new ArrayList<String>();
	MyApplicationClass myApplicationClass=null;
	String  Subcategory="";
	String origin="";

	AdView adView;
	LoadScreenAsyncTaskClass loadScreenAsyncTaskClass;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.girlnamelist);
		search = findViewById(R.id.search);
		// The activity is its own watcher, so every edit, including clearing the box, runs
		// afterTextChanged.
		search.addTextChangedListener(this);
		origin=getString(R.string.origin);
		((TextView)findViewById(R.id.titlebar)).setText(origin+" Girl Names");
		
		// Started in onCreate, so the full list loads once per activity instance, not on each
		// return to the screen.
		loadScreenAsyncTaskClass = new LoadScreenAsyncTaskClass(true);
		loadScreenAsyncTaskClass.execute();

		//add banner to activity and load to show
		
		adView = this.findViewById(R.id.adView);
		AdRequest adrequest = new AdRequest.Builder().build();
		adView.loadAd(adrequest);
		

	}
	

	@Override
	protected void onDestroy() {
		// A load still running would leave its dialog on the destroyed window.
		loadScreenAsyncTaskClass.Dialog.dismiss();
		adView.destroy();
		super.onDestroy();
	}

	@Override
	public void afterTextChanged(Editable s) {

		// Trimming makes input of only spaces count as empty, so the full female list comes back
		// instead of a search for blanks.
		String str = s.toString().trim();
		if(str.length() > 0){
			arrayListsNameDetails = MyDatabase.getAllNameByMatchingPaternFemale(str);
		}else{
			arrayListsNameDetails = MyDatabase.getAllNameFemale();
		}
		// All three columns are reassigned together, so a clicked position indexes matching
		// entries.
		arrayListId = arrayListsNameDetails.get(0);
		arrayListName = arrayListsNameDetails.get(1);
		arrayListGender = arrayListsNameDetails.get(2);

		// A new adapter replaces the rows shown, with names and genders from the same result.
		setListAdapter(new NameListAdapter(GirlListActivity.this,arrayListName, arrayListGender));
		

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id){
		Intent intent = new Intent(GirlListActivity.this, GirlMeaningDisplayerActivity.class);
		intent.putExtra("id", arrayListId.get(position));
	    intent.putExtra("Name", arrayListName.get(position)); 
	    // Here the gender goes under the key Name_gender, unlike the Gender key the favorites list
	    // uses.
	    intent.putExtra("Name_gender", arrayListGender.get(position));
	    // CLEAR_TOP closes any activities above an existing meaning screen in the task instead of
	    // stacking another copy.
	    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    startActivity(intent);
	}
	
	/**
	 * Loads every female name off the UI thread and shows it on the UI thread, optionally behind a
	 * progress dialog the user cannot cancel.
	 */
	private class LoadScreenAsyncTaskClass extends AsyncTask<String, Void, Boolean> {

        private String Error = null;
        /**
         * Built with the task, so onDestroy can dismiss it whether or not it was shown.
         */
        private ProgressDialog Dialog = new ProgressDialog(GirlListActivity.this);    
        private boolean shouldShowDialog = false;
        private ArrayList<ArrayList<String>> loadedNameDetails;

        public LoadScreenAsyncTaskClass(boolean shouldShowDialog) {
            this.shouldShowDialog = shouldShowDialog;
        }

        protected void onPreExecute() {
            if (shouldShowDialog) {
                Dialog.setCancelable(false);
                Dialog.setTitle(" Please wait ");
                Dialog.setIcon(R.drawable.icon_wait);
                Dialog.setMessage(" Loading... ");
                Dialog.show();
            }
           }

        /**
         * Runs off the UI thread; the lists it loads are assigned in onPostExecute on the UI thread.
         */
        protected Boolean doInBackground(final String... url) {
        	myApplicationClass = new MyApplicationClass();
            // The result stays in the task until onPostExecute, so the activity's lists change
            // only on the UI thread.
            loadedNameDetails = MyDatabase.getAllNameFemale();
            return true;
        }

        protected void onPostExecute(final Boolean result) {

            if (Error != null && !result) {
                Toast.makeText(GirlListActivity.this, Error,
                        Toast.LENGTH_LONG).show();
            }else if(search.getText().toString().trim().length() == 0){
            	// A search typed during the load has already set its own lists and adapter.
            	arrayListsNameDetails = loadedNameDetails;
    		// Only indexes 0 to 2 are read; the list needs ids for clicks plus names and genders
    		// for display.
    		arrayListId = arrayListsNameDetails.get(0);
    		arrayListName = arrayListsNameDetails.get(1);
    		arrayListGender = arrayListsNameDetails.get(2);
            	setListAdapter(new NameListAdapter(GirlListActivity.this,arrayListName, arrayListGender));
            }
            // Dismissed on every path, including when a search has already filled the list.
            if (shouldShowDialog) {
                Dialog.dismiss();
            }
        }

    }
}

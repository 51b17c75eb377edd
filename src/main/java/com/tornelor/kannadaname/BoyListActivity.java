/*
 * Lists male names in a filterable list and opens the detail screen for a tapped row. onCreate
 * starts a background load of every male name behind a modal dialog. afterTextChanged re-queries
 * the database on each edit of the search box, either by prefix pattern or for the full list. Both
 * paths replace the three parallel id, name and gender lists and rebuild the adapter, so a row's
 * position indexes all three lists alike. onListItemClick passes the tapped row's values to
 * BoyMeaningDisplayerActivity.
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

public class BoyListActivity extends ListActivity implements TextWatcher {
	EditText search = null;
	private List<String> smsList = null;
	/**
	 * Holds the positional query result. The three lists below are taken from its first three
	 * entries and always have the same length.
	 */
	ArrayList<ArrayList<String>> arrayListsNameDetails = new ArrayList<ArrayList<String>>();
	ArrayList<String> arrayListName = new ArrayList<String>();
	ArrayList<String> arrayListId = new ArrayList<String>();
	ArrayList<String> arrayListGender = new ArrayList<String>();

	/**
	 * Set only inside the background load. afterTextChanged reads its db, so the search path
	 * depends on that load having run.
	 */
	MyApplicationClass myApplicationClass = null;
	String origin = "";
	String Subcategory = "";
	AdView adView;
	LoadScreenAsyncTaskClass loadScreenAsyncTaskClass;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.boynamelist);

		search = findViewById(R.id.search);
		search.addTextChangedListener(this);
		origin = getString(R.string.origin);
		TextView title = findViewById(R.id.titlebar);
		
		title.setText(origin+" Boy Names");
		
		// Passing true makes onPreExecute show a non-cancelable dialog and onPostExecute dismiss
		// it.
		loadScreenAsyncTaskClass = new LoadScreenAsyncTaskClass(
				true);
		loadScreenAsyncTaskClass.execute(new String[0]);

		adView = this.findViewById(R.id.adView);
 
        AdRequest adrequest = new AdRequest.Builder().build();
        
        adView.loadAd(adrequest);

	}

	private class LoadScreenAsyncTaskClass extends
			AsyncTask<String, Void, Boolean> {

		private String Error = null;
		private ProgressDialog Dialog = new ProgressDialog(
				BoyListActivity.this);
		private boolean shouldShowDialog = false;
		private ArrayList<ArrayList<String>> loadedNameDetails;

		public LoadScreenAsyncTaskClass(boolean shouldShowDialog) {
			this.shouldShowDialog = shouldShowDialog;
		}

		@Override
		protected void onPreExecute() {

			if (shouldShowDialog) {
				Dialog.setCancelable(false);
				Dialog.setTitle(" Please wait ");
				Dialog.setIcon(R.drawable.icon_wait);
				Dialog.setMessage(" Loading... ");

				Dialog.show();
			}

		}

		@Override
		protected Boolean doInBackground(String... url) {

			myApplicationClass = new MyApplicationClass();
			// Runs off the UI thread. The result stays in the task and is only applied to the
			// activity's lists and adapter in onPostExecute, on the UI thread.
			loadedNameDetails = myApplicationClass.db.getAllNameMale();

			return true;
		}

		protected void onPostExecute(Boolean result) {
			if (Error != null && result == false) {
				Toast.makeText(BoyListActivity.this, Error,
						Toast.LENGTH_LONG).show();
			} else if (search.getText().toString().trim().length() == 0) {

				// A search typed during the load has already set its own lists and adapter.
				// The result is positional: 0 = ids, 1 = names, 2 = genders.
				// BoyMeaningDisplayerActivity also reads 3 = origins and 4 = meanings.
				arrayListsNameDetails = loadedNameDetails;
				arrayListId = arrayListsNameDetails.get(0);
				arrayListName = arrayListsNameDetails.get(1);
				arrayListGender = arrayListsNameDetails.get(2);
				setListAdapter(new NameListAdapter(BoyListActivity.this,
						arrayListName,arrayListGender));
			}

			if (shouldShowDialog)
				Dialog.dismiss();
		}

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
		// Trimming means whitespace alone counts as empty. "  Ra " queries the pattern "Ra", while
		// "   " reloads every male name.
		String search_txt = s.toString().trim();

		if (search_txt.length() > 0) {
			arrayListsNameDetails = myApplicationClass.db
					.getAllNameByMatchingPaternMale(search_txt);
		} else {
			arrayListsNameDetails = myApplicationClass.db
					.getAllNameMale();
		}

		arrayListId = arrayListsNameDetails.get(0);
		arrayListName = arrayListsNameDetails.get(1);
		arrayListGender = arrayListsNameDetails.get(2);

		// A new adapter is built on each edit so the visible rows match the freshly replaced lists
		// that onListItemClick indexes.
		setListAdapter(new NameListAdapter(BoyListActivity.this,
				arrayListName,arrayListGender));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {

		Intent defineIntent = new Intent(BoyListActivity.this,
				BoyMeaningDisplayerActivity.class);
		// position refers to the current, possibly filtered, lists. The detail screen finds the
		// name again in the full list by its text.
		defineIntent.putExtra("id", arrayListId.get(position));
		defineIntent.putExtra("Name", arrayListName.get(position));
		defineIntent.putExtra("Name_gender", arrayListGender.get(position));

		// If a BoyMeaningDisplayerActivity is already in the task, the activities above it are
		// closed instead of another copy being stacked.
		defineIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(defineIntent);

	}

}

/*
 * Shows the user's saved favorite names in a searchable list and opens the detail screen for a
 * tapped entry. Each resume starts a background load of all favorites behind a progress dialog.
 * Typing in the search box requeries the favorites database with the trimmed text, or reloads
 * everything when the box is empty. Both paths fill five parallel lists (ids, names, genders,
 * origins, meanings) from indexes 0 to 4 of the query result, and the list shows only names and
 * genders. A click reads the same position from all five lists, so they must keep the same length
 * and order.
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

public class FavoriteListActivity extends ListActivity implements TextWatcher{
	
	AdView adView;
	
	EditText search=null;
	/**
	 * Holds the query result as five columns in the order id, name, gender, origin, meaning. The
	 * five fields below point into it and are reassigned together whenever it changes.
	 */
	ArrayList<ArrayList<String>> arrayListsNameDetails = new ArrayList<ArrayList<String>>();
	ArrayList<String> arrayListId = new ArrayList<String>();
	ArrayList<String> arrayListName = new ArrayList<String>();
	ArrayList<String> arrayListGender = new ArrayList<String>();
	ArrayList<String> arrayListOrigin = new ArrayList<String>();
	ArrayList<String> arrayListMeaning = new ArrayList<String>();
	MyApplicationClass myApplicationClass=null;
	DbHelperFavorite dbHelperFavorite = null;    
	LoadScreenAsyncTaskClass loadScreenAsyncTaskClass;


	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.favorite_list_screen);
		search = findViewById(R.id.search);
		// The activity itself is the watcher, so afterTextChanged runs on every edit, including
		// clearing the box.
		search.addTextChangedListener(this);
		((TextView)findViewById(R.id.titlebar)).setText("Favorite Names");

		//add banner to activity and load to show
		
		adView = this.findViewById(R.id.adView);
		AdRequest adrequest = new AdRequest.Builder().build();
		adView.loadAd(adrequest);
		// Database helper shared by the search handler and the background load; onResume runs
		// after onCreate, so the load finds it set.
		dbHelperFavorite = new DbHelperFavorite(this);   
		
	}

	@Override
	public void afterTextChanged(Editable s) {

		// Trimming makes input of only spaces count as empty, so "  " shows all favorites instead
		// of searching for blanks.
		String str = s.toString().trim();
		if(str.length() > 0){
			arrayListsNameDetails = dbHelperFavorite.getAllNameByMatchingPaternFavorite(str);
		}else{
			arrayListsNameDetails = dbHelperFavorite.getAllFavoriteName();
		}
		
		// Reassigning all five columns at once keeps one position valid across them for
		// onListItemClick.
		arrayListId = arrayListsNameDetails.get(0);
		arrayListName = arrayListsNameDetails.get(1);
		arrayListGender = arrayListsNameDetails.get(2);
		arrayListOrigin = arrayListsNameDetails.get(3);
		arrayListMeaning = arrayListsNameDetails.get(4);

		// A new adapter replaces the old rows each time.
		setListAdapter(new NameListAdapter(FavoriteListActivity.this,arrayListName, arrayListGender));
		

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
		Intent intent = new Intent(FavoriteListActivity.this, FavoriteMeaningDisplayerActivity.class);
		// Passes every field of the tapped row, so the detail screen gets the name's data together
		// with its id.
		intent.putExtra("id", arrayListId.get(position));
	    intent.putExtra("Name", arrayListName.get(position)); 
	    intent.putExtra("Gender", arrayListGender.get(position));
	    intent.putExtra("Origin", arrayListOrigin.get(position));
	    intent.putExtra("Meaning", arrayListMeaning.get(position));
	    // CLEAR_TOP closes any activities above an existing detail screen in the task, so repeated
	    // taps do not stack copies.
	    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    startActivity(intent);
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		
		
			// Reloading on every resume picks up favorites added or removed on the detail screen.
			// A new task is built each time because an AsyncTask can execute only once.
			loadScreenAsyncTaskClass = new LoadScreenAsyncTaskClass(true);
			loadScreenAsyncTaskClass.execute();

	}

	@Override
	protected void onDestroy() {
		// A load still running would leave its dialog on the destroyed window.
		loadScreenAsyncTaskClass.Dialog.dismiss();
		adView.destroy();
		super.onDestroy();
	}

	/**
	 * Loads all favorites off the UI thread and applies them on the UI thread, optionally behind a
	 * progress dialog the user cannot cancel.
	 */
	private class LoadScreenAsyncTaskClass extends AsyncTask<String, Void, Boolean> {

        private String Error = null;
        /**
         * Built with the task, so onDestroy can dismiss it even when it was never shown.
         */
        private ProgressDialog Dialog = new ProgressDialog(FavoriteListActivity.this);    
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

        protected Boolean doInBackground(final String... url) {

        	 // Kept in a task field rather than the activity's lists, so those lists change only
        	 // on the UI thread in onPostExecute.
        	 loadedNameDetails = dbHelperFavorite.getAllFavoriteName();
            return true;
        }

        protected void onPostExecute(final Boolean result) {

            if (Error != null && !result) {
                Toast.makeText(FavoriteListActivity.this, Error,
                        Toast.LENGTH_LONG).show();
            }else if(search.getText().toString().trim().length() > 0){
            	// Keeps the search still shown, over favorites that may have changed meanwhile.
            	afterTextChanged(search.getText());
            }else{
            	// With an empty search box, the freshly loaded favorites become the shown lists.
            	arrayListsNameDetails = loadedNameDetails;
        	    arrayListId = arrayListsNameDetails.get(0);
     		arrayListName = arrayListsNameDetails.get(1);
     		arrayListGender = arrayListsNameDetails.get(2);
     		arrayListOrigin = arrayListsNameDetails.get(3);
     		arrayListMeaning = arrayListsNameDetails.get(4);
            	setListAdapter(new NameListAdapter(FavoriteListActivity.this,arrayListName, arrayListGender));
            }
            // Dismissed on every path once the list is in place.
            if (shouldShowDialog) {
                Dialog.dismiss();
            }
        }

    }

}

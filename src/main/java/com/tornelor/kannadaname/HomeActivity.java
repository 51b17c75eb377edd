/*
 * Runs the home screen: four buttons open the boy, girl and favorite lists or the app's store
 * page, and a banner ad loads on create. An interstitial ad is built once on each resume and
 * reused until it is shown. Two static counters are shared by every instance for the life of the
 * process: one counts resumes since the last shown ad and one limits shown ads to five. Pressing
 * back first offers a rate dialog, unless the user chose to skip it, and then may show the loaded
 * interstitial before the activity finishes.
 */
package com.tornelor.kannadaname;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class HomeActivity extends Activity implements
		android.view.View.OnClickListener, AdapterView.OnItemClickListener {

	private ArrayAdapter adaptor;
	AdView adView;
	private InterstitialAd interstitial;
	/**
	 * Counts resumes since the last shown interstitial; onItemClick shows one only when this
	 * exceeds 5.
	 */
	public static int adSkipCount = 0;
	/**
	 * Number of interstitials shown in this process; displayInterstitial stops at 5.
	 */
	public static int adDispayCount = 0;
	private boolean exitProcess = false;
	/**
	 * Intent to start after an ad decision; launchPendingIntent clears it so it runs at most once.
	 */
	private Intent pendingIntent = null;
	
	Button btn_boy = null;
	Button btn_girl = null;
	Button btn_fav = null;
	Button btn_feedback = null;
	
	/**
	 * Counts every resume, but builds and starts loading a new interstitial only when none exists;
	 * displayInterstitial nulls the field so the next resume makes a fresh one.
	 */
	private void createInterstitialAd() {

		adSkipCount++;

		if (interstitial == null) {

			
			// Create the interestitialAd and set it up with the ad unit id
			interstitial = new InterstitialAd(this);
			interstitial
					.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

			// Create an ad request to build our interstitial

			AdRequest adRequest = new AdRequest.Builder().build();
			// Start loading the ad in the background.
			interstitial.loadAd(adRequest);

			interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
				}

			});

			Log.d(getPackageName(), "S1 Requested loading interstitial " + adSkipCount);
		} else {
			Log.d(getPackageName(), "S1 Interstitial already created so not loading " + adSkipCount);
		}
	}

	private void displayInterstitial() {
		if (adDispayCount < 5) {
			adDispayCount++;
			// Clearing the field after show forces the next resume to build a new ad, and
			// resetting the skip count restarts the count of six resumes needed before the next
			// one.
			adSkipCount = 0;

			interstitial.show();
			interstitial = null;
		} else {
			Log.d(getPackageName(), "S1 Skipping As. Already shown 5 times");
			launchPendingIntent();
		}
	}

	private void launchPendingIntent() {
		Intent intent = pendingIntent;
		pendingIntent = null;
		if (intent != null) {
			startActivity(intent);
		}
	}

	private static final String PREFS_NAME = "smslist";

	private static final String PREF_KEY = "shownever";

	/**
	 * The checkbox value is stored under the shownever key whichever button is pressed, so a
	 * checked box stops the dialog from appearing on later back presses.
	 */
	private void showRateDialog() {

		
		final SharedPreferences preferences = getSharedPreferences(PREFS_NAME,
				Activity.MODE_PRIVATE);
		final SharedPreferences.Editor editor = preferences.edit();
		boolean isShowNever = preferences.getBoolean(PREF_KEY, false);

		if (isShowNever) {
			onBackPressedConfirm();
		} else {

			AlertDialog.Builder builder = new AlertDialog.Builder(
					HomeActivity.this);
			LayoutInflater inflater = LayoutInflater.from(HomeActivity.this);
			View checkboxLayout = inflater.inflate(
					R.layout.checkbox, null);
			final CheckBox checkBox = checkboxLayout
					.findViewById(R.id.skip);

			builder.setView(checkboxLayout);
			builder.setTitle("Rate us!");
			builder.setMessage(Html
					.fromHtml("If you like our app, support us by rating us."));

			builder.setPositiveButton("Rate Later",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							
							
							 editor.putBoolean(PREF_KEY,checkBox.isChecked());
							 editor.commit();
							 onBackPressedConfirm();
						}
					});

			builder.setNegativeButton("Rate Now",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							
							editor.putBoolean(PREF_KEY,checkBox.isChecked());
							editor.commit();
							
							Intent browserIntent = new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("https://play.google.com/store/apps/details?id=com.example.babynames"));
							startActivity(browserIntent);
							
							
							 // Finishes without trying the interstitial, since the store page has
							 // just been opened.
							 onBackPressedFullyConfirm();
						}
					});

			builder.show();	
			
		}

	}
	
	
	@Override
	public void onBackPressed() {

		showRateDialog();
	}

	public void onBackPressedConfirm() {

		// Shows the interstitial only if it has finished loading; the activity finishes either way
		// on the next line.
		if (interstitial != null && interstitial.isLoaded()) {
			
			exitProcess = true;
			interstitial.show();
		}

		onBackPressedFullyConfirm();
	}
	
	public void onBackPressedFullyConfirm(){
		 
		super.onBackPressed();
		
	}

	

	@Override
	protected void onResume() {

		super.onResume();

		createInterstitialAd();

	}

	

	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView arg0, View arg1, int position, long arg3) {
		if (interstitial != null && interstitial.isLoaded()) {
			
			// Example: after six resumes without a shown ad, adSkipCount is 6, so the ad is shown;
			// at 5 or less the pending intent runs instead.
			if(adSkipCount > 5){
				displayInterstitial();
			}else{
			       Log.d(getPackageName(),"S1 Interestiral Loaded But Skipping ");
			       launchPendingIntent();
			       }
			
		}

	}

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home_screen);
		
		btn_boy = findViewById(R.id.btn_boy);
		btn_girl = findViewById(R.id.btn_girl);
		btn_fav = findViewById(R.id.btn_fav);
		btn_feedback = findViewById(R.id.btn_feedback);
		

		btn_boy.setOnClickListener(this);
		btn_girl.setOnClickListener(this);
		btn_fav.setOnClickListener(this);
		btn_feedback.setOnClickListener(this);
		
		
		adView = this.findViewById(R.id.adView);
		AdRequest adrequest = new AdRequest.Builder().build();	  
		   adView.loadAd(adrequest);
		
	}

	

	@Override
	public void onClick(View v) {
		
		if(v == btn_boy){
			Intent intent = new Intent(HomeActivity.this, BoyListActivity.class);
	        // CLEAR_TOP reuses an existing instance of the list activity in the task rather than
	        // stacking a second one.
	        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        startActivity(intent);
			
		}
		
		if(v == btn_girl){
			Intent intent = new Intent(HomeActivity.this, GirlListActivity.class);
	        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        startActivity(intent);
			
		}
		
		if(v == btn_fav){
			Intent intent = new Intent(HomeActivity.this, FavoriteListActivity.class);
	        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        startActivity(intent);
			
		}
		
		if(v == btn_feedback){
			// Opens this app's own listing through a market: URI built from the package name.
			Intent browserIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id="
							+ getPackageName()));
			startActivity(browserIntent);
		
		}
		
		
	}

}

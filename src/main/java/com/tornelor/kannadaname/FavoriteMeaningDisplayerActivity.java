/*
 * Pages through the user's favorite names one at a time, starting from the name tapped in the
 * list. onCreate reloads all favorites from the database into five parallel lists and places the
 * pager at the tapped name's index. It also wires buttons for previous, next, random, share, SMS
 * and toggling the favorite star. The id field tracks the entry shown: the intent sets it first,
 * then each page selection replaces it, and the star reads it to check, add or remove that
 * favorite. Meanings are stored Base64-encoded and are decoded before display or sending.
 */
package com.tornelor.kannadaname;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FavoriteMeaningDisplayerActivity extends Activity {

	
	AdView adView;

	public static final String KEY_INDEX = "index";
	public static final String KEY_Origin_NAME = "catname";
	
	/**
	 * Position of the opening name in the favorites list, found by matching the name.
	 */
	private int Count;
	ArrayList<ArrayList<String>> arrayListsNameDetails = new ArrayList<ArrayList<String>>();
	ArrayList<String> arrayListName = new ArrayList<String>();
	ArrayList<String> arrayListGender = new ArrayList<String>();
	ArrayList<String> arrayListId = new ArrayList<String>();
	ArrayList<String> arrayListOrigin = new ArrayList<String>();
	ArrayList<String> arrayListMeaning = new ArrayList<String>();
	MyApplicationClass myApplicationClass=null;
	DbHelperFavorite dbHelperFavorite = null; 
	private   InterstitialAd interstitial;
    private boolean intentStarted=false;
    private ViewPager awesomePager;
    private AwesomePagerAdapter awesomeAdapter;
    private ImageView newIcon = null;
    private TextView page = null;
    private   List smsList=null;
    /**
     * Id of the page on screen; the star icon and its click handler both read it.
     */
    String id="";
	Button btn_fav = null;
	ImageView iv_fav = null;

    /**
     * Sends msg as plain text through whatever app the user picks from the system chooser.
     */
    private void shareSmsVia(String appId, String msg){
        Intent shareIntent = new Intent(  android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
        intentStarted = true;
        startActivity(Intent.createChooser(shareIntent, "Send Message Via... "));
    }
	
   
	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.favoritemain);
		
		adView = this.findViewById(R.id.adView);
		AdRequest adrequest = new AdRequest.Builder().build();
		adView.loadAd(adrequest);
		// Page content comes from the database lists below. Of the extras, id gives the first star
		// state and Name locates the starting page.
		id = getIntent().getStringExtra("id");
		String meaning = getIntent().getExtras().getString("Meaning");
		String Name = getIntent().getExtras().getString("Name");
		String Gender = getIntent().getExtras().getString("Gender");
		
		 btn_fav = findViewById(R.id.btn_fav);

		 iv_fav = findViewById(R.id.favicon);
		page = findViewById(R.id.page);
		 dbHelperFavorite = new DbHelperFavorite(this);   
		 // Reloading here, instead of relying on the extras, gives the pager every favorite, so
		 // the user can page past the tapped one.
		 arrayListsNameDetails = dbHelperFavorite.getAllFavoriteName();
		 // Index 0 of the query holds the ids.
		 arrayListId = arrayListsNameDetails.get(0);
		 arrayListName = arrayListsNameDetails.get(1);
		 arrayListGender = arrayListsNameDetails.get(2);
		 arrayListOrigin = arrayListsNameDetails.get(3);
		 arrayListMeaning = arrayListsNameDetails.get(4);

		 // The match is by name, not id, so when names repeat the first one in the list becomes
		 // the starting page.
		 Count = arrayListName.indexOf(Name);
		
		
		
		awesomeAdapter = new AwesomePagerAdapter();
        awesomePager=findViewById(R.id.awesomepager);
        awesomePager.setAdapter(awesomeAdapter);
        // Pages are counted from 0 and the counter from 1: index 2 of 10 shows "3/10".
        page.setText((Count + 1)+"/"+awesomeAdapter.getCount());
        awesomePager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}

			@Override
			public void onPageScrolled(int index, float arg1, int arg2) {
				
			}

			@Override
			public void onPageSelected(int index) {
				
			        page.setText((index + 1)+"/"+awesomeAdapter.getCount());
			        // Keeping id in step with the page lets the star act on the name currently
			        // shown.
			        id = arrayListId.get(index);
			        if (!dbHelperFavorite.isFavorite(id)) {
			 			 iv_fav.setImageResource(R.drawable.star_unselected);
			 		}else{
			 			 iv_fav.setImageResource(R.drawable.star_selected);
			 		}
				
			}
		});
        final Random random = new Random();
       
        // When Count differs from the pager's current page, onPageSelected runs and sets id and
        // the star from the list.
        awesomePager.setCurrentItem(Count, true);
        
        // Sets the star from whatever id now holds, which covers the case where the pager did not
        // change page.
        if (!dbHelperFavorite.isFavorite(id)) {
			 iv_fav.setImageResource(R.drawable.star_unselected);
		}else{
			 iv_fav.setImageResource(R.drawable.star_selected);
		}
        
        
        
        ImageView favicon = findViewById(R.id.favicon);
        favicon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// The database, not the icon, decides which way the toggle goes.
				if (!dbHelperFavorite.isFavorite(id)) {
					// we like it, might as well save it to the local database
					String Name = arrayListName.get(awesomePager.getCurrentItem());
				    String Gender = arrayListGender.get(awesomePager.getCurrentItem());
				    String Origin = arrayListOrigin.get(awesomePager.getCurrentItem());
				    String Meaning = arrayListMeaning.get(awesomePager.getCurrentItem());
					addToFavorite(id,Name,Gender,Origin,Meaning);
				} else {
					// we don't like it, remove it from the local database
					dbHelperFavorite.removeFavorite(id);
					// The entry stays in this pager's lists after removal, so it can be starred
					// again from the same page.
					iv_fav.setImageResource(R.drawable.star_unselected);
				}
			
			}
        });
        
        
        ImageView shareicon = findViewById(R.id.shareicon);
        shareicon.setOnClickListener(new OnClickListener() {
            public void onClick(View v)
            {
            	// The stored meaning is Base64 text and is decoded before being put into the
            	// message.
            	String meaning = awesomeAdapter.getMeaning(awesomePager.getCurrentItem());
            	String name = awesomeAdapter.getName(awesomePager.getCurrentItem());
            	byte[] meaningdecodeBytes = org.apache.commons.codec.binary.Base64.decodeBase64(meaning.getBytes()); 
        		// The bytes are turned into text with the platform's default charset.
        		String Meaning_Dec = new String(meaningdecodeBytes);
  				  String finalMsg = "Name: "
  		        			+ name
  		        			+ "  means: "
  		        			+ Meaning_Dec
  		        			+ " ";
            		shareSmsVia("SMS", finalMsg);
              }
       });
        
        ImageView sendicon = findViewById(R.id.sendicon);
        sendicon.setOnClickListener(new OnClickListener() {
            public void onClick(View v)
            {
            	Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            	String meaning = awesomeAdapter.getMeaning(awesomePager.getCurrentItem());
            	String name = awesomeAdapter.getName(awesomePager.getCurrentItem());
            	byte[] meaningdecodeBytes = org.apache.commons.codec.binary.Base64.decodeBase64(meaning.getBytes()); 
        		String Meaning_Dec = new String(meaningdecodeBytes);
  		        
  				  String finalMsg = "Name: "
  		        			+ name
  		        			+ "  means: "
  		        			+ Meaning_Dec
  		        			+ " ";
  		        // The bare sms: URI opens a messaging app with no recipient, and sms_body fills in
  		        // the message text.
  		        sendIntent.setData(Uri.parse("sms:"));
  		        sendIntent.putExtra("sms_body", finalMsg);
  		        startActivity(sendIntent);

              }
       });

        

        
        ImageView previcon = findViewById(R.id.previcon);
        previcon.setOnClickListener(new OnClickListener() {
            public void onClick(View v)
            {
      	      // Keeps the index at 0 or above; on the first page the tap does nothing.
      	      if (awesomePager.getCurrentItem() > 0)
    	      {
      	    	awesomePager.setCurrentItem(awesomePager.getCurrentItem() - 1, true);
    	      }

              }

        });
        
        ImageView nexticon = findViewById(R.id.nexticon);
        nexticon.setOnClickListener(new OnClickListener() {
    	      public void onClick(View v)
    	      {
    		      // Keeps the index at count minus 1 or below; on the last page the tap does
    		      // nothing.
    		      if (awesomePager.getCurrentItem() < (awesomeAdapter.getCount() - 1))
    		      {
    		    	awesomePager.setCurrentItem(awesomePager.getCurrentItem() + 1, true);
    		      }

    	      }
       });
        
        ImageView randicon = findViewById(R.id.randicon);
        randicon.setOnClickListener(new OnClickListener() {
    	      public void onClick(View v)
    	      {

    		      // nextInt(count) returns 0 to count-1, for example 0 to 4 for five favorites. It
    		      // needs at least one favorite, because nextInt rejects a bound of 0.
    		      int index = random.nextInt(awesomeAdapter.getCount());
    		      awesomePager.setCurrentItem(index, true);

    	      }

        });
        
	}

	/**
	 * Stores the row under the five column names of the favorite table, then shows the star as
	 * selected.
	 */
	private void addToFavorite(String id,String Name,String Gender,String Origin,String Meaning) {
		String table_name = "favorite";

		ContentValues cv = new ContentValues();
		cv.put("id", id);
		cv.put("Name", Name);
		cv.put("Gender", Gender);
		cv.put("Origin", Origin);

		cv.put("Meaning", Meaning);
		dbHelperFavorite.insert(table_name, null, cv);
		iv_fav.setImageResource(R.drawable.star_selected);
		
		
	}
	

	/**
	 * Builds each page on demand from the activity's lists. The page count comes from the gender
	 * list, which is filled from the same query as the others, so the sizes match.
	 */
	private class AwesomePagerAdapter extends PagerAdapter {

		private AwesomePagerAdapter()
		{
		}

		private String getMeaning(int index)
		{
			return arrayListMeaning.get(index);
		}
		
		private String getName(int index)
		{
			return arrayListName.get(index);
		}
		/**
		 * Removes the page that instantiateItem added; the object is the LinearLayout it returned.
		 */
		public void destroyItem(View container, int position, Object object)
			{
			((ViewPager) container).removeView((LinearLayout) object);
		}

		public void finishUpdate(View container)
		{
		}

		public int getCount()
		{
			return arrayListGender.size();
		}

		/**
		 * Decodes the meaning and inflates a fresh page layout for the given index, then adds it
		 * to the pager.
		 */
		public Object instantiateItem(View container, int index)
			{
			String meaning = getMeaning(index);
			String name = getName(index);
			byte[] meaningdecodeBytes = org.apache.commons.codec.binary.Base64.decodeBase64(meaning.getBytes()); 
			String Meaning_Dec = new String(meaningdecodeBytes);
            
			LinearLayout linearlo = (LinearLayout) LayoutInflater.from(FavoriteMeaningDisplayerActivity.this).inflate(R.layout.favdisplay, null);
			
			// The text passes through Html.fromHtml, so the b tags render the name and meaning in
			// bold.
			String nameWithTitle = "Name: <b>"+ name + " </b>";
			String meaningWithTitle="means <b>"+Meaning_Dec+" </b>";
			((TextView) linearlo.findViewById(R.id.name)).setText(Html.fromHtml(nameWithTitle));
			((TextView) linearlo.findViewById(R.id.meaning)).setText(Html.fromHtml(meaningWithTitle));
			((ViewPager)container).addView(linearlo, 0);
			return linearlo;
		}

		public boolean isViewFromObject(View view, Object object)
		{
			// A page matches its key because instantiateItem returns the view itself as the key.
			return (view == object);
		}

		public void restoreState(Parcelable state, ClassLoader loader)
		{
		}

		public Parcelable saveState()
		{
			// Returning null means the pager saves no adapter state across recreation.
			return null;
		}

		public void startUpdate(View container)
		{
		}
	}

	

	
}

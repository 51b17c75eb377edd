/*
 * Shows the female names one per page in a swipeable pager, opening on the name passed in the
 * launching intent. All five parallel lists (id, name, gender, origin, meaning) come from one
 * MyDatabase.getAllNameFemale call, so a pager position indexes the same record in each list. The
 * field id tracks the current record: it starts as the intent extra and is replaced on every page
 * change. Both the favorite star and the favorite toggle read id. Meanings are Base64-decoded only
 * when they are shown or shared.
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
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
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

import org.apache.commons.codec.binary.Base64;

public class GirlMeaningDisplayerActivity extends Activity {
	
	
	public static final String KEY_INDEX = "index";
	public static final String KEY_Origin_NAME = "catname";
	
	
	/**
	 * Its adapter is the inner AwesomePagerAdapter, so its positions match indexes into the array
	 * lists below.
	 */
	private ViewPager awesomePager;
	/**
	 * Starting pager position, found by looking up the intent's name in arrayListName.
	 */
	private int Count;
	
	 /**
	  * Holds the raw query result; the five lists below are its elements 0 to 4, taken by
	  * position.
	  */
	 ArrayList<ArrayList<String>> arrayListsNameDetails = new ArrayList<ArrayList<String>>();
	  ArrayList<String> arrayListName = new ArrayList<String>();
	  ArrayList<String> arrayListGender = new ArrayList<String>();
	  ArrayList<String> arrayListId = new ArrayList<String>();
	  ArrayList<String> arrayListOrigin = new ArrayList<String>();
	  ArrayList<String> arrayListMeaning = new ArrayList<String>();
	
	  MyApplicationClass myApplicationClass = null;
	  DbHelperFavorite dbHelperFavorite = null;
	
	
	AdView adView;

private InterstitialAd interstitial;
	private AwesomePagerAdapter awesomeAdapter;
	private boolean intentStarted=false;
	private ImageView newIcon=null;
	private TextView page=null;
	private List smsList = null;
	/**
	 * Id of the record now on screen; the page listener and the star toggle both read and update
	 * it.
	 */
	String id="";
	String origin="";
	Button btn_fav=null;
	ImageView iv_fav=null;
	

	
	/**
	 * Sends msg through a system share chooser for plain text, and sets intentStarted so the
	 * activity records that it launched another app.
	 */
	private void shareSmsVia(String fletter,String msg) {
		Intent i = new Intent(android.content.Intent.ACTION_SEND);

		i.setType("text/plain");
		i.putExtra(Intent.EXTRA_TEXT, msg);
		intentStarted=true;
		
		
			startActivity(Intent.createChooser(i, "Send Message Via... "));
		
		
	}
	
	
	@Override
	protected void onDestroy() {
		// Releases the banner ad that onCreate loaded.
		adView.destroy();
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.girlmain);
		
		
		 adView = this.findViewById(R.id.adView);
			AdRequest adrequest = new AdRequest.Builder().build();	  
			   adView.loadAd(adrequest);

		
		
		
		// The id extra comes first and drives the initial star state; Name is used only to find
		// the starting position.
		id = getIntent().getStringExtra("id");
		String Meaning=getIntent().getExtras().getString("Meaning");  
		String Name=getIntent().getExtras().getString("Name");  
    	String Name_gender=getIntent().getExtras().getString("Name_gender"); 
		origin=getString(R.string.origin);
		TextView title=findViewById(R.id.titlebar);
		
		title.setText(origin+" "+"Girl Names");
		

		 btn_fav = findViewById(R.id.btn_fav);
		 iv_fav = findViewById(R.id.favicon);
		
	    page = findViewById(R.id.page);
	    
	    dbHelperFavorite = new DbHelperFavorite(this);
		
		  myApplicationClass = new MyApplicationClass();
		  MyDatabase db = myApplicationClass.db;
			  // The result is expected to hold the five lists in the order id, name, gender,
			  // origin, meaning; the gets below depend on that order.
			  arrayListsNameDetails = MyDatabase.getAllNameFemale();
			  arrayListId = arrayListsNameDetails.get(0);
			  arrayListName = arrayListsNameDetails.get(1);
			  arrayListGender = arrayListsNameDetails.get(2);
			  arrayListOrigin = arrayListsNameDetails.get(3);
			  arrayListMeaning = arrayListsNameDetails.get(4);
			
			  // indexOf returns -1 when the name is not in the list, so the counter would read
			  // 0/N.
			  int Count=arrayListName.indexOf(Name);
			  this.Count=Count;
			  
		awesomeAdapter = new AwesomePagerAdapter();
	     awesomePager = findViewById(R.id.awesomepager);
	   
	
	    awesomePager.setAdapter(awesomeAdapter);
	    
	    
	    // Shows a one-based counter; for example, position 4 of 120 names reads 5/120.
	    page.setText((this.Count+1)+"/"+awesomeAdapter.getCount());
	    
	 
	   		 awesomePager
					.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
						
						public void onPageSelected(int arg0) {
							
							page.setText((arg0+1)+"/"+awesomeAdapter.getCount());
							
							
							// Keeps id in step with the visible page so that the star and the
							// favorite toggle act on the shown record.
							id = arrayListId.get(arg0);
							if(! (dbHelperFavorite.isFavorite(id))){
								iv_fav.setImageResource(R.drawable.star_unselected);	
							}else{
								iv_fav.setImageResource(R.drawable.star_selected);
							}
							
						}
						
						@Override
						public void onPageScrolled(int arg0, float arg1, int arg2) {
							
						}

						@Override
						public void onPageScrollStateChanged(int arg0) {
							
						}
					});
	     
	     final Random random = new Random();
	  
		 // The star is set again below from the intent's id, because the page listener may not
		 // fire for the first page.
		 awesomePager.setCurrentItem(Count, true);
		 
		 if(! (dbHelperFavorite.isFavorite(id))){
				iv_fav.setImageResource(R.drawable.star_unselected);	
			}else{
				iv_fav.setImageResource(R.drawable.star_selected);
			}
		 
		 ImageView btn_addfav=findViewById(R.id.favicon);
		
		 
		 // Toggles the current record: if it is not stored, its fields are read at the current
		 // pager position and inserted; if it is, it is removed and the star is cleared.
		 btn_addfav.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
					if(! (dbHelperFavorite.isFavorite(id))){
						String Name = arrayListName.get(awesomePager.getCurrentItem());
						String Gender = arrayListGender.get(awesomePager.getCurrentItem());
					String Origin=arrayListOrigin.get(awesomePager.getCurrentItem());
					// The meaning is kept still Base64-encoded, the same form the database list
					// holds.
					String Meaning=arrayListMeaning.get(awesomePager.getCurrentItem());
					
					addToFavorite(id, Name, Gender, Origin, Meaning);
					
					
					}else{
						dbHelperFavorite.removeFavorite(id);
						iv_fav.setImageResource(R.drawable.star_unselected);
					}
				}
			});
		 
		
		 
		 ImageView btn_share=findViewById(R.id.shareicon);
		 btn_share.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					String meaning = awesomeAdapter.getMeaning(awesomePager.getCurrentItem());
						String name=awesomeAdapter.getName(awesomePager.getCurrentItem());
						// Meanings are stored Base64-encoded
						String Meaning_Dec = new String(
								Base64.decodeBase64(
										meaning.getBytes()));
						
						String finalMsg = 
								"Name: "+name+"  means: "+Meaning_Dec+" ";
						
						shareSmsVia("SMS",finalMsg);
				}
			});
		 
		 ImageView btn_send=findViewById(R.id.sendicon);
		 btn_send.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {

					// An ACTION_VIEW on an sms: URI with an sms_body extra opens a messaging app
					// with the text filled in, unlike the share button, which offers a chooser.
					Intent sendIntent = new Intent(Intent.ACTION_VIEW);
					String meaning = awesomeAdapter.getMeaning(awesomePager.getCurrentItem());
					String name=awesomeAdapter.getName(awesomePager.getCurrentItem());
					String Meaning_Dec = new String(
							Base64.decodeBase64(
									meaning.getBytes()));
					
					String finalMsg = 
							"Name: "+name+"  means: "+Meaning_Dec+" ";
					
					
					  sendIntent.setData(Uri.parse("sms:"));
					    sendIntent.putExtra("sms_body", finalMsg); 
					    startActivity(sendIntent);
					
				}
			});
		 
		 
		 ImageView btn_prev=findViewById(R.id.previcon);
		 btn_prev.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
						// Stops at the first page, so a press on page 0 does nothing.
						if(awesomePager.getCurrentItem()>0){
							awesomePager.setCurrentItem(awesomePager.getCurrentItem()-1, true);
						}
				}
			});
		 
		 ImageView btn_next=findViewById(R.id.nexticon);
		 btn_next.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
						// Stops at the last page, count minus one.
						if(awesomePager.getCurrentItem()<(awesomeAdapter.getCount()-1)){
						awesomePager.setCurrentItem(awesomePager.getCurrentItem()+1,true);
						}
				}
			});
		 
		 
		 
		 ImageView btn_rand=findViewById(R.id.randicon);
		 btn_rand.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
				
					// nextInt gives a value from 0 to count-1; with an empty list it throws,
					// because the bound must be positive.
					int randomPosition = random.nextInt(awesomeAdapter.getCount());

						awesomePager.setCurrentItem(randomPosition, true);
				}
			});
		 
	}
	
	 /**
	  * Writes one row to the favorite table with the column names used here and then marks the
	  * star as selected; the meaning is passed through unchanged.
	  */
	 private void addToFavorite(String id,String Name, String Gender,String Origin,String Meaning){
			String Table = "favorite";
			ContentValues cv = new ContentValues();
			
		
			
			cv.put("id", id);
			cv.put("Name", Name);
			cv.put("Gender", Gender);
			cv.put("Origin", Origin);
			cv.put("Meaning", Meaning);
			
			dbHelperFavorite.insert(Table, null, cv);
			iv_fav.setImageResource(R.drawable.star_selected);

		}

	

	
	/**
	 * Pager adapter showing one name and its meaning per page.
	 */
	  private class AwesomePagerAdapter extends PagerAdapter {

		/**
		 * Both lookups read the activity's lists directly, so the adapter holds no copy of the
		 * data.
		 */
		private String getMeaning(int position){
			return arrayListMeaning.get(position);
		}
		
		private String getName(int position){
			return arrayListName.get(position);
		}
		
		
		 @Override
	        public int getCount() {
	            // The page count is the size of the gender list, which matches the other four
	            // lists because they are parallel.
	            return arrayListGender.size();
	        }
		 
		 @Override
	        public boolean isViewFromObject(View view, Object obj) {
			  // instantiateItem returns the inflated layout itself as the page key, so an identity
			  // check is enough.
			  return view == obj;
	        }
	 
	        @Override
	        public Object instantiateItem(View collection, int position) {
	            
	            
	        	 // Each page is built when the pager asks for it: the meaning is decoded, a
	        	 // girldisplay layout is inflated, and the name and meaning are set as bold HTML
	        	 // text.
	        	 String meaning = getMeaning(position);
	        	 String name=getName(position);
	        	
		 	    	 
		 	       String Meaning_Dec = new String(
		 					Base64.decodeBase64(
		 							meaning.getBytes()));

		 	       LayoutInflater inflater = LayoutInflater.from(GirlMeaningDisplayerActivity.this);
		 	      
		 	       
		 	      LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.girldisplay, null);
		 	      
		 	     String nameWithTitle = "Name: <b>" + name + " </b>";

		 	     String meaningWithTitle = "means <b>" + Meaning_Dec + " </b>";	
		 	      
		 	      
		 	       TextView tv_name = layout.findViewById(R.id.name);
		 	        tv_name.setText(Html.fromHtml(nameWithTitle));
		 	        
		 			TextView tv_meaning = layout.findViewById(R.id.meaning);
		 	        tv_meaning.setText(Html.fromHtml(meaningWithTitle));
		 		
		 	        
		 	     ((ViewPager) collection).addView(layout, 0);
	        
		 	    // The layout returned here is the object later given to destroyItem and
		 	    // isViewFromObject.
		 	    return layout;
	        }
	 
	        @Override
	        public void destroyItem(View collection, int arg1, Object arg2) {
	            ((ViewPager) collection).removeView((LinearLayout) arg2);
	        }
	 
	        @Override
	        public void finishUpdate(View arg0) {
	        }
	 
	        @Override
	        public void restoreState(Parcelable arg0, ClassLoader arg1) {
	        }
	 
	        @Override
	        public Parcelable saveState() {
	            // Returns null, so the pager keeps no adapter state across recreation.
	            return null;
	        }
	 
	        @Override
	        public void startUpdate(View arg0) {
	        }
	    }
	
}

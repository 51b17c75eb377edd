/*
 * Shows one male name and its decoded meaning on each page of a swipeable pager. The user can move
 * between names, mark favorites and share the current name as text. onCreate loads the full male
 * list as five parallel lists (id, name, gender, origin, meaning), finds the page of the name
 * passed in the intent, and wires the buttons. The pager adapter reads those same lists, so a page
 * number is an index into every list. The id field follows the current page, and the favorite star
 * reads and writes it through DbHelperFavorite.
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

public class BoyMeaningDisplayerActivity extends Activity {

	public static final String KEY_INDEX = "index";
	public static final String KEY_Origin_NAME = "catname";

	ArrayList<ArrayList<String>> arrayListsNameDetails = new ArrayList<ArrayList<String>>();
	ArrayList<String> arrayListName = new ArrayList<String>();
	ArrayList<String> arrayListGender = new ArrayList<String>();
	ArrayList<String> arrayListId = new ArrayList<String>();
	ArrayList<String> arrayListOrigin = new ArrayList<String>();
	ArrayList<String> arrayListMeaning = new ArrayList<String>();

	MyApplicationClass myApplicationClass = null;
	DbHelperFavorite dbHelperFavorite = null;
	private boolean intentStarted = false;
	private ImageView newIcon = null;
	private TextView page = null;
	/**
	 * Index of the starting name in the full list. onCreate also declares a local of the same name
	 * and copies it here.
	 */
	private int Count;
	private List smsList = null;
	/**
	 * Id of the shown name. It starts as the intent's id, and onPageSelected replaces it on each
	 * page change. The star icon and favorite toggle act on it.
	 */
	String id = "";
	String origin = "";
	Button btn_fav = null;
	ImageView iv_fav = null;
	AdView adView;
	
	private InterstitialAd interstitial;

	private ViewPager awesomePager;
	private AwesomePagerAdapter awesomeAdapter;

	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.boymain);


		adView = this.findViewById(R.id.adView);
        AdRequest adrequest = new AdRequest.Builder().build();
        adView.loadAd(adrequest);
		
		id = getIntent().getStringExtra("id");
		final String Meaning = getIntent().getExtras().getString("Meaning");
		final String Name = getIntent().getExtras().getString("Name");
		final String Gender = getIntent().getExtras().getString("Name_gender");

		origin = getString(R.string.origin);
		TextView title = findViewById(R.id.titlebar);
		title.setText(origin+" Boy Names");

		btn_fav = findViewById(R.id.btn_fav);
		iv_fav = findViewById(R.id.favicon);

		page = findViewById(R.id.page);

		dbHelperFavorite = new DbHelperFavorite(BoyMeaningDisplayerActivity.this);

		myApplicationClass = new MyApplicationClass();
		arrayListsNameDetails = myApplicationClass.db
				.getAllNameMale();
		arrayListId = arrayListsNameDetails.get(0);
		arrayListName = arrayListsNameDetails.get(1);
		arrayListGender = arrayListsNameDetails.get(2);
		arrayListOrigin = arrayListsNameDetails.get(3);
		arrayListMeaning = arrayListsNameDetails.get(4);

		// indexOf returns the first match by text, so the start page is the first row with that
		// name in the full list. A name at index 4 of 120 labels the page "5/120". An absent name
		// gives -1 and the label "0/120".
		int Count = arrayListName.indexOf(Name);
		this.Count = Count;

		awesomeAdapter = new AwesomePagerAdapter();

		awesomePager = findViewById(R.id.awesomepager);
		awesomePager.setAdapter(awesomeAdapter);
		page.setText((Count + 1) + "/" + awesomeAdapter.getCount());

		// Keeps the page label, the current id and the star icon in step with whatever page the
		// user lands on, whether by swipe or by the buttons below.
		awesomePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int position) {

				page.setText((position + 1) + "/" + awesomeAdapter.getCount());
				id = arrayListId.get(position);

				if (!dbHelperFavorite.isFavorite(id)) {
					iv_fav.setImageResource(R.drawable.star_unselected);
				} else {
					iv_fav.setImageResource(R.drawable.star_selected);
				}
				
				

			}
		});
		final Random random = new Random();

		// Jumps to the starting name. The star check that follows uses whatever id is current at
		// that point.
		awesomePager.setCurrentItem(Count, true);

		if (!dbHelperFavorite.isFavorite(id)) {
			iv_fav.setImageResource(R.drawable.star_unselected);
		} else {
			iv_fav.setImageResource(R.drawable.star_selected);
		}
		final ImageView btn_favr = findViewById(R.id.favicon);
		btn_favr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Toggle: an id that is absent is added with the current page's four fields, taken
				// from the parallel lists at the same index. An id that is present is removed,
				// which deletes every row with that id.
				if (!dbHelperFavorite.isFavorite(id)) {
					String Name = arrayListName.get(awesomePager.getCurrentItem());
					String Gender = arrayListGender.get(awesomePager
							.getCurrentItem());
					String Origin = arrayListOrigin.get(awesomePager
							.getCurrentItem());
					String Meaning = arrayListMeaning.get(awesomePager
							.getCurrentItem());
					addToFavorite(id, Name, Gender, Origin, Meaning);
				} else {
					dbHelperFavorite.removeFavorite(id);
					iv_fav.setImageResource(R.drawable.star_unselected);
				}

			}
		});

		ImageView sharemsg = findViewById(R.id.shareicon);
		sharemsg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String meaning = awesomeAdapter.getMeaning(awesomePager
						.getCurrentItem());
				String name = awesomeAdapter.getName(awesomePager
						.getCurrentItem());
				// Meanings are stored Base64-encoded, so both share paths and the page view decode
				// them before display. The message reads "Name: X  means: Y ".
				String Meaning_Dec = new String(Base64
						.decodeBase64(meaning.getBytes()));
				String finalMsg = "Name: " + name + "  means: " + Meaning_Dec + " ";
				// Sends through a generic text chooser, while the send icon below opens an SMS
				// composer directly.
				shareSmsVia("SMS", finalMsg);
			}
		});

		ImageView sendmsg = findViewById(R.id.sendicon);
		sendmsg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent sendIntent = new Intent(Intent.ACTION_VIEW);

				String meaning = awesomeAdapter.getMeaning(awesomePager
						.getCurrentItem());
				String name = awesomeAdapter.getName(awesomePager
						.getCurrentItem());
				String Meaning_Dec = new String(Base64
						.decodeBase64(meaning.getBytes()));
				String finalMsg = "Name: " + name + "  means: " + Meaning_Dec + " ";

				// An sms: URI with no number opens a composer with no recipient, prefilled from
				// the sms_body extra.
				sendIntent.setData(Uri.parse("sms:"));
				sendIntent.putExtra("sms_body", finalMsg);
				startActivity(sendIntent);

			}
		});

		ImageView prevbtn = findViewById(R.id.previcon);
		prevbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Bounds checks keep the pager within 0 to count-1. Previous does nothing on the
				// first page and next does nothing on the last.
				if (awesomePager.getCurrentItem() > 0) {
					awesomePager.setCurrentItem(
							awesomePager.getCurrentItem() - 1, true);
				}
			}
		});

		ImageView next = findViewById(R.id.nexticon);
		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (awesomePager.getCurrentItem() < awesomeAdapter.getCount() - 1) {
					awesomePager.setCurrentItem(
							awesomePager.getCurrentItem() + 1, true);
				}

			}
		});

		ImageView random_img = findViewById(R.id.randicon);
		random_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// nextInt(n) yields 0 to n-1, which matches the valid page indexes. It needs a
				// non-empty list, since nextInt(0) throws IllegalArgumentException.
				int randomPosition = random.nextInt(awesomeAdapter.getCount());
				awesomePager.setCurrentItem(randomPosition, true);
			}
		});

	}

	private void addToFavorite(String id, String Name, String Gender,
			String Origin, String Meaning) {
		// The keys below match the column names of the favorite table that DbHelperFavorite
		// creates.
		String table_name = "favorite";

		ContentValues cv = new ContentValues();
		cv.put("id", id);
		cv.put("Name", Name);
		cv.put("Gender", Gender);
		cv.put("Origin", Origin);
		cv.put("Meaning", Meaning);
		dbHelperFavorite.insert(table_name, null, cv);
		// The star turns on here after the insert call. The remove path in the click handler
		// resets the star itself.
		iv_fav.setImageResource(R.drawable.star_selected);

	}

	/**
	 * Builds pages on demand from the activity's parallel lists, so those lists must stay
	 * unchanged while the pager is shown. Each page is its own inflated LinearLayout, and that
	 * layout is also returned as the page's key object.
	 */
	private class AwesomePagerAdapter extends PagerAdapter {

		private String getMeaning(int position) {
			return arrayListMeaning.get(position);
		}

		private String getName(int position) {
			return arrayListName.get(position);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((LinearLayout) object);
		}

		@Override
		public void finishUpdate(View container) {

		}

		@Override
		public int getCount() {
			// Page count follows the gender list, which has the same length as the others because
			// all come from one query.
			return arrayListGender.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			LayoutInflater inflater = LayoutInflater
					.from(BoyMeaningDisplayerActivity.this);
			String meaning = getMeaning(position);
			String name = getName(position);
			// new String(bytes) decodes the Base64 output with the platform default charset.
			String Meaning_Dec = new String(
					Base64.decodeBase64(meaning.getBytes()));

			LinearLayout awesomeObject = (LinearLayout) inflater.inflate(
					R.layout.boydisplay, null);
			// Name and meaning are wrapped in <b> tags and rendered with Html.fromHtml, so any
			// markup inside the stored values is interpreted as well.
			String nameWithTitle = "Name: <b>" + name + " </b>";
			String meaningWithTitle = "means <b>" + Meaning_Dec + " </b>";

			TextView mname = awesomeObject.findViewById(R.id.name);
			mname.setText(Html.fromHtml(nameWithTitle));
			TextView mmeaning = awesomeObject
					.findViewById(R.id.meaning);
			mmeaning.setText(Html.fromHtml(meaningWithTitle));
			((ViewPager) container).addView(awesomeObject, 0);
			return awesomeObject;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Identity comparison works because instantiateItem returns the page view itself as
			// its key.
			return view == object;
		}

		@Override
		public void restoreState(Parcelable parcelable, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// Returning null means no adapter state is kept across recreation.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}
	}

	private void shareSmsVia(String name, String message) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, message);
		intentStarted = true;
		startActivity(Intent.createChooser(intent, "Send Message Via... "));
	}

}

/*
 * Stores favorite names in a local SQLite database with a single favorite table, and answers
 * reads, membership checks and deletions on it. The helper creates the table on first open and
 * drops and recreates it when the version number rises. Both list queries return five parallel
 * lists in the order id, name, gender, origin, meaning, sorted by name, so a row keeps the same
 * index across all five. An empty result gives five empty lists.
 */
package com.tornelor.kannadaname;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public class DbHelperFavorite extends SQLiteOpenHelper {

	private HashMap hp;
	public static final String DATABASE_NAME = "favorite.db";
	public static final String FAVORITE_TABLE_NAME = "favorite";
	public static final String FAVORITE_COLUMN_ID = "id";
	public static final String FAVORITE_COLUMN_NAME = "Name";
	public static final String FAVORITE_COLUMN_GENDER = "Gender";
	public static final String FAVORITE_COLUMN_ORIGIN = "Origin";
	public static final String FAVORITE_COLUMN_MEANING = "Meaning";

	/**
	 * Raising this triggers onUpgrade, which drops the table and with it every stored favorite.
	 */
	private static final int DB_VERSION = 1;

	public DbHelperFavorite(Context context) {
		super(context, DATABASE_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		Log.i("DbHelperFavorite", "Creating favorite table");
		// There is no key or unique constraint on id, so the same id can be inserted more than
		// once. isFavorite counts any matching row, and removeFavorite deletes all of them.
		db.execSQL("create table favorite "
				+ "(id integer ,Name varchar,Meaning varchar,Gender varchar, Origin varchar)");

	}
	
	
	public void insert(String table_name, String string, ContentValues cv) {
		SQLiteDatabase dbFavorite = this.getWritableDatabase();
		// The row id or -1 returned by SQLiteDatabase.insert is discarded, so callers get no
		// result.
		dbFavorite.insert(table_name, string, cv);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldversion, int newversion) {
		if (newversion > oldversion) {
			Log.w("TAGr",
					"Upgrading database from version " + oldversion + " to "
							+ newversion
							+ ", which will destroy all old Favorite data");
			db.execSQL("DROP TABLE IF EXISTS favorite");
			onCreate(db);
		}
	}

	public ArrayList<ArrayList<String>> getAllFavoriteName() {
		ArrayList<ArrayList<String>> arrayListsBabyDetails = new ArrayList<ArrayList<String>>();
		ArrayList<String> arrayListId = new ArrayList<String>();
		ArrayList<String> arrayListName = new ArrayList<String>();
		ArrayList<String> arrayListGender = new ArrayList<String>();
		ArrayList<String> arrayListOrigin = new ArrayList<String>();
		ArrayList<String> arrayListMeaning = new ArrayList<String>();
		
		SQLiteDatabase db = this.getReadableDatabase();
		// Columns are selected by name, so cursor indexes 0 to 4 follow the list order rather than
		// the table's column order. "order by name" resolves to Name because SQLite identifiers
		// are case-insensitive.
		Cursor cursor = db.rawQuery("select id, Name, Gender, Origin, Meaning from " + FAVORITE_TABLE_NAME
				+ " order by name", null);

		if (cursor.moveToFirst()) {
			do {
				
				arrayListId.add(cursor.getString(0));
				arrayListName.add(cursor.getString(1));
				arrayListGender.add(cursor.getString(2));
				arrayListOrigin.add(cursor.getString(3));
				arrayListMeaning.add(cursor.getString(4));
				
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		arrayListsBabyDetails.add(arrayListId);
		arrayListsBabyDetails.add(arrayListName);
		arrayListsBabyDetails.add(arrayListGender);
		arrayListsBabyDetails.add(arrayListOrigin);
		arrayListsBabyDetails.add(arrayListMeaning);
		
		return arrayListsBabyDetails;
	}
	
	public ArrayList<ArrayList<String>> getAllNameByMatchingPaternFavorite(String strPattern) {
		ArrayList<ArrayList<String>> arrayListsBabyDetails = new ArrayList<ArrayList<String>>();
		ArrayList<String> arrayListId = new ArrayList<String>();
		ArrayList<String> arrayListName = new ArrayList<String>();
		ArrayList<String> arrayListGender = new ArrayList<String>();
		ArrayList<String> arrayListOrigin = new ArrayList<String>();
		ArrayList<String> arrayListMeaning = new ArrayList<String>();

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(
				"select id, Name, Gender, Origin, Meaning from " + FAVORITE_TABLE_NAME
						+ " where " + FAVORITE_COLUMN_NAME
						+ " like ? order by name", new String[] { strPattern + "%" });

		if (cursor.moveToFirst()) {
			do {
				
				arrayListId.add(cursor.getString(0));
				arrayListName.add(cursor.getString(1));
				arrayListGender.add(cursor.getString(2));
				arrayListOrigin.add(cursor.getString(3));
				arrayListMeaning.add(cursor.getString(4));

			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		arrayListsBabyDetails.add(arrayListId);
		arrayListsBabyDetails.add(arrayListName);
		arrayListsBabyDetails.add(arrayListGender);
		arrayListsBabyDetails.add(arrayListOrigin);
		arrayListsBabyDetails.add(arrayListMeaning);

		return arrayListsBabyDetails;
	}

	public boolean isFavorite(String id)
	{
		boolean result = false;
		String whereClouse = FAVORITE_COLUMN_ID + " = ? ";
		SQLiteDatabase db = this.getReadableDatabase();
        // String.valueOf turns a null id into the text "null".
        Cursor cur = db.query(FAVORITE_TABLE_NAME, new String[] { FAVORITE_COLUMN_ID }, whereClouse, new String[] { String.valueOf(id) }, null, null, null );
		// Any count above zero, duplicates included, counts as a favorite.
		if(cur != null && cur.getCount() > 0)
		{
			result = true;
		}
		cur.close();
		return result;
	}
	
	public void removeFavorite(String id)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		 // Deletes every row with this id. An id with no row deletes nothing.
		 db.delete(FAVORITE_TABLE_NAME, "id=?", new String[]{id});
	}
	
	
	
}

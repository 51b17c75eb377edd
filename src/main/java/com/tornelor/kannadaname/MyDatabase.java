/*
 * Wraps one SQLite database file at a fixed path behind static helpers that read the babyname and
 * favorite tables. Calling open() on an instance sets the single static connection that every
 * static method then uses. So open() must run before any query, and close() on any instance ends
 * the connection for every caller. The list readers each select id, Name, Gender, origin and
 * Meaning ordered by name. They return five parallel column lists, where index i of each list
 * describes the same row. Favorites can also be checked and deleted by id.
 */
package com.tornelor.kannadaname;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

public class MyDatabase {
    private Context context;
    /**
     * Copied from MyApplicationClass.dataBaseFilePath when this class is initialized, so a later
     * reassignment of that field is not seen here. Assigning this public field directly does
     * change the file that the next open() and dbExists() use.
     */
    public static String databasePath=MyApplicationClass.dataBaseFilePath;
    /**
     * Shared by all instances and all static helpers. It stays null until open() runs, so a query
     * made before then fails with a NullPointerException.
     */
    private static SQLiteDatabase db = null;
    private static final String TAG = MyDatabase.class.getSimpleName();

    /**
     * Only stores the context and logs the path; no connection is made until open() is called.
     */
    public MyDatabase(Context ctx) {
        this.context = ctx;
        Log.i(TAG, "databasePath: " + databasePath);
    }

    /**
     * Opens the existing file read-write without creating it, and NO_LOCALIZED_COLLATORS skips the
     * locale collator setup. A missing file raises an SQLiteException. Each call replaces the
     * shared handle, and returning this lets callers write new MyDatabase(ctx).open().
     */
    public MyDatabase open() throws SQLException {
        db = SQLiteDatabase.openDatabase(databasePath, null,
                SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        return this;
    }

    /**
     * Checks only that something exists at the path, so callers can test it before open(). It does
     * not check that the file is a readable database.
     */
    public static boolean dbExists() {
        File dbPath = new File(databasePath);
        return dbPath.exists();
    }

    /**
     * If open() never ran, db is null, and the resulting exception is caught and printed here
     * rather than thrown.
     */
    public void close() {
        try {
            if (db.isOpen())
                db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * nullColumnHack names a column that SQLite may set to NULL, so that an empty ContentValues
     * still forms a valid INSERT.
     */
    public static void insert(String table, String nullColumnHack,
                                ContentValues values) {
        db.insert(table, nullColumnHack, values);
    }

    /**
     * Returns the number of rows changed. Each ? in whereClause takes the next whereArgs value in
     * order, and a null whereClause updates every row.
     */
    public static int update(String table, ContentValues values, String whereClause,
                            String[] whereArgs) {
        return db.update(table, values, whereClause, whereArgs);
    }

    /**
     * The returned cursor belongs to the caller, who must close it.
     */
    public static Cursor query(String table, String[] columns,
                             String selection, String[] selectionArgs, String groupBy,
                             String having, String orderBy) {
        return db.query(table, columns, selection, selectionArgs,
                groupBy, having, orderBy);
    }

    /**
     * Runs the SQL text as given with no bound arguments, so any values must already be in the
     * string. The caller closes the cursor.
     */
    public static Cursor getCursor(String query) {
        return db.rawQuery(query, null);
    }


    /**
     * Reads the user_version number stored in the database file.
     */
    public static int getDatabaseVersion() {
        return db.getVersion();
    }

//////////////////////////////////////////////////////
//query name table

    public static ArrayList<ArrayList<String>> getAllName() {
        // The result holds five lists in the order id, name, gender, origin, meaning. For example,
        // two matching rows give an outer list of size 5 whose inner lists each hold 2 strings,
        // and an empty table gives five empty lists.
        ArrayList<ArrayList<String>> arrayListsBabyDetails = new ArrayList<ArrayList<String>>();
        ArrayList<String> arrayListId = new ArrayList<String>();
        ArrayList<String> arrayListName = new ArrayList<String>();
        ArrayList<String> arrayListGender = new ArrayList<String>();
        ArrayList<String> arrayListOrigin = new ArrayList<String>();
        ArrayList<String> arrayListMeaning = new ArrayList<String>();
        Cursor cursor = db.rawQuery("select id, Name, Gender, origin, Meaning from babyname order by name", null);
        // moveToFirst is false when no rows match, which skips the loop. Otherwise the do-while
        // reads each row once, taking columns by their position in the SELECT.
        if (cursor.moveToFirst()) {
            do {
                arrayListId.add(cursor.getString(0));
                arrayListName.add(cursor.getString(1));
                arrayListGender.add(cursor.getString(2));
                arrayListOrigin.add(cursor.getString(3));
                arrayListMeaning.add(cursor.getString(4));

            } while (cursor.moveToNext());
        }

        // The cursor is closed before returning, so only plain strings leave the method.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        // This add order fixes the index callers rely on: 0 id, 1 name, 2 gender, 3 origin, 4
        // meaning.
        arrayListsBabyDetails.add(arrayListId);
        arrayListsBabyDetails.add(arrayListName);
        arrayListsBabyDetails.add(arrayListGender);
        arrayListsBabyDetails.add(arrayListOrigin);
        arrayListsBabyDetails.add(arrayListMeaning);

        return arrayListsBabyDetails;
    }

    public static ArrayList<ArrayList<String>> getAllNameMale() {
        ArrayList<ArrayList<String>> arrayListsBabyDetails = new ArrayList<ArrayList<String>>();
        ArrayList<String> arrayListId = new ArrayList<String>();
        ArrayList<String> arrayListName = new ArrayList<String>();
        ArrayList<String> arrayListGender = new ArrayList<String>();
        ArrayList<String> arrayListOrigin = new ArrayList<String>();
        ArrayList<String> arrayListMeaning = new ArrayList<String>();
        // Matches the exact values 'Male' and 'UNISEX', so unisex names appear both here and in
        // the female list.
        Cursor cursor = db.rawQuery("select id, Name, Gender, origin, Meaning from babyname where (gender='Male' or gender='UNISEX') order by name", null);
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

    public static ArrayList<ArrayList<String>> getAllNameFemale() {
        ArrayList<ArrayList<String>> arrayListsBabyDetails = new ArrayList<ArrayList<String>>();
        ArrayList<String> arrayListId = new ArrayList<String>();
        ArrayList<String> arrayListName = new ArrayList<String>();
        ArrayList<String> arrayListGender = new ArrayList<String>();
        ArrayList<String> arrayListOrigin = new ArrayList<String>();
        ArrayList<String> arrayListMeaning = new ArrayList<String>();
        // Same as the male query, with 'Female' in place of 'Male'.
        Cursor cursor = db.rawQuery("select id, Name, Gender, origin, Meaning from babyname where (gender='Female' or gender='UNISEX') order by name", null);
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

    public static ArrayList<ArrayList<String>> getAllNameByMatchingPaternMale(String strPattern) {
        ArrayList<ArrayList<String>> arrayListsBabyDetails = new ArrayList<ArrayList<String>>();
        ArrayList<String> arrayListId = new ArrayList<String>();
        ArrayList<String> arrayListName = new ArrayList<String>();
        ArrayList<String> arrayListGender = new ArrayList<String>();
        ArrayList<String> arrayListOrigin = new ArrayList<String>();
        ArrayList<String> arrayListMeaning = new ArrayList<String>();
        // The pattern is bound as an argument with % appended, which makes this a prefix search.
        // For example, 'Ra' becomes 'Ra%' and matches 'Ravi' but not 'Arav'. SQLite LIKE ignores
        // case for ASCII letters, and a % or _ in the input acts as a wildcard.
        Cursor cursor = db.rawQuery("select id, Name, Gender, origin, Meaning from babyname where Name like ? and (gender='Male' or gender='UNISEX')  order by name", new String[]{strPattern + "%"});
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

    public static ArrayList<ArrayList<String>> getAllNameByMatchingPaternFemale(String strPattern) {
        ArrayList<ArrayList<String>> arrayListsBabyDetails = new ArrayList<ArrayList<String>>();
        ArrayList<String> arrayListId = new ArrayList<String>();
        ArrayList<String> arrayListName = new ArrayList<String>();
        ArrayList<String> arrayListGender = new ArrayList<String>();
        ArrayList<String> arrayListOrigin = new ArrayList<String>();
        ArrayList<String> arrayListMeaning = new ArrayList<String>();
        // Same prefix search as the male version, limited to 'Female' and 'UNISEX'.
        Cursor cursor = db.rawQuery("select id, Name, Gender, origin, Meaning from babyname where Name like ? and (gender='Female' or gender='UNISEX') order by name", new String[]{strPattern + "%"});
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

//////////////////////////////////////////////////////
//query favorite table

    public static ArrayList<ArrayList<String>> getAllFavoriteName() {
        ArrayList<ArrayList<String>> arrayListsBabyDetails = new ArrayList<ArrayList<String>>();
        ArrayList<String> arrayListId = new ArrayList<String>();
        ArrayList<String> arrayListName = new ArrayList<String>();
        ArrayList<String> arrayListGender = new ArrayList<String>();
        ArrayList<String> arrayListOrigin = new ArrayList<String>();
        ArrayList<String> arrayListMeaning = new ArrayList<String>();
        // Reads the favorite table, which has the same five columns as babyname, and returns it in
        // the same parallel-list layout.
        Cursor cursor = db.rawQuery("select id, Name, Gender, origin, Meaning from favorite order by name", null);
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

    public static ArrayList<ArrayList<String>> getAllNameByMatchingPaternFavorite(String strPattern) {
        ArrayList<ArrayList<String>> arrayListsBabyDetails = new ArrayList<ArrayList<String>>();
        ArrayList<String> arrayListId = new ArrayList<String>();
        ArrayList<String> arrayListName = new ArrayList<String>();
        ArrayList<String> arrayListGender = new ArrayList<String>();
        ArrayList<String> arrayListOrigin = new ArrayList<String>();
        ArrayList<String> arrayListMeaning = new ArrayList<String>();
        // Prefix match on favorites with no gender filter.
        Cursor cursor = db.rawQuery("select id, Name, Gender, origin, Meaning from favorite where Name like ? order by name", new String[]{strPattern + "%"});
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

    /**
     * Returns true when one or more favorite rows carry this id, so duplicate rows still give
     * true.
     */
    public static boolean isFavorite(String id) {
        boolean result = false;
        String whereClouse = "id = ? ";
        // Only the id column is fetched because just the row count matters.
        Cursor cur = db.query("favorite", new String[]{"id"}, whereClouse, new String[]{String.valueOf(id)}, null, null, null);
        if (cur != null && cur.getCount() > 0) {
            result = true;
        }
        cur.close();
        return result;
    }

    /**
     * Deletes every favorite row with this id; an id with no row changes nothing.
     */
    public static void removeFavorite(String id) {
        db.delete("favorite", "id=?", new String[]{id});
    }

}

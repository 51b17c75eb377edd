/*
 * Application subclass that, on process start, works out the database file path and opens the
 * shared MyDatabase if the file is present, then closes it on onTerminate. The path and the
 * database are static, so activities reach them through MyDatabase or this class without holding a
 * reference. Both constructors record the instance that getContext returns.
 */
package com.tornelor.kannadaname;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

public class MyApplicationClass extends Application {

    /**
     * Root of external storage with a trailing slash.
     */
    public static final String LOG_FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()+"/";
    
    public static String dataBaseFilePath="";

    static Context context;
    
    public static MyDatabase db;
    
    static final String TAG = "MyApplicationClass";
    
    public MyApplicationClass(Context c){
    	MyApplicationClass.context = c;
    	instance = this;
    }
    
    public MyApplicationClass(){
    	MyApplicationClass.instance = this;
    }



    public static Context getContext() {
        // Returns the last instance constructed, not the context field that the one-argument
        // constructor sets.
        return instance;
    }
    private static MyApplicationClass instance;
    
	@Override
	public void onCreate() {
		super.onCreate();
		
		// Filled in before MyDatabase is built, so the path is set by the time the database object
		// exists.
		dataBaseFilePath = getPathOfDataBaseFile(this);
		
		 db = new MyDatabase(this);
		// The open step runs only when the file exists, so db can hold an unopened database.
		if(MyDatabase.dbExists()){
			Log.i(TAG, "Database Exists");	
			
			db.open();
			Log.i(TAG, "Database Opened");	
		}else{
			Log.i(TAG, "Database Not Exists");	
		}
	}
	
	@Override
	public void onTerminate() {
		
		db.close();
		Log.i(TAG, "Database closed");	
		
		super.onTerminate();
	}
	
	
	// The database ships inside the app's OBB expansion file
	public static String getPathOfDataBaseFile(Context context){
		// Stays 0 if the package lookup fails, and the path then names version 0. With versionCode
		// 7 and package p, the path is <external>/Android/obb/p/main.7.p.obb.
		int versionCode = 0;
		PackageInfo pinfo;
		try {
			pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionCode = pinfo.versionCode;
		
		} catch (PackageManager.NameNotFoundException e) {
			
			e.printStackTrace();
		}
		String strDatabasePath = 
		
				Environment.getExternalStorageDirectory()
				+"/Android/obb/"
				+context.getPackageName()+"/" 
				+ "main."
				+versionCode+"."
				+ context.getPackageName()+".obb";
		
		Log.i(TAG, "@@@@@@@@@@@@@@@@@@@@ strDatabasePath: "+strDatabasePath);	
		
		return strDatabasePath;
	}
}

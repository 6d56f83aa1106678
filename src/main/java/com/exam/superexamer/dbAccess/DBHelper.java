/*
 * Creates and opens examdata.db at schema version 1 through SQLiteOpenHelper. onCreate builds the
 * paper, section and subject tables; section.paperId and subject.sectionId refer to parent ids by
 * value only, with no foreign key declared. DBAccess reads the columns by the names given here.
 */
package com.exam.superexamer.dbAccess;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
	 /**
	  * SQLiteOpenHelper compares this with the version stored in the file on each open to choose
	  * between onCreate and onUpgrade.
	  */
	 private static final int DATABASE_VERSION = 1;    
	 private static final String DATABASE_NAME = "examdata.db";    
	    
	 public DBHelper(Context context) {    
	        super(context, DATABASE_NAME, null, DATABASE_VERSION);   
	 }    
	    
	 /**
	  * Runs only when the file has no schema yet; IF NOT EXISTS avoids failing on tables that
	  * already exist.
	  */
	 @Override   
	 public void onCreate(SQLiteDatabase db) {    
	    // 创建卷类型表
		 db.execSQL("CREATE TABLE IF NOT EXISTS paper(" +    
	                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
	                "name VARCHAR, " +    
	                "type INTEGER, " +
	                "NO INTEGER" +
	                ")");  
		 
		// 创建每页类型表
		 db.execSQL("CREATE TABLE IF NOT EXISTS section(" +    
	                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
	                "paperId INTEGER, " +    
	                "doneState INTEGER" +
	                ")");  
	    
	    // 创建数据表 
	    db.execSQL("CREATE TABLE IF NOT EXISTS subject(" +    
	                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
	                "sectionId INTEGER, " +
	                "NOInPaper INTEGER, " +	
	                "rightAnswer INTEGER, " +
	                "selectAnswer INTEGER, " +
	                "sujbectTitle TEXT, " +
	                "selectionA TEXT, " +
	                "selectionB TEXT, " +
	                "selectionC TEXT, " +
	                "selectionD TEXT, " +
	                "selectionE TEXT, " +
	                "description TEXT, " +
	                "pk INTEGER" +
	                ")");        
	}    
	    
	@Override   
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {    
	    
	}  
}

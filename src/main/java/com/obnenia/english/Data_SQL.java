package com.obnenia.english;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * Stores word pairs in my_table (id, ar, tr) at schema version 1.
 */
class Data_SQL extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "date.db";


    Data_SQL(@Nullable Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table my_table (id INTEGER PRIMARY KEY AUTOINCREMENT, ar TEXT, tr TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table, so every stored word is lost.
        db.execSQL("DROP TABLE IF EXISTS my_table");
        onCreate(db);
    }

// دالة تبادلية لضخ كل عنصر يُكتب في التطبيق داخل صف في قاعدة البيانات
    boolean insert_data( String ar, String tr) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put("ar", ar);
        contentValues.put("tr", tr);
        // insert returns -1 on failure, so true means a row was written.
        return db.insert("my_table", null, contentValues) != -1;
    }

//    دالة تأخذ كل صف أو عنصر من قاعدة البيانات إلى ArrayList في شكل نص وتربط ذلك مع الـ Layout علامة مرقمة

    ArrayList<String> getAllrecord() {
        ArrayList<String> array_list = new ArrayList<String>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select * from my_table", null);
        res.moveToFirst();
        while (!res.isAfterLast()) {
            // The row text is "(id)      ar  tr", for example "(12)      تفاحة  apple". The screen
            // parses the id from this prefix, so a format change breaks deletion.
            array_list.add("(" + res.getString(0) + ")      " + res.getString(1) +
                    "  " + res.getString(2)
            );
            res.moveToNext();
        }
        res.close();

        return array_list;
    }

//    دالة متبادلة لتحديث جدول قواعد البيانات
    boolean updateData(String id, String ar, String tr) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put("ar", ar);
        contentValues.put("tr", tr);

        // True only when a row with this id existed and was changed.
        return db.update("my_table", contentValues, "id= ?", new String[]{id}) > 0;
    }

//    دالة عامة لحذف صف أو عنصر واحد من جدول قاعدة البيانات
    Integer Delete(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("my_table", "id= ?", new String[]{id});
    }

}

package com.raldavo.milkeyway.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

/**
 * Keeps the signed-in user's id and email on the device, one row at most.
 */
public class DBController extends SQLiteOpenHelper {

    public DBController(Context context) {
        super(context, "milkeyway.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE user (user_id TEXT, user_email TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Replaces the stored user with this one.
     */
    public void insertUser(String userId, String email) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("user", null, null);
        ContentValues values = new ContentValues();
        values.put("user_id", userId);
        values.put("user_email", email);
        db.insert("user", null, values);
        db.close();
    }

    /**
     * The stored user under "strUserId" and "strUserEmail"; both "" when nobody signed in.
     */
    public HashMap<String, String> getDetails() {
        HashMap<String, String> user = new HashMap<>();
        user.put("strUserId", "");
        user.put("strUserEmail", "");
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT user_id, user_email FROM user", null);
        if (cursor.moveToFirst()) {
            user.put("strUserId", cursor.getString(0));
            user.put("strUserEmail", cursor.getString(1));
        }
        cursor.close();
        db.close();
        return user;
    }
}

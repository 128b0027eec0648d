/*
 * SQLite helper for the "note" table in note.db, where each row stores one saved image path under
 * an autoincrement id. getInstance hands out a shared helper bound to the current application
 * object. addImg inserts a row, searchAll reads the paths ordered by id, and delAll empties the
 * table.
 */
package com.zenmeza.ycphotomasico.Bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenmeza.ycphotomasico.AD.MyApp;

import java.util.ArrayList;
import java.util.List;

//历史记录表
public class NoteBeanSqlUtil extends SQLiteOpenHelper {

    private static NoteBeanSqlUtil mInstance;
    private final Context mContext;

    private NoteBeanSqlUtil(Context context) {
        super(context, "note.db", null, 1);
        mContext = context;
    }

    // One helper per application object.
    public static synchronized NoteBeanSqlUtil getInstance() {
        // A new helper is built whenever MyApp.getContext() returns a different object than the
        // cached one, so the context of an earlier application object is not reused.
        if (mInstance == null || mInstance.mContext != MyApp.getContext()) {
            mInstance = new NoteBeanSqlUtil(MyApp.getContext());
        }
        return mInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE note (id INTEGER PRIMARY KEY AUTOINCREMENT, img_path TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addImg(String path) {
        ContentValues values = new ContentValues();
        values.put("img_path", path);
        // A null path, which ImgUtil returns when a write fails, is stored as a NULL img_path.
        getWritableDatabase().insert("note", null, values);
    }

    //按保存顺序返回全部记录
    public List<NoteBean> searchAll() {
        List<NoteBean> list = new ArrayList<>();
        // Try-with-resources closes the cursor even if reading throws; an empty table yields an
        // empty list, never null.
        try (Cursor cursor = getReadableDatabase().query("note", new String[]{"img_path"}, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                list.add(new NoteBean(cursor.getString(0)));
            }
        }
        return list;
    }

    public void delAll() {
        // A null where clause deletes every row; SQLite AUTOINCREMENT does not reuse old ids, so
        // rows added later still get higher ids.
        getWritableDatabase().delete("note", null, null);
    }
}

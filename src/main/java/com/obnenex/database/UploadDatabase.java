package com.obnenex.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.*;
import com.obnenex.main1.SecretRecordingApplication;
import com.obnenex.models.UploadItem;
import java.util.ArrayList;

public class UploadDatabase extends SQLiteOpenHelper {
	private static UploadDatabase instance;

	private UploadDatabase(Context context) {
		super(context, "uploads.db", null, 1);
	}

	public static synchronized UploadDatabase getInstance() {
		if (instance == null) {
			instance = new UploadDatabase(SecretRecordingApplication.getContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE uploads (id INTEGER PRIMARY KEY, path TEXT UNIQUE, status INTEGER DEFAULT 0)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public ArrayList<UploadItem> getAllUploads() {
		ArrayList<UploadItem> uploads = new ArrayList<>();
		Cursor cursor = getReadableDatabase().rawQuery("SELECT id, path, status FROM uploads", null);
		while (cursor.moveToNext()) {
			uploads.add(new UploadItem(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)));
		}
		cursor.close();
		return uploads;
	}

	public void addUpload(String path) {
		getWritableDatabase().execSQL("INSERT OR IGNORE INTO uploads (path) VALUES (?)", new Object[] {path});
	}

	public void updateStatus(int id, int status) {
		getWritableDatabase().execSQL("UPDATE uploads SET status = ? WHERE id = ?", new Object[] {status, id});
	}
}

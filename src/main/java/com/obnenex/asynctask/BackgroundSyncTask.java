package com.obnenex.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import com.obnenex.database.UploadDatabase;
import com.obnenex.fragments.RecordingsFragment;
import com.obnenex.utils.AppUtils;
import java.io.File;

public class BackgroundSyncTask extends AsyncTask<Void, Void, Void> {
	private final Context context;

	public BackgroundSyncTask(Context context) {
		this.context = context;
	}

	@Override
	protected Void doInBackground(Void... params) {
		AppUtils.Preferences preferences = AppUtils.getPreferences(context);
		if (preferences.getBoolean("upload_all_drive_on") || preferences.getBoolean("upload_all_dropbox_on")) {
			for (File recording : RecordingsFragment.listRecordings()) {
				UploadDatabase.getInstance().addUpload(recording.getPath());
			}
		}
		return null;
	}
}

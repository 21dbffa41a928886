package com.obnenex.googledrive;

import android.content.Context;
import java.io.*;

public class DriveSyncManager {
	private static final DriveSyncManager instance = new DriveSyncManager();
	private CloudDrive drive;

	public static DriveSyncManager getInstance() {
		return instance;
	}

	public void init(Context context) {
		drive = new CloudDrive(new File(context.getFilesDir(), "cloud"));
	}

	public void upload(File file) throws IOException {
		drive.put(file);
	}
}

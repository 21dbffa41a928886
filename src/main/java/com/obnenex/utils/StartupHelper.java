package com.obnenex.utils;

import com.obnenex.main1.SecretRecordingApplication;
import java.io.File;

public class StartupHelper {

	public static void init() {
		getRecordingsFolder().mkdirs();
	}

	public static File getRecordingsFolder() {
		return new File(SecretRecordingApplication.getContext().getExternalFilesDir(null), "Recordings");
	}
}

package com.obnenex.main1;

import android.app.Application;
import android.content.Context;

public class SecretRecordingApplication extends Application {
	public static int currentTabPosition;
	public static boolean pinLockEnabled;
	private static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
	}

	public static Context getContext() {
		return context;
	}
}

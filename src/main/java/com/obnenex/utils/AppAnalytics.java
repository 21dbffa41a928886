package com.obnenex.utils;

import android.content.Context;
import android.util.Log;

public class AppAnalytics {

	public static void logEvent(Context context, String event, String label, String value) {
		Log.i("AppAnalytics", AppUtils.session + " " + event + " " + label + " " + value);
	}

	public static String getUrl(Context context, String key) {
		int id = context.getResources().getIdentifier("url_" + key, "string", context.getPackageName());
		return id == 0 ? "" : context.getString(id);
	}
}

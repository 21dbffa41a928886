package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

/** Stand-in for the StartApp ad SDK: it shows no ad. */
public class StartAppSDK {

	/**
	 * Only logs; returnAds is ignored.
	 */
	public static void init(Context context, String appId, boolean returnAds) {
		Log.i("StartAppSDK", "initialised " + appId);
	}
}

package com.startapp.android.publish.adsCommon;

/** Stand-in for the StartApp ad SDK: there is no splash to disable. */
public class StartAppAd {

	/**
	 * Empty body, so no effect.
	 */
	public static void disableSplash() {
	}
}

package com.android.vending.billing;

import android.os.IBinder;

/** Stand-in for Play's billing service: nothing can be bought, so the app stays unpaid. */
public interface IInAppBillingService {

	class Stub {
		public static IInAppBillingService asInterface(IBinder binder) {
			// Null even for live binders.
			return null;
		}
	}
}

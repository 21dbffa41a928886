package com.obnenex.utils;

import android.app.*;
import android.content.*;
import android.net.*;
import android.preference.PreferenceManager;
import android.widget.Toast;
import com.obnenex.dialogs.CustomDialog;
import com.srecnew.pro.R;

public class AppUtils {
	static String session;

	public static class Preferences {
		final SharedPreferences preferences;

		Preferences(Context context) {
			preferences = PreferenceManager.getDefaultSharedPreferences(context);
		}

		public boolean getBoolean(String key) {
			return preferences.getBoolean(key, false);
		}

		public int getInt(String key) {
			return preferences.getInt(key, 0);
		}

		public void putInt(String key, int value) {
			preferences.edit().putInt(key, value).apply();
		}
	}

	public static Preferences getPreferences(Context context) {
		return new Preferences(context);
	}

	public static void initSession() {
		session = Long.toString(System.currentTimeMillis());
	}

	public static void clearSession() {
		session = null;
	}

	public static void showDialog(Activity activity, int dialogType, int title, String message,
			CustomDialog.OnDialogClickListener listener) {
		DialogInterface.OnClickListener onClick = (dialog, which) -> {
			if (which == DialogInterface.BUTTON_POSITIVE) {
				listener.onOkClicked();
			} else if (which == DialogInterface.BUTTON_NEGATIVE) {
				listener.onCancelClicked();
			} else {
				listener.onHelpClicked();
			}
		};
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, onClick).setNegativeButton(android.R.string.cancel, onClick);
		if (dialogType == DialogConstants.DialogType.DIALOG_WITH_OK_CANEL_HELP.ordinal()) {
			builder.setNeutralButton(R.string.help, onClick);
		}
		builder.show();
	}

	public static void showMessageDialog(Context context, int title, int message) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
	}

	public static void showRateDialog(Context context, int count) {
		new AlertDialog.Builder(context).setMessage(R.string.rate).setNegativeButton(android.R.string.cancel, null)
				.setPositiveButton(R.string.rate, (dialog, which) -> rateApp(context)).show();
	}

	private static String storeLink(Context context) {
		return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
	}

	public static void openProPurchase(Context context) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink(context))));
	}

	public static void openUnlockFeatures(Context context) {
		openProPurchase(context);
	}

	public static void rateApp(Context context) {
		openProPurchase(context);
		getPreferences(context).preferences.edit().putBoolean("already_rated", true).apply();
	}

	private static void sendMail(Context context, String subject) {
		context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.feedback_email)))
				.putExtra(Intent.EXTRA_SUBJECT, subject));
	}

	public static void sendFeedback(Context context) {
		sendMail(context, context.getString(R.string.app_name));
	}

	public static void reportWrongTranslation(Context context) {
		sendMail(context, "Wrong translation: " + context.getResources().getConfiguration().getLocales().get(0).getDisplayLanguage());
	}

	public static void shareApp(Context context) {
		context.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_TEXT, storeLink(context)), null));
	}

	public static boolean isNetworkAvailable(Context context, boolean showMessage) {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		boolean available = network != null && network.isConnected();
		if (!available && showMessage) {
			Toast.makeText(context, R.string.no_network, Toast.LENGTH_SHORT).show();
		}
		return available;
	}

	public static boolean isServiceRunning(Context context, Class<?> service) {
		for (ActivityManager.RunningServiceInfo running : ((ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE)) {
			if (running.service.getClassName().equals(service.getName())) {
				return true;
			}
		}
		return false;
	}

	/** Billing answers unpaid here, so ads stay due. */
	public static boolean shouldShowAds(Context context) {
		return true;
	}
}

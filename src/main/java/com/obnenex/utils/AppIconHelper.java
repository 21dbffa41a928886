package com.obnenex.utils;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import com.srecnew.pro.R;
import java.util.List;

public class AppIconHelper {

	public static void showChangeIconDialog(Activity activity) {
		PackageManager packageManager = activity.getPackageManager();
		List<ResolveInfo> icons = packageManager.queryIntentActivities(new Intent(Intent.ACTION_MAIN)
				.addCategory(Intent.CATEGORY_LAUNCHER).setPackage(activity.getPackageName()), PackageManager.MATCH_DISABLED_COMPONENTS);
		CharSequence[] labels = new CharSequence[icons.size()];
		for (int i = 0; i < labels.length; i++) {
			labels[i] = icons.get(i).loadLabel(packageManager);
		}
		new AlertDialog.Builder(activity).setTitle(R.string.change_app_icon).setItems(labels, (dialog, which) -> {
			for (int i = 0; i < icons.size(); i++) {
				packageManager.setComponentEnabledSetting(new ComponentName(activity, icons.get(i).activityInfo.name),
						i == which ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
						PackageManager.DONT_KILL_APP);
			}
		}).show();
	}
}

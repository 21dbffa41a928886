package com.obnenex.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import static android.Manifest.permission.*;

public class PermissionHelper {

	public static boolean checkPermissions(Activity activity, boolean cameraAndMicrophone) {
		String[] permissions = cameraAndMicrophone ? new String[] {READ_MEDIA_VIDEO, CAMERA, RECORD_AUDIO} : new String[] {READ_MEDIA_VIDEO};
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(activity, permissions, 1);
				return false;
			}
		}
		return true;
	}
}

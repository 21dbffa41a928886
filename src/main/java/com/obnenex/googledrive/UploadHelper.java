package com.obnenex.googledrive;

import android.app.IntentService;
import android.content.*;
import com.obnenex.database.UploadDatabase;
import com.obnenex.models.UploadItem;
import com.obnenex.utils.AppUtils;
import java.io.File;

public class UploadHelper {

	/** Stored as ordinals: keep the order. */
	public enum UploadStatus {
		UPLOAD_QUEUED, UPLOADING, UPLOADED
	}

	public static boolean isUploadServiceRunning(Context context) {
		return AppUtils.isServiceRunning(context, UploadService.class);
	}

	public static void startPendingUploads(Context context) {
		for (UploadItem upload : UploadDatabase.getInstance().getAllUploads()) {
			if (upload.getStatus() == UploadStatus.UPLOAD_QUEUED.ordinal()) {
				context.startService(new Intent(context, UploadService.class));
				return;
			}
		}
	}

	public static class UploadService extends IntentService {

		public UploadService() {
			super("UploadService");
		}

		@Override
		protected void onHandleIntent(Intent intent) {
			UploadDatabase database = UploadDatabase.getInstance();
			for (UploadItem upload : database.getAllUploads()) {
				if (upload.getStatus() == UploadStatus.UPLOAD_QUEUED.ordinal()) {
					database.updateStatus(upload.getId(), UploadStatus.UPLOADING.ordinal());
					int status = UploadStatus.UPLOADED.ordinal();
					try {
						DriveSyncManager.getInstance().upload(new File(upload.getPath()));
					} catch (Exception e) {
						status = UploadStatus.UPLOAD_QUEUED.ordinal();
					}
					database.updateStatus(upload.getId(), status);
				}
			}
		}
	}
}

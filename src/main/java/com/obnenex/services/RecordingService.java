package com.obnenex.services;

import android.app.Service;
import android.content.*;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.IBinder;
import com.obnenex.utils.*;
import java.io.File;

public class RecordingService extends Service {
	private Camera camera;
	private MediaRecorder recorder;

	/** Stops the running recording, else starts one; true when it starts. */
	public static boolean toggle(Context context) {
		Intent intent = new Intent(context, RecordingService.class);
		if (AppUtils.isServiceRunning(context, RecordingService.class)) {
			context.stopService(intent);
			return false;
		}
		context.startService(intent);
		return true;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (recorder == null) {
			try {
				camera = Camera.open();
				camera.unlock();
				recorder = new MediaRecorder();
				recorder.setCamera(camera);
				recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
				recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
				recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
				recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
				recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
				recorder.setOutputFile(new File(StartupHelper.getRecordingsFolder(), "REC_" + System.currentTimeMillis() + ".mp4").getPath());
				recorder.prepare();
				recorder.start();
			} catch (Exception e) {
				stopSelf();
			}
		}
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (recorder != null) {
			try {
				recorder.stop();
			} catch (RuntimeException e) {
				// stopped before anything was recorded
			}
			recorder.release();
		}
		if (camera != null) {
			camera.release();
		}
	}
}

package com.obnenex.services;

import android.app.Service;
import android.content.Intent;
import android.hardware.*;
import android.os.IBinder;

public class MotionEventListenerService extends Service implements SensorEventListener {
	private SensorManager sensorManager;
	private long lastShake;

	@Override
	public void onCreate() {
		super.onCreate();
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		sensorManager.unregisterListener(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0], y = event.values[1], z = event.values[2];
		// a shake is well above gravity, once a second at most
		if (x * x + y * y + z * z > 6 * SensorManager.GRAVITY_EARTH * SensorManager.GRAVITY_EARTH
				&& event.timestamp - lastShake > 1000000000L) {
			lastShake = event.timestamp;
			RecordingService.toggle(this);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}

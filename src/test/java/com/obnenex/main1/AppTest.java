package com.obnenex.main1;

import static android.Manifest.permission.*;
import static com.srecnew.pro.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Robolectric.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.media.*;
import android.net.Uri;
import android.os.Looper;
import android.view.*;
import android.widget.*;
import com.obnenex.activities.*;
import com.obnenex.adapters.SectionsPagerAdapter;
import com.obnenex.asynctask.LockableViewPager;
import com.obnenex.database.UploadDatabase;
import com.obnenex.googledrive.UploadHelper.UploadService;
import com.obnenex.services.*;
import com.obnenex.utils.StartupHelper;
import java.io.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowApplication shadowApp = shadowOf(app);
	private final File recordings = StartupHelper.getRecordingsFolder();
	private ActivityController<? extends Activity> controller;
	private MaterialScrollwithTabActivity activity;

	private void launch() throws Exception {
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		String screen = app.getPackageManager().resolveActivity(intent, 0).activityInfo.targetActivity;
		controller = buildActivity(Class.forName(screen).asSubclass(Activity.class), intent).setup();
		activity = (MaterialScrollwithTabActivity) controller.get();
		shadowApp.clearStartedServices();
	}

	private void tap(int drawerItem) {
		activity.navigationView.getMenu().performIdentifierAction(drawerItem, 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Activity next(Class<? extends Activity> screen) {
		return buildActivity(screen, shadowApp.getNextStartedActivity()).setup().get();
	}

	private static ViewGroup content(Activity screen) {
		return (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
	}

	private View page(int position) {
		((LockableViewPager) activity.findViewById(container_pager)).setCurrentItem(position, false);
		tap(0);
		return activity.getSupportFragmentManager().findFragmentByTag(SectionsPagerAdapter.getFragmentTag(position)).getView();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void start() throws Exception {
		launch();
		View root = activity.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		picture.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/main-screen.png"));
		page(1);
		launch();
		LockableViewPager pager = activity.findViewById(container_pager);
		assertEquals(1, pager.getCurrentItem());
		pager.setSwipeLocked(true);
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
		assertFalse(pager.onTouchEvent(down) || pager.onInterceptTouchEvent(down) || pager.canScrollHorizontally(1));
	}

	@Test
	public void drawerMenuAndBack() throws Exception {
		launch();
		tap(record_from_powerbutton);
		ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
		tap(0);
		assertEquals(new ComponentName(app, MotionEventListenerService.class), shadowApp.getNextStartedService().getComponent());
		tap(change_app_icon);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals(2, app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, "com.srecnew.pro.DefaultIcon")));
		tap(change_app_lang);
		((ListView) content(next(ChangeLanguageActivity.class))).performItemClick(null, 1, 1);
		launch();
		assertEquals("es", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
		shadowOf(activity).clickMenuItem(action_rate);
		activity.invalidateOptionsMenu();
		tap(0);
		assertFalse(((android.support.v7.widget.Toolbar) activity.findViewById(toolbar)).getMenu().findItem(action_rate).isVisible());
		activity.drawerLayout.openDrawer(Gravity.START, false);
		activity.onBackPressed();
		activity.drawerLayout.closeDrawer(Gravity.START, false);
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void trimWritesThePartAsRecording() throws Exception {
		shadowApp.grantPermissions(READ_MEDIA_VIDEO);
		launch();
		tap(trim_video);
		Activity trim = next(ImporttoTrimActivity.class);
		ViewGroup form = content(trim);
		((EditText) form.getChildAt(1)).setText("5");
		form.getChildAt(2).performClick();
		Uri video = Uri.parse("content://video");
		ShadowMediaExtractor.addTrack(org.robolectric.shadows.util.DataSource.toDataSource(trim, video, null),
				MediaFormat.createVideoFormat("video/avc", 9, 9), new byte[9]);
		shadowOf(trim).receiveResult(shadowOf(trim).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(video));
		assertTrue(recordings.list()[0].startsWith("TRIM_"));
	}

	@Test
	public void recordTabRecordsAndEighthStopsPromptRating() throws Exception {
		shadowApp.grantPermissions(READ_MEDIA_VIDEO, CAMERA, RECORD_AUDIO);
		ShadowCamera.addCameraInfo(0, new android.hardware.Camera.CameraInfo());
		launch();
		page(0).performClick();
		RecordingService service = buildService(RecordingService.class, shadowApp.getNextStartedService()).create().startCommand(0, 1).get();
		MediaRecorder recorder = org.robolectric.util.ReflectionHelpers.getField(service, "recorder");
		assertEquals(recordings, new File(shadowOf(recorder).getOutputPath()).getParentFile());
		for (int count = 0; count <= 8; count++) {
			Dialog before = ShadowDialog.getLatestDialog();
			activity.onRecordingStopped();
			assertEquals(count % 8 == 0, ShadowDialog.getLatestDialog() != before);
		}
	}

	@Test
	public void scheduleSetsAlarmAndRecordingsListNewestFirst() throws Exception {
		launch();
		page(1).performClick();
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(7, 30);
		picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
		long time = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().triggerAtTime;
		assertEquals("07:30", new java.text.SimpleDateFormat("HH:mm").format(time));
		new File(recordings, "old").createNewFile();
		new File(recordings, "old").setLastModified(1000);
		ListView list = (ListView) page(2);
		new File(recordings, "new").createNewFile();
		controller.newIntent(new Intent());
		assertEquals("new", list.getAdapter().getItem(0));
	}

	@Test
	public void shakeStartsRecording() {
		MotionEventListenerService service = setupService(MotionEventListenerService.class);
		// gravity alone, a shake, and one within a second of it
		for (int i = 0; i < 3; i++) {
			service.onSensorChanged(SensorEventBuilder.newBuilder(ShadowSensor.newInstance(1), new float[] {i == 0 ? 9 : 30, 0, 0})
					.setTimestamp(new long[] {2, 3, 3}[i] * 1000000000L).build());
		}
		assertEquals(1, shadowApp.getAllStartedServices().size());
	}

	@Test
	public void uploadAllQueuesRecordingsRequeuesStalledAndUploads() throws Exception {
		recordings.mkdirs();
		new File(recordings, "a").createNewFile();
		UploadDatabase database = UploadDatabase.getInstance();
		database.addUpload(new File(recordings, "b").getPath());
		database.updateStatus(1, 1);
		android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("upload_all_drive_on", true).commit();
		launch();
		assertFalse(ShadowLog.getLogsForTag("StartAppSDK").isEmpty());
		for (int i = 0; i < 250 && (shadowApp.peekNextStartedService() == null || database.getAllUploads().size() < 2); i++) {
			Thread.sleep(20);
			tap(0);
		}
		buildIntentService(UploadService.class, shadowApp.getNextStartedService()).create().handleIntent();
		assertTrue(new File(app.getFilesDir(), "cloud/a").exists());
		assertEquals(2, database.getAllUploads().get(1).getStatus());
		controller.stop();
		assertTrue(shadowApp.getUnboundServiceConnections().contains(activity.billingConnection));
	}
}

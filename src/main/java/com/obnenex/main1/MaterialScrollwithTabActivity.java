package com.obnenex.main1;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.android.vending.billing.IInAppBillingService;
import com.firebase.client.Firebase;
import com.obnenex.activities.AboutAppActivity;
import com.obnenex.activities.ActivityTerms;
import com.obnenex.activities.BaseActivity;
import com.obnenex.activities.ChangeLanguageActivity;
import com.obnenex.activities.CreditActivity;
import com.obnenex.activities.FrequentlyAskedQuestionActivity;
import com.obnenex.activities.ImporttoTrimActivity;
import com.obnenex.activities.MoreAppsActivity;
import com.obnenex.activities.SettingsActivity;
import com.obnenex.adapters.SectionsPagerAdapter;
import com.obnenex.asynctask.ActivityRefreshTask;
import com.obnenex.asynctask.LockableViewPager;
import com.obnenex.googledrive.UploadHelper;
import com.obnenex.models.UploadItem;
import com.obnenex.permissions.PermissionHelper;
import com.obnenex.services.MotionEventListenerService;
import com.obnenex.utils.AppAnalytics;
import com.obnenex.utils.AppIconHelper;
import com.obnenex.utils.AppUtils;
import com.srecnew.pro.R;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;

/**
 * Main screen with a navigation drawer, a three-tab pager, the billing service binding,
 * press-back-twice-to-exit and resuming of cloud uploads.
 */
public class MaterialScrollwithTabActivity extends BaseActivity {
	private SectionsPagerAdapter pagerAdapter;
	private LockableViewPager viewPager;
	private long lastBackPressTime;
	DrawerLayout drawerLayout;
	public NavigationView navigationView;
	Context context;
	IInAppBillingService billingService;
	ArrayList<Object> items;
	InputMethodManager inputMethodManager;

	/**
	 * billingService is null until connected and again after a disconnect, so any use of it must
	 * check for null.
	 */
	ServiceConnection billingConnection = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {

			billingService = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			billingService = IInAppBillingService.Stub.asInterface(service);
			AppAnalytics.logEvent(MaterialScrollwithTabActivity.this,
					"matact_bill_connect", "", "");
		}
	};

	/**
	 * Bound in onStart and unbound in onStop, so there is one binding per start/stop cycle.
	 */
	private void bindBillingService() {
		Intent serviceIntent = new Intent(
				"com.android.vending.billing."
						+ "InAppBillingService.BIND");
		// Setting the package makes the intent explicit, which bindService requires from Android
		// 5.0 on; an implicit intent throws.
		serviceIntent.setPackage("com.android.vending");
		context.bindService(serviceIntent, billingConnection,
				Context.BIND_AUTO_CREATE);
		AppAnalytics.logEvent(MaterialScrollwithTabActivity.this, "matact_bill_init", "",
				"");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_materialwithscroll_main);
		// Must be assigned before setupDrawer and the adapter are created, since both use context.
		context = this;
		items = new ArrayList<Object>();
		setupDrawer();
		pagerAdapter = new SectionsPagerAdapter(
				getSupportFragmentManager(), context);
		viewPager = findViewById(R.id.container_pager);
		viewPager.setAdapter(pagerAdapter);
		// Restores the tab last shown. The position is kept in an application-wide static, so it
		// outlives this activity instance but not the process.
		viewPager.setCurrentItem(SecretRecordingApplication.currentTabPosition);
		viewPager.addOnPageChangeListener(pageChangeListener);
		// Must follow setAdapter, because the tabs are built from the adapter the pager holds at
		// this point.
		setupTabs(findViewById(R.id.tabs));
		findViewById(R.id.fab).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						AppAnalytics.logEvent(MaterialScrollwithTabActivity.this,
								"matact_fab_btn", "", "");
						AppUtils.openProPurchase(MaterialScrollwithTabActivity.this);
					}
				});
		findViewById(R.id.settings_button).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						AppAnalytics.logEvent(MaterialScrollwithTabActivity.this,
								"matact_fab_setting", "", "");
						startActivity(new Intent(context, SettingsActivity.class));
					}
				});
		// Paired with clearSession in onDestroy.
		AppUtils.initSession();
	}

	private void setupDrawer() {
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		drawerLayout = findViewById(R.id.drawer_layout);
		// Set behavior of Navigation drawer
		ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(
				this, // host Activity
				drawerLayout, // DrawerLayout object
				toolbar,
				R.string.navigation_drawer_open, // "open drawer"
													// description for
													// accessibility
				R.string.navigation_drawer_close // "close drawer"
													// description for
													// accessibility
		) {
			@Override
			public void onDrawerClosed(View drawerView) {
				super.onDrawerClosed(drawerView);
				// Both drawer callbacks hide the soft keyboard using the drawer view's window
				// token.
				inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodManager.hideSoftInputFromWindow(drawerView.getWindowToken(), 0);
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodManager.hideSoftInputFromWindow(drawerView.getWindowToken(), 0);
			}
		};
		drawerLayout.setDrawerListener(actionBarDrawerToggle);
		actionBarDrawerToggle.syncState();
		// Set navigation drawer menu and its item click listener
		navigationView = findViewById(R.id.nav_view);
		// Must run after navigationView is assigned. It also reads the fab, which exists because
		// the content view is already set.
		updateNavigationMenu();
		navigationView
				.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
					// This method will trigger on item Click of navigation
					// menu
					@Override
					public boolean onNavigationItemSelected(MenuItem menuItem) {
						switch (menuItem.getItemId()) {
						case R.id.record_from_powerbutton:
							AppAnalytics.logEvent(MaterialScrollwithTabActivity.this,
									"matact_nav_motion", "", "");
							// The menu item is passed along so its title can be flipped once the
							// service is started or stopped.
							toggleMotionRecording(menuItem);
							break;
						case R.id.buy_secretplus:
							AppAnalytics.logEvent(MaterialScrollwithTabActivity.this,
									"matact_nav_buypro", "", "");
							AppUtils.openProPurchase(MaterialScrollwithTabActivity.this.context);
							break;
						case R.id.change_app_icon:
							AppAnalytics.logEvent(MaterialScrollwithTabActivity.this,
									"matact_nav_appicon", "", "");
							AppIconHelper.showChangeIconDialog(MaterialScrollwithTabActivity.this);
							break;
						case R.id.change_app_lang:
							startActivity(new Intent(context,
									ChangeLanguageActivity.class));
							break;
						case R.id.trim_video:
							AppAnalytics.logEvent(MaterialScrollwithTabActivity.this,
									"matact_nav_trimv", "", "");
							if(PermissionHelper.checkPermissions(
									MaterialScrollwithTabActivity.this, false)) {
								Intent trimmerintent = new Intent(context,
										ImporttoTrimActivity.class);
								trimmerintent
										.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								context.startActivity(trimmerintent);
							}
							break;
						case R.id.setting:
							AppAnalytics.logEvent(MaterialScrollwithTabActivity.this,
									"matact_nav_setting", "", "");
							Intent settingsintent = new Intent(context,
									SettingsActivity.class);
							settingsintent.setFlags(
									Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
							MaterialScrollwithTabActivity.this.startActivity(settingsintent);
							break;
						case R.id.how_to_use:
							AppAnalytics.logEvent(MaterialScrollwithTabActivity.this,
									"matact_nav_guide", "", "");
							AppUtils.showMessageDialog(context,
									R.string.string_instructions,
									R.string.string_instruction_message);
							break;
						case R.id.unlock_feature:
							AppAnalytics.logEvent(MaterialScrollwithTabActivity.this,
									"matact_nav_unlock", "", "");
							AppUtils.openUnlockFeatures(context);
							break;
						case R.id.send_feed_back:
							AppAnalytics.logEvent(MaterialScrollwithTabActivity.this,
									"matact_nav_feedbk", "", "");
							AppUtils.sendFeedback(context);
							break;
						case R.id.faq:
							AppAnalytics.logEvent(MaterialScrollwithTabActivity.this,
									"matact_nav_faq", "", "");
							startActivity(new Intent(context,
									FrequentlyAskedQuestionActivity.class));
							break;
						case R.id.button_exit:
							AppAnalytics.logEvent(MaterialScrollwithTabActivity.this,
									"matact_nav_exit", "", "");
							// Re-reads the PIN preference into the application static before
							// finishing, so the flag matches the current setting.
							SecretRecordingApplication.pinLockEnabled = AppUtils
									.getPreferences(context).getBoolean(
											"pref_enable_pin_lock");
							finish();
							break;
						}
						return true;
					}

				});
	}

	private void setupTabs(TabLayout tabLayout) {
		tabLayout.setupWithViewPager(viewPager);
		// Only indices 0 to 2 get titles here; any further tab keeps the title set up by the
		// adapter.
		for (int i = 0; i < tabLayout.getTabCount(); i++) {
			if (i == 0) {
				tabLayout.getTabAt(i).setText(
						context.getResources().getString(R.string.record));
			}
			else if (i == 1) {
				tabLayout.getTabAt(i).setText(
						context.getResources().getString(R.string.schedule));
			} else if (i == 2) {
				tabLayout.getTabAt(i).setText(
						context.getResources().getString(R.string.recordings));
			}
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		MenuItem rateItem = menu.findItem(R.id.action_rate);
		// Once the app is rated, the rate entry stays hidden in every menu created afterwards.
		if (AppUtils.getPreferences(context)
				.getBoolean("already_rated")) {
			rateItem.setVisible(false);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.policy:
			AppAnalytics.logEvent(this, "matact_nav_policy", "", "");
			startActivity(new Intent(context, ActivityTerms.class));
			break;
		case R.id.settings:
			AppAnalytics.logEvent(this, "matact_menu_setting", "", "");
			Intent settingsintent = new Intent(MaterialScrollwithTabActivity.this,
					SettingsActivity.class);
			settingsintent.setFlags(
					Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			MaterialScrollwithTabActivity.this.startActivity(settingsintent);
			break;
		case R.id.action_rate:
			AppAnalytics.logEvent(this, "matact_menu_rate", "", "");
			AppUtils.rateApp(context);
			break;
		case R.id.credit:
			AppAnalytics.logEvent(this, "matact_nav_credit", "", "");
			startActivity(new Intent(context, CreditActivity.class));
			break;
		case R.id.wrong_translation:
			AppAnalytics.logEvent(this, "matact_nav_wrongtnas", "", "");
			AppUtils.reportWrongTranslation(context);
			break;
		case R.id.share_app:
			AppAnalytics.logEvent(this, "matact_menu_share", "", "");
			AppUtils.shareApp(context);
			break;
		case R.id.more_apps:
			if (AppUtils.isNetworkAvailable(context,
					true)) {
				startActivity(new Intent(context, MoreAppsActivity.class));
			}
			break;
		case R.id.about_app:
			AppAnalytics.logEvent(this, "matact_menu_about", "", "");
			drawerLayout.closeDrawers();
			startActivity(new Intent(context, AboutAppActivity.class));
			break;
		}
		// Every handled case still falls through to the superclass, and its result is returned.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// close drawer if it is open
		if (drawerLayout.isDrawerOpen(Gravity.START)) {
			drawerLayout.closeDrawers();
			return;
		}
		// ask user to confirm for exit if press back twice
		if (lastBackPressTime + 1500 > System.currentTimeMillis()) {
			SecretRecordingApplication.pinLockEnabled = AppUtils
					.getPreferences(context)
					.getBoolean("pref_enable_pin_lock");
			super.onBackPressed();
		} else {
			// Users who have not rated get a tinted snackbar with a rate action; users who have
			// get a plain one.
			if (AppUtils
					.getPreferences(context)
					.getBoolean("already_rated")) {
				Snackbar.make(findViewById(R.id.main_content),
						context.getResources()
								.getString(R.string.presee_back_again),
						Snackbar.LENGTH_LONG).show();
			} else {
				Snackbar
						.make(findViewById(R.id.main_content),
								R.string.presee_back_again,
								Snackbar.LENGTH_LONG)
						.setActionTextColor(ContextCompat.getColor(context, R.color.start_bg))
						.setAction(R.string.rate, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								AppUtils.rateApp(context);
							}
						}).show();
			}
			// Updated only on the prompt path, so every exit needs a fresh prompt first.
			lastBackPressTime = System.currentTimeMillis();
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so Firebase setup and the recordings sync repeat each time the
		// screen becomes visible.
		initFirebase();
		new ActivityRefreshTask(this).execute();
		bindBillingService();
		com.obnenex.utils.StartupHelper.init();
		if(AppUtils.shouldShowAds(this)){
			StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
			StartAppAd.disableSplash();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so pending uploads are picked up again after returning from other
		// screens.
		syncCloudUploads();
	}

	ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			// Saved so that onCreate can reopen this tab.
			SecretRecordingApplication.currentTabPosition = position;
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
								   int positionOffsetPixels) {
			// Hides the keyboard with the pager's window token on each callback of this overload.
			inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(viewPager.getWindowToken(), 0);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	};

	@Override
	public void onPause() {
		super.onPause();

	}

	/**
	 * Shows the rate dialog when the stored count is a multiple of 8 and the app is unrated.
	 * Counts 0, 8 and 16 trigger it, which is the 1st, 9th and 17th stop if counting starts at 0.
	 */
	public void onRecordingStopped() {
		int count = AppUtils.getPreferences(context)
				.getInt("rate_dialog_counting");
		if (count % 8 == 0
				&& !AppUtils.getPreferences(context)
						.getBoolean("already_rated")) {
			AppUtils.showRateDialog(context, count);
		}
		// Incremented after the check, so the dialog receives the count before this stop.
		AppUtils.getPreferences(context).putInt(
				"rate_dialog_counting", ++count);
		new ActivityRefreshTask(this).execute();
		AppAnalytics.logEvent(context, "matact_recstop", "", "");
	}

	public void onRecordingStarted() {
		AppAnalytics.logEvent(context, "matact_recstart", "", "");
	}

	@Override
	public void onStop() {
		super.onStop();
		if (billingConnection != null) {
			// Balances the bindService call in onStart.
			unbindService(billingConnection);
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		AppUtils.clearSession();
	}

	private void refreshRecordings() {
		new com.obnenex.asynctask.BackgroundSyncTask(context).execute();
	}

	private void updateNavigationMenu() {
		Menu menu = navigationView.getMenu();
		MenuItem motionMenuItem = menu.findItem(R.id.record_from_powerbutton);
		// The label reflects whether the service is running when the menu is built. The labels are
		// swapped again in toggleMotionRecording.
		if (AppUtils.isServiceRunning(this, MotionEventListenerService.class)) {
			motionMenuItem.setTitle(R.string.string_stop_recording_from_motionsense);
		} else {
			motionMenuItem.setTitle(R.string.string_start_recording_from_motionsense);
		}
		MenuItem bundleMenu = menu.findItem(R.id.buy_secretplus);
		// The purchase entries and the fab are hidden whenever the menu is set up.
		bundleMenu.setVisible(false);
		MenuItem menuItem = menu.findItem(R.id.unlock_feature);
		menuItem.setVisible(false);
		findViewById(R.id.fab).setVisibility(View.GONE);
		MenuItem changeLangItem = menu.findItem(R.id.change_app_lang);
 		// Appends to the current title. This is called once per onCreate, so each new instance
 		// starts from the inflated title.
 		String itemTitle = changeLangItem.getTitle().toString();
		changeLangItem.setTitle(getString(R.string.language_english) + " "
				+ itemTitle);
	}

	private void toggleMotionRecording(final MenuItem item) {
		int title;
		String message;
		// The dialog text reflects the service state when the dialog opens.
		if (AppUtils.isServiceRunning(context,
				MotionEventListenerService.class)) {
			title = R.string.string_stop_recording_from_motionsense;
			message = context
					.getResources()
					.getString(R.string.string_message_stop_recording_from_motionsense);
		} else {
			title = R.string.string_title_record_from_sensor;
			message = context.getResources().getString(
					R.string.string_msg_record_from_sensor);
		}
		AppUtils.showDialog(
				this,
				com.obnenex.utils.DialogConstants.DialogType.DIALOG_WITH_OK_CANEL_HELP
						.ordinal(),
				title,
				message,
				new com.obnenex.dialogs.CustomDialog.OnDialogClickListener() {
					@Override
					public void onOkClicked() {
						Intent intent = new Intent(context,
								MotionEventListenerService.class);
						// The service state is checked again on OK, so the action matches the
						// state at that moment even if it changed while the dialog was open.
						if (AppUtils.isServiceRunning(
								context,
								MotionEventListenerService.class)) {
							stopService(intent);
							item.setTitle(R.string.string_start_recording_from_motionsense);
							AppAnalytics.logEvent(
									MaterialScrollwithTabActivity.this,
									"matact_motion_stop", "", "");
						} else {
							startService(intent);
							item.setTitle(R.string.string_stop_recording_from_motionsense);
							AppAnalytics.logEvent(
									MaterialScrollwithTabActivity.this,
									"matact_motion_start", "", "");
						}
					}

					@Override
					public void onCancelClicked() {
						AppAnalytics.logEvent(
								MaterialScrollwithTabActivity.this,
								"matact_motion_dialcanel", "", "");
					}

					@Override
					public void onHelpClicked() {
						String url = AppAnalytics.getUrl(
								context, "motion_sensor");
						// The browser is opened only when a help URL is available; otherwise the
						// click does nothing.
						if (!TextUtils.isEmpty(url)) {
							Intent browser = new Intent(Intent.ACTION_VIEW,
									Uri.parse(url));
							startActivity(browser);
							AppAnalytics.logEvent(
									MaterialScrollwithTabActivity.this,
									"matact_motion_howtouse", "", "");
						}
					}
				});
	}

	private void initFirebase() {
		Thread firebaseThread = new Thread(new Runnable() {
			@Override
			public void run() {
				// Runs off the main thread. refreshRecordings is posted back to the UI thread only
				// after this returns, so the sync starts once Firebase has its context.
				Firebase.setAndroidContext(context);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						refreshRecordings();
					}
				});
			}
		});
		firebaseThread.start();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// ask the recordings tab fragment to refresh on activity new intent
		com.obnenex.fragments.RecordingsFragment fragment = (com.obnenex.fragments.RecordingsFragment) getSupportFragmentManager()
				.findFragmentByTag(SectionsPagerAdapter.getFragmentTag(2));
		// The fragment is null or detached if the pager has not created that page yet, in which
		// case nothing is refreshed.
		if (fragment != null && fragment.isAdded()) {
			fragment.refreshList();
		}
	}

	public void syncCloudUploads() {
		final boolean isUploadAllToGdriveOn = AppUtils
				.getPreferences(this).getBoolean("upload_all_drive_on");
		final boolean isUploadAllToDropboxOn = AppUtils
				.getPreferences(this).getBoolean("upload_all_dropbox_on");
		// Nothing is done unless at least one upload-all preference is on.
		if (isUploadAllToGdriveOn || isUploadAllToDropboxOn) {
			// Initialised on the UI thread before the worker thread starts.
			com.obnenex.googledrive.DriveSyncManager.getInstance().init(this);
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					// The database is read on the worker thread rather than the UI thread.
					ArrayList<UploadItem> arrayList = com.obnenex.database.UploadDatabase.getInstance()
							.getAllUploads();
					// requeue items left in the uploading state when no upload is running
					if (!UploadHelper.isUploadServiceRunning(MaterialScrollwithTabActivity.this)) {
						for (int i = 0; i < arrayList.size(); i++) {
							// Statuses are stored and compared as enum ordinals, so the order of
							// UploadStatus constants must not change.
							if (arrayList.get(i).getStatus() == UploadHelper.UploadStatus.UPLOADING
									.ordinal()) {
								com.obnenex.database.UploadDatabase.getInstance().updateStatus(arrayList.get(i).getId(),
										UploadHelper.UploadStatus.UPLOAD_QUEUED.ordinal());
							}
						}
					}
					MaterialScrollwithTabActivity.this
							.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// Posted only after the requeue loop has finished, so items
									// just reset to queued are included.
									UploadHelper.startPendingUploads(MaterialScrollwithTabActivity.this);
								}
							});
				}
			});
			thread.start();
		}

	}
}

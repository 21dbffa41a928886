package com.obnenex.asynctask;

import android.os.AsyncTask;
import android.support.v4.app.*;
import com.obnenex.adapters.SectionsPagerAdapter;
import com.obnenex.fragments.RecordingsFragment;
import java.io.File;

public class ActivityRefreshTask extends AsyncTask<Void, Void, File[]> {
	private final FragmentActivity activity;

	public ActivityRefreshTask(FragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	protected File[] doInBackground(Void... params) {
		return RecordingsFragment.listRecordings();
	}

	@Override
	protected void onPostExecute(File[] recordings) {
		Fragment page = activity.getSupportFragmentManager().findFragmentByTag(SectionsPagerAdapter.getFragmentTag(2));
		if (page != null && page.isAdded()) {
			((RecordingsFragment) page).showRecordings(recordings);
		}
	}
}

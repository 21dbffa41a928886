package com.obnenex.adapters;

import android.content.Context;
import android.support.v4.app.*;
import com.obnenex.fragments.*;
import com.srecnew.pro.R;

public class SectionsPagerAdapter extends FragmentPagerAdapter {

	public SectionsPagerAdapter(FragmentManager fragmentManager, Context context) {
		super(fragmentManager);
	}

	@Override
	public Fragment getItem(int position) {
		return position == 0 ? new RecordFragment() : position == 1 ? new ScheduleFragment() : new RecordingsFragment();
	}

	@Override
	public int getCount() {
		return 3;
	}

	/** The tag FragmentPagerAdapter gives the page in container_pager. */
	public static String getFragmentTag(int position) {
		return "android:switcher:" + R.id.container_pager + ":" + position;
	}
}

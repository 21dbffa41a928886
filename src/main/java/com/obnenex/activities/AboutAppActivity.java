package com.obnenex.activities;

import android.os.Bundle;
import com.srecnew.pro.R;

public class AboutAppActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showText(getString(R.string.app_name) + " " + getString(R.string.version_name));
	}
}

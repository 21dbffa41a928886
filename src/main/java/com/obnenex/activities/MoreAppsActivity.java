package com.obnenex.activities;

import android.os.Bundle;
import android.webkit.WebView;
import com.srecnew.pro.R;

public class MoreAppsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView view = new WebView(this);
		view.loadUrl(getString(R.string.more_apps_url));
		setContentView(view);
	}
}

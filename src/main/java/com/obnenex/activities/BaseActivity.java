package com.obnenex.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import java.util.Locale;

public class BaseActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		String language = PreferenceManager.getDefaultSharedPreferences(this).getString("app_language", "");
		if (!language.isEmpty()) {
			Configuration config = getResources().getConfiguration();
			config.setLocale(new Locale(language));
			getResources().updateConfiguration(config, getResources().getDisplayMetrics());
		}
		super.onCreate(savedInstanceState);
	}

	protected void showText(CharSequence text) {
		TextView view = new TextView(this);
		view.setText(text);
		setContentView(view);
	}
}

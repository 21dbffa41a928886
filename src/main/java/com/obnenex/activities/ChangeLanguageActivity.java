package com.obnenex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.*;
import com.obnenex.main1.MaterialScrollwithTabActivity;
import com.srecnew.pro.R;

public class ChangeLanguageActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView list = new ListView(this);
		list.setAdapter(ArrayAdapter.createFromResource(this, R.array.language_names, android.R.layout.simple_list_item_1));
		list.setOnItemClickListener((parent, view, position, id) -> {
			PreferenceManager.getDefaultSharedPreferences(this).edit()
					.putString("app_language", getResources().getStringArray(R.array.language_codes)[position]).apply();
			startActivity(new Intent(this, MaterialScrollwithTabActivity.class)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
		});
		setContentView(list);
	}
}

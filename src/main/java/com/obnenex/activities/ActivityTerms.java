package com.obnenex.activities;

import android.os.Bundle;
import com.srecnew.pro.R;

public class ActivityTerms extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showText(getText(R.string.policy_text));
	}
}

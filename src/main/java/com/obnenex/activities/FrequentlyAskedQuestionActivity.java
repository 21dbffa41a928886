package com.obnenex.activities;

import android.os.Bundle;
import com.srecnew.pro.R;

public class FrequentlyAskedQuestionActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showText(getText(R.string.faq_text));
	}
}

package com.obnenex.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.*;
import android.widget.Button;
import com.obnenex.main1.MaterialScrollwithTabActivity;
import com.obnenex.permissions.PermissionHelper;
import com.obnenex.services.RecordingService;
import com.obnenex.utils.AppUtils;
import com.srecnew.pro.R;

public class RecordFragment extends Fragment {
	private Button button;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		button = new Button(getActivity());
		button.setOnClickListener(v -> toggle());
		button.setText(AppUtils.isServiceRunning(getActivity(), RecordingService.class) ? R.string.stop_recording : R.string.start_recording);
		return button;
	}

	private void toggle() {
		MaterialScrollwithTabActivity activity = (MaterialScrollwithTabActivity) getActivity();
		if (PermissionHelper.checkPermissions(activity, true)) {
			if (RecordingService.toggle(activity)) {
				activity.onRecordingStarted();
				button.setText(R.string.stop_recording);
			} else {
				activity.onRecordingStopped();
				button.setText(R.string.start_recording);
			}
		}
	}
}

package com.obnenex.fragments;

import android.app.*;
import android.content.*;
import android.os.Bundle;
import android.view.*;
import android.widget.*;
import com.obnenex.services.RecordingService;
import com.srecnew.pro.R;
import java.util.Calendar;

public class ScheduleFragment extends android.support.v4.app.Fragment implements TimePickerDialog.OnTimeSetListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Button button = new Button(getActivity());
		button.setText(R.string.schedule);
		button.setOnClickListener(v -> new TimePickerDialog(getActivity(), this, 0, 0, true).show());
		return button;
	}

	@Override
	public void onTimeSet(TimePicker view, int hour, int minute) {
		Context context = getActivity();
		Calendar time = Calendar.getInstance();
		time.set(Calendar.HOUR_OF_DAY, hour);
		time.set(Calendar.MINUTE, minute);
		time.set(Calendar.SECOND, 0);
		if (time.before(Calendar.getInstance())) {
			time.add(Calendar.DATE, 1);
		}
		((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(),
				PendingIntent.getService(context, 0, new Intent(context, RecordingService.class), PendingIntent.FLAG_IMMUTABLE));
		Toast.makeText(context, getString(R.string.scheduled_at, time), Toast.LENGTH_LONG).show();
	}
}

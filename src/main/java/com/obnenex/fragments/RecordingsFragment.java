package com.obnenex.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.*;
import android.widget.*;
import com.obnenex.utils.StartupHelper;
import java.io.File;
import java.util.Arrays;

public class RecordingsFragment extends Fragment {
	private ArrayAdapter<String> adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
		ListView list = new ListView(getActivity());
		list.setAdapter(adapter);
		refreshList();
		return list;
	}

	public void refreshList() {
		showRecordings(listRecordings());
	}

	public void showRecordings(File[] recordings) {
		adapter.clear();
		for (File recording : recordings) {
			adapter.add(recording.getName());
		}
	}

	public static File[] listRecordings() {
		File[] files = StartupHelper.getRecordingsFolder().listFiles();
		if (files == null) {
			return new File[0];
		}
		Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
		return files;
	}
}

package com.obnenex.activities;

import android.content.Intent;
import android.media.*;
import android.os.Bundle;
import android.text.InputType;
import android.widget.*;
import com.obnenex.utils.StartupHelper;
import com.srecnew.pro.R;
import java.io.File;
import java.nio.ByteBuffer;

public class ImporttoTrimActivity extends BaseActivity {
	private LinearLayout form;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		form = new LinearLayout(this);
		form.setOrientation(LinearLayout.VERTICAL);
		for (int hint : new int[] {R.string.trim_start, R.string.trim_end}) {
			EditText seconds = new EditText(this);
			seconds.setHint(hint);
			seconds.setInputType(InputType.TYPE_CLASS_NUMBER);
			form.addView(seconds);
		}
		Button pick = new Button(this);
		pick.setText(R.string.pick_video);
		pick.setOnClickListener(v -> pick());
		form.addView(pick);
		setContentView(form);
	}

	private long micros(int field) {
		String seconds = ((EditText) form.getChildAt(field)).getText().toString();
		return seconds.isEmpty() ? 0 : Long.parseLong(seconds) * 1000000;
	}

	private void pick() {
		if (micros(1) <= micros(0)) {
			Toast.makeText(this, R.string.trim_end_before_start, Toast.LENGTH_LONG).show();
		} else {
			startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("video/*"), 1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		int message = R.string.trim_done;
		try {
			MediaExtractor extractor = new MediaExtractor();
			extractor.setDataSource(this, data.getData(), null);
			File output = new File(StartupHelper.getRecordingsFolder(), "TRIM_" + System.currentTimeMillis() + ".mp4");
			MediaMuxer muxer = new MediaMuxer(output.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
			int[] tracks = new int[extractor.getTrackCount()];
			for (int i = 0; i < tracks.length; i++) {
				extractor.selectTrack(i);
				tracks[i] = muxer.addTrack(extractor.getTrackFormat(i));
			}
			muxer.start();
			extractor.seekTo(micros(0), MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
			ByteBuffer buffer = ByteBuffer.allocate(1 << 20);
			MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
			while ((info.size = extractor.readSampleData(buffer, 0)) >= 0 && extractor.getSampleTime() <= micros(1)) {
				info.presentationTimeUs = Math.max(0, extractor.getSampleTime() - micros(0));
				info.flags = extractor.getSampleFlags();
				muxer.writeSampleData(tracks[extractor.getSampleTrackIndex()], buffer, info);
				extractor.advance();
			}
			muxer.stop();
			muxer.release();
			extractor.release();
		} catch (Exception e) {
			message = R.string.trim_failed;
		}
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}
}

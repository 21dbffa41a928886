package com.obnenex.utils;

public class DialogConstants {

	public enum DialogType {
		DIALOG_WITH_OK_CANEL_HELP
	}
}

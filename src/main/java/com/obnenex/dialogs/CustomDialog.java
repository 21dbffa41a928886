package com.obnenex.dialogs;

public class CustomDialog {

	public interface OnDialogClickListener {
		void onOkClicked();

		void onCancelClicked();

		void onHelpClicked();
	}
}

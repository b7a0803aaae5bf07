package com.sky;

import android.view.View;

class CloseClickListener implements View.OnClickListener{
	final ConfirmDialog dialog;
	CloseClickListener(ConfirmDialog d){
		dialog = d;
	}

	@Override
	public void onClick(View v) {
		if(dialog.cancelListener != null){
			dialog.cancelListener.invoke();
		}
		dialog.dismissSafely();
	}
}

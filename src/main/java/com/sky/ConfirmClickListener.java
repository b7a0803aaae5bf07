package com.sky;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener{
	final ConfirmDialog dialog;
	ConfirmClickListener(ConfirmDialog d){
		dialog = d;
	}

	@Override
	public void onClick(View v) {
		if(dialog.confirmListener != null){
			dialog.confirmListener.invoke();
		}
		dialog.dismissSafely();
	}
}

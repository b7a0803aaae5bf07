package com.sky;

import android.view.View;

class OutsideClickListener implements View.OnClickListener
{
  final BaseDialog dialog;

  OutsideClickListener(BaseDialog dialog) {
    this.dialog = dialog;
  }

  public void onClick(View view) {
    if(this.dialog.dismissOnTouch)
      this.dialog.dismiss();
  }
}

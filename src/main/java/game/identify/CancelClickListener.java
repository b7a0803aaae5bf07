package game.identify;

import com.identify.bb.dialog.SweetAlertDialog;

/** "暂时取消": closes the identify dialog; the player goes on until the next refresh asks again. */
final class CancelClickListener implements SweetAlertDialog.OnSweetClickListener {

    @Override
    public void onClick(SweetAlertDialog dialog) {
        dialog.dismiss();
    }
}

/*
 * Replacement for the alert dialog the SDK carries only repackaged and obfuscated: a plain working dialog with the
 * members game.identify calls, under those names. a/b(String) title/content, c/d cancel/confirm texts, e/f hints of
 * the two inputs of type 6, a/b(listener) cancel/confirm listeners, a(OnInputClickListener) the type 6 submit,
 * a(int) the type: 1 error, 2 success, 3 warning, 5 progress, 6 input. Views carry android.R ids
 * (title, message, text1, text2, button1 = confirm, button2 = cancel).
 */
package com.identify.bb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The constructor builds every view in code and ends with a(int), which alone decides what shows:
 * the inputs only in type 6, the progress bar in place of both buttons in type 5, a mark only in
 * types 1 to 3, and the cancel button only after c(String) has set a text. A confirm click goes to
 * the input listener in type 6 with both inputs trimmed, and otherwise to the confirm listener. A
 * cancel click goes to the cancel listener. With no listener set, either button dismisses the
 * dialog, while a listener that is set has to dismiss it itself.
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;
    public static final int PROGRESS_TYPE = 5;
    public static final int INPUT_TYPE = 6;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog dialog);
    }

    public interface OnInputClickListener {
        void onClick(SweetAlertDialog dialog, String first, String second);
    }

    private final TextView mark;
    private final TextView title;
    private final TextView content;
    private final ProgressBar progress;
    private final EditText first;
    private final EditText second;
    private final Button cancel;
    private final Button confirm;
    private int alertType;
    private boolean showCancel;
    private OnSweetClickListener cancelListener;
    private OnSweetClickListener confirmListener;
    private OnInputClickListener inputListener;

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(40, 30, 40, 30);
        root.setBackgroundColor(Color.WHITE);
        mark = text(root, View.NO_ID, 32);
        title = text(root, android.R.id.title, 20);
        content = text(root, android.R.id.message, 15);
        progress = new ProgressBar(context);
        root.addView(progress);
        first = input(root, android.R.id.text1);
        second = input(root, android.R.id.text2);
        LinearLayout buttons = new LinearLayout(context);
        cancel = button(buttons, android.R.id.button2);
        confirm = button(buttons, android.R.id.button1);
        confirm.setText("确认");
        root.addView(buttons);
        setContentView(root);
        content.setVisibility(View.GONE);
        a(alertType);
    }

    private TextView text(LinearLayout parent, int id, int sp) {
        TextView view = new TextView(getContext());
        view.setId(id);
        view.setTextSize(sp);
        view.setTextColor(Color.DKGRAY);
        view.setGravity(Gravity.CENTER);
        parent.addView(view);
        return view;
    }

    private EditText input(LinearLayout parent, int id) {
        EditText view = new EditText(getContext());
        view.setId(id);
        view.setSingleLine(true);
        parent.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private Button button(LinearLayout parent, int id) {
        Button view = new Button(getContext());
        view.setId(id);
        view.setOnClickListener(this);
        parent.addView(view);
        return view;
    }

    public SweetAlertDialog a(String text) {
        title.setText(text);
        return this;
    }

    public SweetAlertDialog b(String text) {
        content.setText(text);
        content.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    public SweetAlertDialog c(String text) {
        cancel.setText(text);
        showCancel = true;
        a(alertType);
        return this;
    }

    public SweetAlertDialog d(String text) {
        confirm.setText(text);
        return this;
    }

    public SweetAlertDialog e(String hint) {
        first.setHint(hint);
        return this;
    }

    public SweetAlertDialog f(String hint) {
        second.setHint(hint);
        return this;
    }

    public SweetAlertDialog a(OnSweetClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public SweetAlertDialog b(OnSweetClickListener listener) {
        confirmListener = listener;
        return this;
    }

    public SweetAlertDialog a(OnInputClickListener listener) {
        inputListener = listener;
        return this;
    }

    /** Changes the type: shows the mark, the progress bar or the inputs and the buttons that type has. */
    public void a(int alertType) {
        this.alertType = alertType;
        boolean busy = alertType == PROGRESS_TYPE;
        int inputs = alertType == INPUT_TYPE ? View.VISIBLE : View.GONE;
        first.setVisibility(inputs);
        second.setVisibility(inputs);
        progress.setVisibility(busy ? View.VISIBLE : View.GONE);
        confirm.setVisibility(busy ? View.GONE : View.VISIBLE);
        cancel.setVisibility(busy || !showCancel ? View.GONE : View.VISIBLE);
        mark.setVisibility(View.VISIBLE);
        if (alertType == ERROR_TYPE) {
            mark.setText("✕");
            mark.setTextColor(Color.rgb(0xD3, 0x2F, 0x2F));
        } else if (alertType == SUCCESS_TYPE) {
            mark.setText("✓");
            mark.setTextColor(Color.rgb(0x38, 0x8E, 0x3C));
        } else if (alertType == WARNING_TYPE) {
            mark.setText("!");
            mark.setTextColor(Color.rgb(0xF5, 0x7C, 0x00));
        } else {
            mark.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == confirm) {
            if (alertType == INPUT_TYPE && inputListener != null) {
                inputListener.onClick(this, first.getText().toString().trim(), second.getText().toString().trim());
            } else if (confirmListener != null) {
                confirmListener.onClick(this);
            } else {
                dismiss();
            }
        } else if (cancelListener != null) {
            cancelListener.onClick(this);
        } else {
            dismiss();
        }
    }
}

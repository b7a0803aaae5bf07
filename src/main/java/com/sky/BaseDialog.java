package com.sky;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

public abstract class BaseDialog extends Dialog {

	private DisplayMetrics metrics;
	private float contentHeight;

    private LinearLayout rootLayout;
	private LinearLayout contentLayout;
	private View contentView;

	private Context context;
	/**
	 * 0代表WRAP_CONTENT
	 */
	private float widthRatio;

	/**
	 * 0代表WRAP_CONTENT
	 */
	private float heightRatio;

	boolean dismissOnTouch;

	public BaseDialog(Context context) {
		super(context);
		dismissOnTouch = false;
		widthRatio = 1;
		this.context = context;

		setupWindow();
		setCanceledOnTouchOutside(true);
	}

	public void setupWindow(){
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}

	public void setWidthRatio(float ratio){
		this.widthRatio = ratio;
	}

	public abstract View createContentView();
	public abstract void bindContent();

	@Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.bindContent();

		int w = 0;
		if (widthRatio == 0){
			w = LayoutParams.WRAP_CONTENT;
		}else{
			w = (int)(metrics.widthPixels * widthRatio);
		}
		int h = 0;
		if(heightRatio == 0){
			h = LayoutParams.WRAP_CONTENT;
		}else if(heightRatio == 1){
			h = (int)contentHeight;
		}
		else{
			h = (int)(contentHeight * heightRatio);
		}
		contentLayout.setLayoutParams(new LayoutParams(w, h));
    }

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		metrics = context.getResources().getDisplayMetrics();
		contentHeight = metrics.heightPixels - ViewUtil.getStatusBarHeight(context);

		rootLayout = new LinearLayout(context);
		rootLayout.setGravity(Gravity.CENTER);

		contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);

		contentView = createContentView();
		contentLayout.addView(contentView);
		rootLayout.addView(contentLayout);
        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(metrics.widthPixels,(int)contentHeight);
		setContentView(rootLayout,param);
		rootLayout.setOnClickListener(new OutsideClickListener(this));
        contentView.setClickable(true);
    }
}

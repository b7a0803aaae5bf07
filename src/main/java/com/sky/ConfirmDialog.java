package com.sky;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 确认对话框
 */
public class ConfirmDialog extends BaseDialog
{
    private Context context;
    // Dialog背景布局和标题布局
    private LinearLayout bodyLayout;
    private RelativeLayout dialogLayout;
    private RelativeLayout messageContainer;
    private TitleTextView titleView;
    private ImageView closeButton;
    
    private TextView messageView;
    private View buttonLine;
    private LinearLayout buttonBar;
    private TextView confirmView;
    private TextView cancelView;
    
    private View titleDivider;
    private View buttonDivider;
    
    public String title;  //标题文本
    public float titleSize = 17f;
    public int titleColor = Color.parseColor("#575757") ;
    public int titleBgColor = Color.parseColor("#e4e4e4");
    public boolean titleVisible = true;
    
    public int buttonCount = 2;//默认双按钮
    
    public String confirmText = "确定";
    public float confirmTextSize = 17f;
    public int confirmTextColor = Color.parseColor("#ffffff");
    public int confirmBgColor = Color.parseColor("#369bff");
    
    public String cancelText = "取消";
    public float cancelTextSize = 17f;
    public int cancelTextColor = Color.parseColor("#383838");
    public int cancelBgColor = Color.parseColor("#edf6ff");
    
    public int dividerColor = Color.parseColor("#d9d9d9");
    
    public String message = "确认退出游戏？";   //提示内容
    public float messageTextSize = 22f;
    public int messageTextColor = Color.parseColor("#707070");
    /** 确定按钮监听器 */
    DialogAction confirmListener = null;
    /** 取消按钮/叉号监听器 */
    DialogAction cancelListener = null;

    //style
    /**对话框圆角**/
    public float cornerRadius = 10;
    public int borderColor = Color.parseColor("#E3E3E3");//边框颜色
    
	public int dialogBgColor = Color.parseColor("#ffffff");
	public int dividerBgColor = Color.parseColor("#d6d6d6");
	public float dividerHeight = 1;
    public int lineColor = Color.parseColor("#DCDCDC");
    
    public ConfirmDialog(Context context)
    {
        super(context);
        this.context = context;
        this.setWidthRatio(ViewUtil.isLandscape(context) ? 0.5f : 0.88f);

        bodyLayout = new LinearLayout(context);
        bodyLayout.setOrientation(LinearLayout.VERTICAL);

        dialogLayout = new RelativeLayout(context);

		messageContainer = new RelativeLayout(context);
		titleView = new TitleTextView(context);
		titleView.setGravity(Gravity.CENTER);

		closeButton = new ImageView(context);

        messageView = new TextView(context);
        buttonLine = new View(context);

        buttonBar = new LinearLayout(context);
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);

        confirmView = new TextView(context);
        cancelView = new TextView(context);

        confirmView.setGravity(Gravity.CENTER);
		cancelView.setGravity(Gravity.CENTER);
    }

    final void dismissSafely(){
    	if(isActivityAlive()){
    		dismiss();
    	}
    }

    private boolean isActivityAlive(){
    	return !(context == null || !(context instanceof Activity) || ((Activity)context).isFinishing());
    }

    public void setConfirmListener(DialogAction listener){
        if(listener != null){
            confirmListener = listener;
        }
    }

    public int dpToPx(float dp){
    	DisplayMetrics dm = context.getResources().getDisplayMetrics();
    	return (int) (dp * dm.density + 0.5f);
    }

	public View createContentView(){
		LinearLayout.LayoutParams lp = null;
		
        //add title view
        lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleView.setLayoutParams(lp);
		titleView.setGravity(Gravity.CENTER);
        bodyLayout.addView(titleView);
        
        titleDivider = new View(context);
        bodyLayout.addView(titleDivider);
        
        bodyLayout.setGravity(Gravity.CENTER);

        //add body core
		messageView.setId(2);
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		lp2.addRule(RelativeLayout.CENTER_VERTICAL);
		lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
		messageContainer.addView(messageView, lp2);

		bodyLayout.addView(messageContainer);
        
        //add btn layout
		buttonLine.setId(3);

		lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
		buttonLine.setLayoutParams(lp);

		bodyLayout.addView(buttonLine, lp);

		lp = new LinearLayout.LayoutParams(0, dpToPx(45), 1);
		confirmView.setLayoutParams(lp);
		buttonBar.addView(confirmView);
		
		buttonDivider = new View(context);
		lp = new LinearLayout.LayoutParams(1, LayoutParams.MATCH_PARENT);
		buttonDivider.setLayoutParams(lp);

		buttonBar.addView(buttonDivider);

		lp = new LinearLayout.LayoutParams(0, dpToPx(45), 1);
		cancelView.setLayoutParams(lp);
        buttonBar.addView(cancelView);
		buttonBar.setPadding(dpToPx(15), dpToPx(10), dpToPx(15), dpToPx(10));

        bodyLayout.addView(buttonBar);
        dialogLayout.addView(bodyLayout);
		lp2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		lp2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		dialogLayout.addView(closeButton,lp2);

		return dialogLayout;
    }
    public void setCancelListener(DialogAction listener) {
        if(listener != null){
            cancelListener = listener;
        }
    }
    
    @Override
	public void bindContent() {
    	titleView.setVisibility(titleVisible?View.VISIBLE:View.GONE);
    	titleView.setMinHeight(dpToPx(45));
    	titleView.setGravity(Gravity.CENTER_VERTICAL);
    	titleView.setPadding(dpToPx(10), dpToPx(10), dpToPx(30), dpToPx(10));
		String tmptitle = title;
		if(title == null){
			tmptitle = "游戏 退出";
		}
		titleView.setText(tmptitle);
    	titleView.setTextColor(titleColor);
    	titleView.setSingleLine(true);
    	titleView.setFocusable(true);
    	titleView.setFocusableInTouchMode(true);
    	titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    	titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
		float[] bgCorner = new float[]{20,20,20,20,0,0,0,0};
    	titleView.setBackgroundDrawable(ViewUtil.createCornerDrawable(titleBgColor, bgCorner));

    	titleDivider.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,dpToPx(dividerHeight)));
    	titleDivider.setBackgroundColor(dividerBgColor);
    	titleDivider.setVisibility(titleVisible?View.VISIBLE:View.GONE);
    	
    	messageView.setMinHeight(dpToPx(30));
    	messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, messageTextSize);
    	messageView.setTextColor(messageTextColor);
		messageView.setPadding(dpToPx(15),dpToPx(10),dpToPx(15),dpToPx(10));
		messageView.setText(message);

		buttonDivider.setBackgroundColor(lineColor);
		buttonLine.setBackgroundColor(lineColor);
		confirmView.setText(confirmText);
		confirmView.setTextColor(confirmTextColor);
		confirmView.setTextSize(TypedValue.COMPLEX_UNIT_SP, confirmTextSize);

		cancelView.setText(cancelText);
		cancelView.setTextColor(cancelTextColor);
		cancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, cancelTextSize);
		if (1 == buttonCount){
			cancelView.setVisibility(View.GONE);
		}
        cancelView.setOnClickListener(new CancelClickListener(this));
		closeButton.setOnClickListener(new CloseClickListener(this));
        confirmView.setOnClickListener(new ConfirmClickListener(this));

		float borderWidth = dpToPx(cornerRadius);
        dialogLayout.setBackgroundDrawable(ViewUtil.createRoundDrawable(dialogBgColor, borderWidth));
		float[] confirmBgCorner = new float[]{4,4,4,4,4,4,4,4};
        confirmView.setBackgroundDrawable(ViewUtil.createCornerDrawable(confirmBgColor, confirmBgCorner));
        cancelView.setBackgroundDrawable(ViewUtil.createStrokeDrawable(borderWidth, cancelBgColor, borderColor, 1));
    }

	public void showSafely(){
		if(isActivityAlive()){
			show();
		}
	}
    
    @Override
    public void onBackPressed() {
    	super.onBackPressed();
        if(cancelListener != null){
            cancelListener.invoke();
        }
    }
}

/*
 * Static helpers with no state: a system dimension lookup, an orientation test and three
 * GradientDrawable builders.
 */
package com.sky;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;

/**
 * 对话框用到的界面工具
 */
public class ViewUtil {

	public static int getStatusBarHeight(Context context) {
		// Looks up the framework's status_bar_height dimension by name; getIdentifier gives 0 when
		// it is missing, and then the height is 0.
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}

	public static boolean isLandscape(Context context) {
		// Only ORIENTATION_LANDSCAPE counts, so portrait and undefined both give false.
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	/**
	 * 纯色背景，radii为左上、右上、右下、左下各两个圆角半径
	 */
	public static GradientDrawable createCornerDrawable(int color, float[] radii) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(color);
		drawable.setCornerRadii(radii);
		return drawable;
	}

	/**
	 * One radius for all four corners, as a fill with no border.
	 */
	public static GradientDrawable createRoundDrawable(int color, float radius) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(color);
		drawable.setCornerRadius(radius);
		return drawable;
	}

	public static GradientDrawable createStrokeDrawable(float radius, int color, int strokeColor, int strokeWidth) {
		// The stroke is added over the rounded fill; strokeWidth is in pixels.
		GradientDrawable drawable = createRoundDrawable(color, radius);
		drawable.setStroke(strokeWidth, strokeColor);
		return drawable;
	}
}

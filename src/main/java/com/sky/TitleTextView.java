/*
 * Only isFocused is overridden, reporting true whatever the real focus; everything else is plain
 * TextView.
 */
package com.sky;

import android.content.Context;
import android.widget.TextView;

/**
 * 标题文本，总是当作有焦点，使过长的标题跑马灯滚动
 */
public class TitleTextView extends TextView {

	public TitleTextView(Context context) {
		super(context);
	}

	@Override
	public boolean isFocused() {
		return true;
	}
}

/*
 * Posts the common app and SDK info once to a click URL from the server. A blank URL skips the
 * report, and the reply is ignored because no callback is given.
 */
package com.sky;

import android.content.Context;

import com.mt.util.common.LogUtil;
import com.mt.util.common.Tool;
import com.sylerio.pay.HttpUtils;

/**
 * 支付点击标识日志上报
 */
public class PayStatReporter {

	/**
	 * 服务器下发了上报地址时，带上公共信息上报一次
	 */
	public static void reportPayClick(Context context, String clickUrl) {
		if (StringUtil.isBlank(clickUrl)) {
			return;
		}
		LogUtil.i("上报支付点击标识:" + clickUrl);
		HttpUtils.postRequest(clickUrl, Tool.getCommonInfo(context).toString(), null);
	}
}

/*
 * Bridges calls from Unity scripts to native Android SDKs through one activity that exposes
 * methods for six ad formats, analytics events, level tracking, payment, login, player reports and
 * game recommendations. Each ad format gets its own HbAd, created on first load or show and then
 * reused, paired with a listener built with the instance. Activity lifecycle callbacks are passed
 * on to every ad created so far and to ControlCenter, and onCreate publishes the running activity
 * through the static field. Most methods post their work with runOnUiThread, so the work may run
 * after the call returns; the ready checks read the fields directly on the caller's thread.
 */
package com.hb.platform.unity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import com.hb.api.HbAd;
import com.hb.api.HbAdEntry;
import com.hb.api.HbAdType;
import com.prirarel.Ut;
import com.mt.util.ControlCenter;
import com.mt.util.MtAccountInfoBean;
import com.mt.util.MtCode;
import com.mt.util.MtExitCallback;
import com.mt.util.MtGetRealNameInfoCallback;
import com.mt.util.MtLoginCallback;
import com.mt.util.MtPay;
import com.mt.util.MtPayCallback;
import com.mt.util.MtRealNameBean;
import com.umeng.analytics.game.UMGameAgent;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HbCUnity extends UnityPlayerActivity {
	/**
	 * The field starts as a directly constructed instance, and onCreate replaces it with the
	 * activity the system created. It only refers to the running activity once onCreate has run.
	 */
	public static HbCUnity currentHbUnity = new HbCUnity();

	public void setDebug(boolean isDebug) {
		HbDebug.setDebug(isDebug);
	}

	/*
	 *所有广告类型
	 */
	HbAd bannerAd;
	/**
	 * Like bannerAd, each ad field stays null until the first load or show for its format. The
	 * ready, visibility and lifecycle methods all check for null before using it.
	 */
	HbAd insertAd;
	HbAd fullVideoAd;
	HbAd rewardVideoAd;
	HbAd infeedAd;
	HbAd feedAd;
	/*
	 *所有广告监听
	 */
	AdBannerListener bannerListener = new AdBannerListener();
	/**
	 * Each listener is created with its owning instance and handed to the matching HbAd when that
	 * ad is created. Ad results reach these listeners, not the callers of the load and show
	 * methods.
	 */
	AdInsertListener insertListener = new AdInsertListener();
	AdFullVideoListener fullVideoListener = new AdFullVideoListener();
	AdRewardVideoListener rewardVideoListener = new AdRewardVideoListener();
	AdInfeedListener infeedListener = new AdInfeedListener();
	AdFeedListener feedListener = new AdFeedListener();

	/*
	 *开屏广告未支持此接口
	 */
	public void loadSplash(Activity activity, String adSlotId) {
		// Only logs. No splash ad object exists here, so isSplashReady below always returns false.
		Ut.logD("splash 设置无效");
		HbDebug.logD("splash 设置无效");
	}

	/*
	 *开屏广告未支持此接口
	 */
	public void visibilitySplash(Activity activity, boolean visibility) {
		Ut.logD("splash 设置无效");
		HbDebug.logD("splash 设置无效");
	}

	/*
	 *开屏广告未支持此接口
	 */
	public boolean isSplashReady(Activity activity) {
		Ut.logD("splash 设置无效");
		HbDebug.logD("splash 设置无效");
		return false;
	}

	/*
	 *开屏广告未支持此接口
	 */
	public void showSplash(final Activity activity, String countDown) {
		// The posted runnable has an empty body, so this call only queues no-op work on the UI
		// thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});

	}

	/*
	 *裸view广告
	 */
	public void loadBanner(final Activity activity, final String adSlotId) {
		// The ad is created and loaded inside the runnable. When the call comes from a non-UI
		// thread, an isBannerReady call made straight afterwards can still find bannerAd null or
		// not yet loaded.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (bannerAd == null) {
					// The activity given on the first call is bound to the ad for good. Later
					// calls that pass a different activity reuse this same object.
					bannerAd = new HbAd(activity, bannerListener, HbAdType.BANNER);
				}
				Ut.logD("加载横幅广告...");
				HbDebug.logD("加载横幅广告...");

				// The slot id is passed on every load rather than fixed at creation, so one HbAd
				// can be asked to load different slot ids.
				bannerAd.loadAd(adSlotId); //加载广告
			}
		});

	}

	public void showBanner(final Activity activity, final String adSlotId) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Show also creates the ad when it is missing, so it can be called without a prior
				// load. Whether anything appears then depends on HbAd.showAd.
				if (bannerAd == null) {
					bannerAd = new HbAd(activity, bannerListener, HbAdType.BANNER);
				}
				Ut.logD("展示横幅广告---->");
				HbDebug.logD("展示横幅广告---->");
				bannerAd.showAd(adSlotId);
			}
		});

	}

	public boolean isBannerReady(Activity activity) {
		// Runs on the caller's thread with no hop to the UI thread, and reports false until a load
		// or show has created the ad.
		if (bannerAd != null) {
			return bannerAd.isReady();
		} else {
			Ut.logD("横幅广告没有初始化...");
			HbDebug.logD("横幅广告没有初始化...");
			return false;
		}
	}

	public void visibilityBanner(Activity activity, final boolean visibility) {

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// With no banner created, nothing changes, but the requested state is still
				// logged. The video, infeed and feed variants log only when their ad exists.
				if (bannerAd != null) {
					bannerAd.setVisibility(visibility);
				}
				Ut.logD("横幅广告显示状态---->" + visibility);
				HbDebug.logD("横幅广告显示状态---->" + visibility);
			}
		});
	}

	/*
	 *插屏广告
	 */
	public void loadInsert(final Activity activity, final String adSlotId) {
		// Same lazy create-then-load pattern as loadBanner, using insertListener and the INSERT
		// type.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (insertAd == null) {
					insertAd = new HbAd(activity, insertListener, HbAdType.INSERT);
				}
				Ut.logD("加载插屏广告...");
				HbDebug.logD("加载插屏广告...");
				insertAd.loadAd(adSlotId); //加载广告
			}
		});
	}

	public void showInsert(final Activity activity, final String adSlotId) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The show path creates the insert ad if needed, just as the banner show path
				// does.
				if (insertAd == null) {
					insertAd = new HbAd(activity, insertListener, HbAdType.INSERT);
				}
				Ut.logD("展示插屏广告...");
				HbDebug.logD("展示插屏广告...");
				insertAd.showAd(adSlotId);
			}
		});
	}

	public void visibilityInsert(Activity activity, final boolean visibility) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (insertAd != null) {
					insertAd.setVisibility(visibility);
				}
				Ut.logD("插屏广告显示状态---->" + visibility);
				HbDebug.logD("插屏广告显示状态---->" + visibility);
			}
		});

	}

	public boolean isInsertReady(Activity activity) {
		if (insertAd != null) {
			return insertAd.isReady();
		} else {
			Ut.logD("插屏广告没有初始化...");
			HbDebug.logD("插屏广告没有初始化...");
			return false;
		}
	}

	/*
	 *全屏视频
	 */
	public void loadFullVideo(final Activity activity, final String adSlotId) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Uses fullVideoListener and the FULLVIDEO type; otherwise the same create-once,
				// load-per-slot flow as the other formats.
				if (fullVideoAd == null) {
					fullVideoAd = new HbAd(activity, fullVideoListener, HbAdType.FULLVIDEO);
				}
				Ut.logD("加载全屏视频广告...");
				HbDebug.logD("加载全屏视频广告...");
				fullVideoAd.loadAd(adSlotId);
			}
		});

	}

	public void showFullVideo(final Activity activity, final String adSlotId) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (fullVideoAd == null) {
					fullVideoAd = new HbAd(activity, fullVideoListener, HbAdType.FULLVIDEO);
				}
				Ut.logD("展示全屏视频广告...");
				HbDebug.logD("展示全屏视频广告...");
				fullVideoAd.showAd(adSlotId);
			}
		});

	}

	public void visibilityFullVideo(Activity activity, final boolean visibility) {

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (fullVideoAd != null) {
					fullVideoAd.setVisibility(visibility);
					Ut.logD("全屏视频广告显示状态---->" + visibility);
					HbDebug.logD("全屏视频广告显示状态---->" + visibility);
				}
			}
		});
	}

	public boolean isFullVideoReady(Activity activity) {
		if (fullVideoAd != null) {
			return fullVideoAd.isReady();
		} else {
			Ut.logD("全屏视频广告没有初始化...");
			HbDebug.logD("全屏视频广告没有初始化...");
			return false;
		}
	}

	public void loadRewardVideo(final Activity activity, final String adSlotId) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (rewardVideoAd == null) {
					// Reward outcomes arrive only at rewardVideoListener; this method returns
					// nothing to Unity about the reward.
					rewardVideoAd = new HbAd(activity, rewardVideoListener, HbAdType.REWARDVIDEO);
				}
				Ut.logD("加载激励视频广告...");
				HbDebug.logD("加载激励视频广告...");
				rewardVideoAd.loadAd(adSlotId);
			}
		});
	}

	public void showRewardVideo(final Activity activity, final String adSlotId) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (rewardVideoAd == null) {
					rewardVideoAd = new HbAd(activity, rewardVideoListener, HbAdType.REWARDVIDEO);
				}
				Ut.logD("展示激励视频广告...");
				HbDebug.logD("展示激励视频广告...");
				rewardVideoAd.showAd(adSlotId);
			}
		});
	}

	public void visibilityRewardVideo(Activity activity, final boolean visibility) {

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (rewardVideoAd != null) {
					rewardVideoAd.setVisibility(visibility);
					Ut.logD("激励视频广告显示状态---->" + visibility);
					HbDebug.logD("激励视频广告显示状态---->" + visibility);
				}
			}
		});
	}

	public boolean isRewardVideoReady(Activity activity) {
		// Gives false until loadRewardVideo or showRewardVideo has run on the UI thread and
		// created the ad.
		if (rewardVideoAd != null) {
			return rewardVideoAd.isReady();
		} else {
			Ut.logD("激励视频广告没有初始化...");
			HbDebug.logD("激励视频广告没有初始化...");
			return false;
		}
	}

	/**
	 * 加载贴片广告
	 *
	 * @param activity
	 * @param adSlotId
	 */
	public void loadInfeed(final Activity activity, final String adSlotId) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (infeedAd == null) {
					// Infeed ads use the INFEED type and infeedListener, with the same lazy
					// creation as the other formats.
					infeedAd = new HbAd(activity, infeedListener, HbAdType.INFEED);
				}
				Ut.logD("加载贴片广告...");
				HbDebug.logD("加载贴片广告...");
				infeedAd.loadAd(adSlotId);
			}
		});
	}

	/**
	 * 展示贴片广告
	 *
	 * @param activity
	 */
	public void showInfeed(final Activity activity, final String adSlotId) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (infeedAd == null) {
					infeedAd = new HbAd(activity, infeedListener, HbAdType.INFEED);
				}
				Ut.logD("展示贴片广告...");
				HbDebug.logD("展示贴片广告...");
				infeedAd.showAd(adSlotId);
			}
		});
	}

	/**
	 * 设置贴片显示状态
	 *
	 * @param activity
	 * @param visibility
	 */
	public void visibilityInfeed(Activity activity, final boolean visibility) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (infeedAd != null) {
					infeedAd.setVisibility(visibility);
					Ut.logD("贴片广告显示状态---->" + visibility);
					HbDebug.logD("贴片广告显示状态---->" + visibility);
				}
			}
		});

	}

	public boolean isInfeedReady(Activity activity) {
		if (infeedAd != null) {
			return infeedAd.isReady();
		} else {
			Ut.logD("贴片广告没有初始化...");
			HbDebug.logD("贴片广告没有初始化...");
			return false;
		}
	}

	/**
	 * 加载信息流
	 *
	 * @param activity
	 * @param adSlotId
	 */
	public void loadFeed(final Activity activity, final String adSlotId) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (feedAd == null) {
					// Feed ads use the FEED type and feedListener. The ad is created on the first
					// load or show and kept until onDestroy.
					feedAd = new HbAd(activity, feedListener, HbAdType.FEED);
				}
				Ut.logD("加载信息流广告...");
				HbDebug.logD("加载信息流广告...");
				feedAd.loadAd(adSlotId);
			}
		});
	}

	/**
	 * 展示信息流
	 * @param activity
	 * @param adSlotId
	 */
	public void showFeed(final Activity activity, final String adSlotId) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (feedAd == null) {
					feedAd = new HbAd(activity, feedListener, HbAdType.FEED);
				}
				Ut.logD("展示信息流广告...");
				HbDebug.logD("展示信息流广告...");
				feedAd.showAd(adSlotId);
			}
		});

	}

	/**
	 * 设置信息流显示状态
	 * @param activity
	 * @param visibility
	 */
	public void visibilityFeed(Activity activity, final boolean visibility) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (feedAd != null) {
					feedAd.setVisibility(visibility);
					Ut.logD("信息流广告显示状态---->" + visibility);
					HbDebug.logD("信息流广告显示状态---->" + visibility);
				}
			}
		});
	}

	/**
	 * 信息流广告是否加载成功
	 * @param activity
	 * @return
	 */
	public boolean isFeedReady(Activity activity) {
		if (feedAd != null) {
			return feedAd.isReady();
		} else {
			Ut.logD("信息流广告没有初始化...");
			HbDebug.logD("信息流广告没有初始化...");
			return false;
		}
	}
	//////////////////////////////////////////////////////////////////////////

	////////////////////////////////////event////////////////////////////////////
	public void onEvent(final Activity activity, final String event) {
		// Forwards a named event to MtPay on the UI thread. The overload below also forwards a
		// label.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MtPay.onEvent(activity, event);
				Ut.logD("onEvent event=" + event);
				HbDebug.logD("onEvent event=" + event);
			}
		});
	}

	public void onEvent(final Activity activity, final String event, final String label) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MtPay.onEvent(activity, event, label);
				Ut.logD("onEvent event=" + event + ",label=" + label);
				HbDebug.logD("onEvent event=" + event + ",label=" + label);
			}
		});
	}
	////////////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////levle//////////////////////////////
	public void startLevel(Activity activity, final String level) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The level string goes unchanged to MtPay; finishLevel and failLevel follow the
				// same pattern.
				MtPay.startLevel(level);
				Ut.logD("startLevel level=" + level);
				HbDebug.logD("startLevel level=" + level);
			}
		});
	}

	public void finishLevel(Activity activity, final String level) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MtPay.finishLevel(level);
				Ut.logD("finishLevel level=" + level);
				HbDebug.logD("finishLevel level=" + level);
			}
		});
	}

	public void failLevel(Activity activity, final String level) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MtPay.failLevel(level);
				Ut.logD("failLevel level=" + level);
				HbDebug.logD("failLevel level=" + level);
			}
		});
	}
	///////////////////////////////////////////////////////////////////////////

	////////////////////////////////////////support/////////////////////////////
	public boolean isSupportAuth(Activity activity) {
		// Synchronous pass-through on the caller's thread, with no UI-thread hop.
		return MtPay.isSupportAuth(activity);
	}
	//////////////////////////////////////////////////////////////////////////////

	///////////////////////////////////////pay////////////////////////////////////
	public void pay(final Activity activity, final String payJson) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				//发起支付
				try {
					// optString and optBoolean give "" or false for missing keys instead of
					// throwing, so only malformed JSON, or an exception raised by MtPay.pay,
					// reaches the catch. Example: {"payId":"p1","roleInfo":"r1","recharge":true}
					// leads to MtPay.pay(activity, "p1", "r1", true).
					JSONObject jsonObject = new JSONObject(payJson);
					String payId = jsonObject.optString("payId");
					String roleInfo = jsonObject.optString("roleInfo");
					boolean recharge = jsonObject.optBoolean("recharge");
					Ut.logD("PayId=" + payId + ",roleInfo=" + roleInfo + ",recharge=" + recharge);
					HbDebug.logD("PayId=" + payId + ",roleInfo=" + roleInfo + ",recharge=" + recharge);
					// The payment result is only logged from mtCode.getMsg(); nothing is sent back
					// to Unity.
					MtPay.pay(activity, payId, roleInfo, recharge, new MtPayCallback() {
						@Override
						public void callback(MtCode mtCode) {
							Ut.logD("支付回调:" + mtCode.getMsg());
							HbDebug.logD("支付回调:" + mtCode.getMsg());
						}
					});
				} catch (Exception e) {
					Ut.logD("Json数据解析异常，payJson=" + payJson);
					HbDebug.logD("Json数据解析异常，payJson=" + payJson);
					e.printStackTrace();
				}
			}
		});
	}

	public void pay(final Activity activity, final String payId, final String roleInfo, final String recharge) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				//发起支付
				Ut.logD("PayId=" + payId + ",roleInfo=" + roleInfo + ",recharge=" + recharge);
				HbDebug.logD("PayId=" + payId + ",roleInfo=" + roleInfo + ",recharge=" + recharge);
				boolean rechargeParam = false;
				// An exact, case-sensitive match: "true" sets recharge, while "True", "1" or any
				// other text leaves it false.
				if (recharge.equals("true")) {
					rechargeParam = true;
				}
				MtPay.pay(activity, payId, roleInfo, rechargeParam, new MtPayCallback() {
					@Override
					public void callback(MtCode mtCode) {
						Ut.logD("支付回调:" + mtCode.getMsg());
						HbDebug.logD("支付回调:" + mtCode.getMsg());
					}
				});
			}
		});
	}

	public void getRealNameInfo(final Activity activity) {
		// Called on the caller's thread. The callback body is empty, so the real-name result is
		// not used here; login below does the same with its account result.
		MtPay.getRealNameInfo(activity, new MtGetRealNameInfoCallback() {
			@Override
			public void callback(MtRealNameBean mtRealNameBean) {
			}
		});
	}

	public void login(final Activity activity) {
		MtPay.login(activity, new MtLoginCallback() {
			@Override
			public void callback(MtCode mtCode, MtAccountInfoBean mtAccountInfoBean) {
			}
		});
	}
	///////////////////////////////////////////////////////////////////////////

	//////////////////////////////////////small///////////////////////////////
	public void showToast(final Activity activity, final String toast) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Besides the toast, each call sends the fixed text "android 发送" to the Unity
				// object "AndroidCallObj", method "TestCallback".
				Toast.makeText(activity, toast, Toast.LENGTH_LONG).show();

				//回调测试
				UnityPlayer.UnitySendMessage("AndroidCallObj", "TestCallback", "android 发送");
			}
		});

	}
	///////////////////////////////////////////////////////////////////////////

	//////////////////////////////////////special jump area/////////////////////
	public void jumpSpecialArea(Activity activity) {
		// Runs directly on the caller's thread, unlike most other forwarding methods.
		Ut.logD("jumpSpecialArea...");
		HbDebug.logD("jumpSpecialArea...");
		MtPay.jumpSpecialArea(activity);
	}
	///////////////////////////////////////////////////////////////////////////

	////////////////////////////////////some event lifecycle///////////////////////////

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Makes the static field point at the live activity, so that Unity calls through it reach
		// this instance and its ad fields.
		currentHbUnity = this;

		// MtPay.start runs before UMGameAgent.init, and both run after super.onCreate.
		MtPay.start(this);
		//友盟统计
		UMGameAgent.init(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Hands the new intent to ControlCenter after the superclass has handled it.
		ControlCenter.onNewIntent(this, intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isConsum = false;
		// The back key is always consumed, and MtPay.exitSdk decides what happens. exitGame
		// finishes the activity, while continueGame does nothing, so the game keeps running. All
		// other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			MtPay.exitSdk(this, new MtExitCallback() {
				@Override
				public void exitGame() {
					finish();
				}

				@Override
				public void continueGame() {

				}
			});
			isConsum = true;
		} else {
			isConsum = super.onKeyDown(keyCode, event);
		}
		return isConsum;
	}

	@Override
	protected void onStart() {
		super.onStart();


		ControlCenter.onStart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each ad created so far gets onResume, followed by ControlCenter and UMGameAgent. Formats
		// that were never loaded or shown are skipped.
		if (insertAd != null) {
			insertAd.onResume();
		}
		if (bannerAd != null) {
			bannerAd.onResume();
		}
		if (fullVideoAd != null) {
			fullVideoAd.onResume();
		}
		if (rewardVideoAd != null) {
			rewardVideoAd.onResume();
		}
		if (infeedAd != null) {
			infeedAd.onResume();
		}
		if (feedAd != null) {
			feedAd.onResume();
		}
		ControlCenter.onResume(this);
		//友盟统计
		UMGameAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Mirrors onResume: created ads pause first, then ControlCenter, then UMGameAgent.
		if (insertAd != null) {
			insertAd.onPause();
		}
		if (bannerAd != null) {
			bannerAd.onPause();
		}
		if (fullVideoAd != null) {
			fullVideoAd.onPause();
		}
		if (rewardVideoAd != null) {
			rewardVideoAd.onPause();
		}
		if (infeedAd != null) {
			infeedAd.onPause();
		}
		if (feedAd != null) {
			feedAd.onPause();
		}
		ControlCenter.onPause(this);
		//友盟统计
		UMGameAgent.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Only created ads and ControlCenter receive onStop; UMGameAgent gets no call here.
		if (insertAd != null) {
			insertAd.onStop();
		}
		if (bannerAd != null) {
			bannerAd.onStop();
		}
		if (fullVideoAd != null) {
			fullVideoAd.onStop();
		}
		if (rewardVideoAd != null) {
			rewardVideoAd.onStop();
		}
		if (infeedAd != null) {
			infeedAd.onStop();
		}
		if (feedAd != null) {
			feedAd.onStop();
		}
		ControlCenter.onStop(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		ControlCenter.onRestart(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ControlCenter.onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		// ControlCenter is told before super.onDestroy, and the ads are torn down after it. Only
		// infeedAd and feedAd are also set back to null; HbAdEntry.onDestory runs last.
		ControlCenter.onDestroy(this);
		super.onDestroy();
		if (insertAd != null) {
			insertAd.onDestory();
		}
		if (bannerAd != null) {
			bannerAd.onDestory();
		}
		if (fullVideoAd != null) {
			fullVideoAd.onDestory();
		}
		if (rewardVideoAd != null) {
			rewardVideoAd.onDestory();
		}
		if (infeedAd != null) {
			infeedAd.onDestory();
			infeedAd = null;
		}
		if (feedAd != null) {
			feedAd.onDestory();
			feedAd = null;
		}

		HbAdEntry.onDestory(this);
	}

	/////////////////////////////7//////////////////////////7///////////////

	public void reportUserGameInfoData(final Activity activity, final String info) {
		// Expects exactly eight comma-separated values in a fixed order. For example,
		// "7,Hero,12,3,East,5,900,40" gives roleId "7", roleName "Hero", roleLevel "12", areaId
		// "3", areaName "East", chapter "5", combatValue "900" and pointValue "40", all stored as
		// strings.
		if (TextUtils.isEmpty(info)) {
			Ut.logD("reportUserGameInfoData info is null");
			HbDebug.logD("reportUserGameInfoData info is null");
			return;
		}
		String[] strs = info.split(",");
		if (strs == null || strs.length <= 0) {
			Ut.logD("请检查数据传入分割符号是否是','");
			HbDebug.logD("请检查数据传入分割符号是否是','");
			return;
		}
		// String.split drops trailing empty fields, so "7,Hero,12,3,East,5,900," yields seven
		// parts and is rejected here. A value that contains a comma also shifts the count.
		if (strs.length != 8) {
			Ut.logD("请检查数据传入是否是八个数量");
			HbDebug.logD("请检查数据传入是否是八个数量");
			return;
		}
		// The map keys are the names that MtPay.reportUserGameInfoData receives.
		Map<String, Object> paramsMap = new HashMap<>();
		paramsMap.put("roleId", strs[0]);//角色ID
		paramsMap.put("roleName", strs[1]);//角色名
		paramsMap.put("roleLevel", strs[2]);//角色等级
		paramsMap.put("areaId", strs[3]);//区域ID
		paramsMap.put("areaName", strs[4]);//区域名称
		paramsMap.put("chapter", strs[5]);//关卡
		paramsMap.put("combatValue", strs[6]);//战斗力
		paramsMap.put("pointValue", strs[7]);//点点值

		Ut.logD("call reportUserGameInfoData:"
				+ "roleId=" + strs[0] + " "
				+ "roleName=" + strs[1] + " "
				+ "roleLevel=" + strs[2] + " "
				+ "areaId=" + strs[3] + " "
				+ "areaName=" + strs[4] + " "
				+ "chapter=" + strs[5] + " "
				+ "combatValue=" + strs[6] + " "
				+ "pointValue=" + strs[7]
		);

		HbDebug.logD("call reportUserGameInfoData:"
				+ "roleId=" + strs[0] + " "
				+ "roleName=" + strs[1] + " "
				+ "roleLevel=" + strs[2] + " "
				+ "areaId=" + strs[3] + " "
				+ "areaName=" + strs[4] + " "
				+ "chapter=" + strs[5] + " "
				+ "combatValue=" + strs[6] + " "
				+ "pointValue=" + strs[7]
		);
		MtPay.reportUserGameInfoData(activity, paramsMap);
	}

	public void openGameRecommend(Activity activity, final String data) {
		// Null or empty data is ignored without logging. Text that does not parse as a JSON
		// object, such as a JSON array, is logged and dropped.
		if (!TextUtils.isEmpty(data)) {
			try {
				JSONObject jsonObject = new JSONObject(data);
				// Only a successfully parsed object reaches ControlCenter, on the caller's thread.
				ControlCenter.openGameRecommend(activity, jsonObject);
			} catch (Exception e) {
				Ut.logD("传入的数据为非json:" + data);
				HbDebug.logD("传入的数据为非json:" + data);
				e.printStackTrace();
			}
		}
	}

}

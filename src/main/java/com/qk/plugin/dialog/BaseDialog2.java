/*
 * Base class for plugin dialogs with a transparent, untitled window whose layout is chosen by the
 * current screen orientation. A subclass calls showLayout from its constructor, after super has
 * requested the no-title feature. showLayout sets the content view, then calls initViews and then
 * setListeners, so listeners can use views already found. Helpers look up views by resource name,
 * compute and apply window sizes, and throttle clicks.
 */
package com.qk.plugin.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.Toast;

import com.qk.plugin.resource.ResourceUtil;

public abstract class BaseDialog2 extends Dialog {
	
	private long lastClickTime = 0L;
	private Activity activity;
	private String title;

	public BaseDialog2(Activity activity ,String title) {
		super(activity);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 设置window背景
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏 参数一定要写在setContentView()之前
		// Non-cancelable by default; a subclass can change this after super returns.
		setCancelable(false);
		this.activity = activity;
		this.title = title;
	}

	public abstract void initViews();

	public abstract void setListeners();

	public final void showLayout(String portraitName,String landscapeName) {
		// Any orientation other than landscape, including undefined, gets the portrait layout.
		boolean isLandscape = isLandscape();
		if (!isLandscape) {
			// 竖屏显示
			setContentView(ResourceUtil.getLayoutId(activity, portraitName));
		} else {
			setContentView(ResourceUtil.getLayoutId(activity, landscapeName));
		}
		initViews();
		setListeners();

	}

	private boolean isLandscape() {

		int ori = activity.getResources().getConfiguration().orientation;

		if (ori == Configuration.ORIENTATION_LANDSCAPE) {
			return true;
		} else {
			return false;
		}

	}

	private void showToast(String toast) {
		Toast.makeText(activity, toast, Toast.LENGTH_LONG).show();
	}

	/**
	 * A click is allowed only if more than 1000 ms have passed since the last allowed one, and
	 * rejected clicks don't reset the timer. Example: allowed at t, rejected at t+900 and at
	 * t+1000, allowed at t+1001.
	 */
	protected boolean isClickAllowed() {
		long now = System.currentTimeMillis();
		if (now - lastClickTime > 1000) {
			lastClickTime = now;
			return true;
		}
		return false;
	}

	/**
	 * The largest {width, height} in pixels with the given width/height aspect that fits within
	 * the given shares of the screen's width and height.
	 */
	protected int[] resolveDialogSize(float maxWidthRatio, float maxHeightRatio, float aspect) {
		// Example: a 1080x1920 screen with ratios 0.8 and 0.5 and aspect 1.5 gives width 864 and
		// height 576, under 960, so {864, 576}. At 1920x1080 the height 1024 exceeds 540, so the
		// result is {810, 540}. Fractions are truncated by the int casts.
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		float width = metrics.widthPixels * maxWidthRatio;
		float height = width / aspect;
		float maxHeight = metrics.heightPixels * maxHeightRatio;
		if (height > maxHeight) {
			height = maxHeight;
			width = height * aspect;
		}
		return new int[] { (int) width, (int) height };
	}

	protected void setDialogSize(int width, int height) {
		getWindow().setLayout(width, height);
	}

	@SuppressWarnings("unchecked")
	protected final <T> T findView(String name) {
		int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
		return (T) findViewById(id);
	}

	private int getStringId(String value) {
		return activity.getResources().getIdentifier(value, "string", activity.getPackageName());
	}

	private int getColorId(String value) {
		return activity.getResources().getIdentifier(value, "color", activity.getPackageName());
	}

	private int getDrawableId(String value) {
		return ResourceUtil.getDrawableId(activity, value);
	}

}

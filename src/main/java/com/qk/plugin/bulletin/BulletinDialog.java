/*
 * Shows a cancelable image popup that loads its picture from a URL and opens a stored link in an
 * external viewer when tapped. The constructor inflates the layout through the base class, which
 * finds the image view and attaches the tap handler. showImage must then be called to store the
 * link and start the image load.
 */
package com.qk.plugin.bulletin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.qk.plugin.dialog.BaseDialog2;
import com.qk.plugin.resource.ResourceUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class BulletinDialog extends BaseDialog2 {

	private ImageView imageView;
	private String linkUrl;
	private Activity activity;

	public BulletinDialog(Activity activity) {
		super(activity, "BulletinDialog");
		this.activity = activity;
		// Overrides the base class's setCancelable(false) default.
		setCancelable(true);// 设置透明区域是否可以取消
		showLayout("qk_plugin_image_dialog", "qk_plugin_image_dialog");
	}

	@Override
	public void initViews() {
		imageView = findView("qk_plugin_image_iv");
	}

	@Override
	public void setListeners() {

		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Any failure, such as no app able to open the link, is only logged. The dialog
				// then stays open because dismiss is skipped.
				try {
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					Uri webUrl = Uri.parse(linkUrl);
					intent.setData(webUrl);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					activity.startActivity(intent);
					dismiss();
				} catch (Exception e) {
					Log.d("com.qk.plugin.qkfx", "跳转浏览器出错:" + linkUrl);
				}

			}
		});
	}

	public void showImage(String url, String linkUrl) {
		this.linkUrl = linkUrl;

		System.out.println("-------------------------popUpImageUrl:" + url);

		int w = 0, h = 0;
		// The loaded image is resized to the pixel size of the qk_plugin_dialog_icon drawable. If
		// that drawable cannot be decoded, w and h stay 0.
		Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), ResourceUtil.getDrawableId(activity, "qk_plugin_dialog_icon"));
		if (bitmap != null) {
			w = bitmap.getWidth();
			h = bitmap.getHeight();
			Log.d("ImageSize", "宽度：" + w + "，高度：" + h);
		}

		// The bg drawable shows while loading, and the icon drawable replaces a failed load.
		Glide.with(activity).load(url)
			.placeholder(activity.getDrawable(ResourceUtil.getDrawableId(activity, "qk_plugin_dialog_bg")))//占位图
			.error(activity.getDrawable(ResourceUtil.getDrawableId(activity, "qk_plugin_dialog_icon")))//加载异常图
			.diskCacheStrategy(DiskCacheStrategy.ALL)//缓存磁盘
			.override(w, h)//指定大小
			.into(imageView);
	}


}

/*
 * Shows a remote image in a cancelable dialog, and a click on it opens popUpGameUrl in a VIEW
 * intent and dismisses the dialog. showIcon stores the URL and has Glide load the image straight
 * into iconIv. Glide shows a background drawable while loading and a bundled icon on error. The
 * requested size is taken from the bundled icon's pixel dimensions.
 */
package com.qk.plugin.qkfx.dialog;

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

public class ImageDialog extends BaseDialog2 {
    private ImageView iconIv;
    private Activity mActivity;
    private String popUpGameUrl;

    public ImageDialog(Activity activity) {
        super(activity, "BulletinDialog");
        mActivity = activity;
        setCancelable(true);
        showLayout("qk_plugin_image_dialog", "qk_plugin_image_dialog");
    }

    @Override
    public void initViews() {
        iconIv = findView("qk_plugin_image_iv");
    }

    @Override
    public void setListeners() {
        // 图标的点击事件
        iconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(popUpGameUrl));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mActivity.startActivity(intent);
                    dismiss();  // 关闭弹窗
                } catch (Exception e) {
                    Log.d("com.qk.plugin.qkfx", "跳转浏览器出错:" + popUpGameUrl);
                }
            }
        });
    }

    public void showIcon(String popUpImageUrl, String popUpGameUrl) {
        this.popUpGameUrl = popUpGameUrl;
        System.out.println("-------------------------popUpImageUrl:" + popUpImageUrl);

        // The bundled icon is decoded only to read its width and height; if decoding returns null
        // both stay 0.
        Bitmap bitmap = BitmapFactory.decodeResource(mActivity.getResources(), ResourceUtil.getDrawableId(mActivity, "qk_plugin_dialog_icon"));
        int width = 0;
        int height = 0;
        if (bitmap != null) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            Log.d("ImageSize", "宽度：" + width + "，高度：" + height);
        }

        Glide.with(mActivity)
                .load(popUpImageUrl)
                .placeholder(mActivity.getDrawable(ResourceUtil.getDrawableId(mActivity, "qk_plugin_dialog_bg")))  // 占位图
                .error(mActivity.getDrawable(ResourceUtil.getDrawableId(mActivity, "qk_plugin_dialog_icon")))  // 错误时显示的图
                .diskCacheStrategy(DiskCacheStrategy.ALL)  // 磁盘缓存
                .override(width, height)  // 设置固定尺寸
                .into(iconIv);
    }

}

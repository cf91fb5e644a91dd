/*
 * Shows a remote image in a dialog sized to the image's aspect ratio, where a press on a fully
 * transparent pixel, or outside the drawn image, closes the dialog. showIcon starts an
 * asynchronous Glide load. On success it stores displayBitmap, resizes the view and the dialog,
 * and shows the bitmap. On a press the touch listener tests displayBitmap and keeps the outcome in
 * touchDownOnTransparentArea for the release. An opaque release calls Connect.getInstance().c and
 * dismisses the dialog; no intent is started, so popUpGameUrl only appears in the failure log.
 */
package com.qk.plugin.qkfx.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qk.plugin.dialog.BaseDialog2;
import com.qk.plugin.resource.ResourceUtil;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.net.Connect;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class Image3Dialog extends BaseDialog2 {
    private static final float DIALOG_MAX_WIDTH_RATIO = 0.68F;
    private static final float DIALOG_MAX_HEIGHT_RATIO = 0.68F;
    private ImageView iconIv;
    private final Activity mActivity;
    private final String uid;
    private final String channelcode;
    private final String deviceId;
    private final GameRoleInfo roleInfo;
    private String popUpGameUrl;
    /**
     * Null until a load succeeds; while null every press is treated as opaque.
     */
    private Bitmap displayBitmap;
    /**
     * Set on the press and read on the release.
     */
    private boolean touchDownOnTransparentArea;


    public Image3Dialog(Activity activity, String uid, String channelcode, String deviceId, GameRoleInfo roleInfo) {
        super(activity, "BulletinDialog");
        mActivity = activity;
        this.uid = uid;
        this.channelcode = channelcode;
        this.deviceId = deviceId;
        this.roleInfo = roleInfo;
        showLayout("qk_plugin_image_dialog", "qk_plugin_image_dialog");
    }

    @Override
    public void initViews() {
        iconIv = findView("qk_plugin_image_iv");
    }

    @Override
    public void setListeners() {
        iconIv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true on DOWN is what lets the UP event reach this listener.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchDownOnTransparentArea = displayBitmap != null
                            && isTouchOnTransparentPixel(iconIv, displayBitmap, event.getX(), event.getY());
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Closing on a transparent press skips the isClickAllowed() throttle.
                    if (touchDownOnTransparentArea) {
                        dismiss();
                        return true;
                    }
                    // When isClickAllowed() is false the release is consumed and Connect is not
                    // called.
                    if (!isClickAllowed()) {
                        return true;
                    }
                    try {
                        // If this or the log line throws, dismiss is skipped and the dialog stays
                        // open.
                        Connect.getInstance().c(mActivity, uid, channelcode, deviceId, roleInfo);
                        Log.d("Image3Dialog", "UID: " + uid + " channelcode: " + channelcode + " deviceId: " + deviceId
                                + " RoleID: " + roleInfo.getGameRoleID());
                        dismiss();
                    } catch (Exception e) {
                        Log.d("com.qk.plugin.qkfx", "Gift dialog click failed " + popUpGameUrl);
                    }
                    return true;
                }
                return true;
            }
        });
    }

    /**
     * Needs iconIv from initViews; popUpGameUrl is stored only for the failure log.
     */
    public void showIcon(String popUpImageUrl, String popUpGameUrl) {
        this.popUpGameUrl = popUpGameUrl;
        System.out.println("-------------------------popUpImageUrl:" + popUpImageUrl);
        // Drops the previous bitmap so a pending load can't be hit-tested against an old image.
        displayBitmap = null;
        iconIv.setImageDrawable(mActivity.getDrawable(ResourceUtil.getDrawableId(mActivity, "qk_plugin_dialog_bg")));
        Glide.with(mActivity)
                .load(popUpImageUrl)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        displayBitmap = resource;
                        applyDialogImageSize(resource.getWidth(), resource.getHeight());
                        iconIv.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        displayBitmap = null;
                        // A failed load shows a bundled drawable and leaves the dialog size
                        // unchanged.
                        iconIv.setImageDrawable(mActivity.getDrawable(ResourceUtil.getDrawableId(mActivity, "qk_plugin_dialog_giftcode")));
                    }
                });
    }

    /**
     * Missing mappings count as transparent, so margins around the image close the dialog; only
     * alpha exactly 0 is transparent.
     */
    private boolean isTouchOnTransparentPixel(ImageView imageView, Bitmap bitmap, float touchX, float touchY) {
        int[] bitmapPoint = mapTouchToBitmapPoint(imageView, bitmap, touchX, touchY);
        if (bitmapPoint == null) {
            return true;
        }
        return Color.alpha(bitmap.getPixel(bitmapPoint[0], bitmapPoint[1])) == 0;
    }

    /**
     * Assumes the bitmap is drawn centered and scaled to fit: a 200x100 bitmap in a 400x300 view
     * scales by 2, is drawn at top 50, and a touch at (100,60) maps to pixel (50,5).
     */
    private int[] mapTouchToBitmapPoint(ImageView imageView, Bitmap bitmap, float touchX, float touchY) {
        if (imageView == null || bitmap == null) {
            return null;
        }

        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        if (viewWidth <= 0 || viewHeight <= 0) {
            return null;
        }

        float scale = Math.min((float) viewWidth / bitmap.getWidth(), (float) viewHeight / bitmap.getHeight());
        float displayWidth = bitmap.getWidth() * scale;
        float displayHeight = bitmap.getHeight() * scale;
        float left = imageView.getPaddingLeft() + (viewWidth - displayWidth) / 2.0F;
        float top = imageView.getPaddingTop() + (viewHeight - displayHeight) / 2.0F;
        float localX = touchX - left;
        float localY = touchY - top;
        if (localX < 0 || localY < 0 || localX >= displayWidth || localY >= displayHeight) {
            return null;
        }

        int bitmapX = (int) (localX / scale);
        int bitmapY = (int) (localY / scale);
        // Keeps rounding at the right and bottom edges from producing an index equal to the bitmap
        // size.
        if (bitmapX < 0 || bitmapY < 0 || bitmapX >= bitmap.getWidth() || bitmapY >= bitmap.getHeight()) {
            return null;
        }
        return new int[]{bitmapX, bitmapY};
    }

    private void applyDialogImageSize(int width, int height) {
        // The ratio is width over height, so a 300x600 image passes 0.5.
        int[] dialogSize = resolveDialogSize(DIALOG_MAX_WIDTH_RATIO, DIALOG_MAX_HEIGHT_RATIO, (float) width / height);
        int dialogWidth = dialogSize[0];
        int dialogHeight = dialogSize[1];
        ViewGroup.LayoutParams params = iconIv.getLayoutParams();
        if (params != null) {
            params.width = dialogWidth;
            params.height = dialogHeight;
            iconIv.setLayoutParams(params);
        }
        setDialogSize(dialogWidth, dialogHeight);
    }
}

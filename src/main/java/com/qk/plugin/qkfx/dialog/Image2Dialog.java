/*
 * Shows a remote image in a dialog whose size follows the image's aspect ratio, and treats a press
 * on a fully transparent pixel, or outside the drawn image, as a request to close. showIcon resets
 * the state, shows a background drawable and starts an asynchronous Glide load. When the load
 * succeeds it stores displayBitmap, resizes the view and the dialog, and shows the bitmap. The
 * touch listener checks displayBitmap on press and remembers the outcome in
 * touchDownOnTransparentArea for the release. An opaque release calls Connect.getInstance().b,
 * opens popUpGameUrl in a VIEW intent and dismisses the dialog.
 */
package com.qk.plugin.qkfx.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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

public class Image2Dialog extends BaseDialog2 {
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
     * Null until a Glide load succeeds and reset to null on each showIcon or failure; while null,
     * every press goes down the click path.
     */
    private Bitmap displayBitmap;
    /**
     * Set on ACTION_DOWN and read on ACTION_UP, so the decision follows where the press began, not
     * where it was released.
     */
    private boolean touchDownOnTransparentArea;


    public Image2Dialog(Activity activity, String uid, String channelcode, String deviceId, GameRoleInfo roleInfo) {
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
        // 图标的点击事件
        iconIv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // DOWN must return true, or Android delivers no later events of the gesture and
                // the UP branch never runs.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchDownOnTransparentArea = displayBitmap != null
                            && isTouchOnTransparentPixel(iconIv, displayBitmap, event.getX(), event.getY());
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A press on a transparent area dismisses even when isClickAllowed() would reject
                    // it, so closing the dialog is never throttled.
                    if (touchDownOnTransparentArea) {
                        dismiss();
                        return true;
                    }
                    // When isClickAllowed() is false the release is consumed and nothing is reported
                    // or opened.
                    if (!isClickAllowed()) {
                        return true;
                    }
                    try {
                        // Any exception here, including one from the log line, skips the browser
                        // launch and dismiss; it is only logged and the dialog stays open.
                        Connect.getInstance().b(mActivity, uid, channelcode, deviceId, roleInfo);
                        Log.d("Image2Dialog", "UID: " + uid + " channelcode: " + channelcode + " deviceId: " + deviceId
                                + " RoleID: " + roleInfo.getGameRoleID());
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(popUpGameUrl));
                        // Starts the viewer in its own task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mActivity.startActivity(intent);
                        dismiss();
                    } catch (Exception e) {
                        Log.d("com.qk.plugin.qkfx", "Failed to open browser: " + popUpGameUrl);
                    }
                    return true;
                }
                // MOVE, CANCEL and other actions are consumed without effect.
                return true;
            }
        });
    }

    /**
     * Uses iconIv, so it relies on initViews having run; the Glide callbacks may fire after this
     * returns.
     */
    public void showIcon(String popUpImageUrl, String popUpGameUrl) {
        this.popUpGameUrl = popUpGameUrl;
        System.out.println("-------------------------popUpImageUrl:" + popUpImageUrl);
        // Clears any bitmap from an earlier call so hit tests don't use a stale image while the
        // new one loads.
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
                        // On failure a bundled drawable is shown, the dialog keeps its previous
                        // size, and taps go down the click path.
                        iconIv.setImageDrawable(mActivity.getDrawable(ResourceUtil.getDrawableId(mActivity, "qk_plugin_dialog_hpyl")));
                    }
                });
    }

    /**
     * A point outside the drawn image counts as transparent, so taps in the letterbox margins also
     * dismiss. Only alpha 0 counts; a half-transparent pixel is treated as opaque.
     */
    private boolean isTouchOnTransparentPixel(ImageView imageView, Bitmap bitmap, float touchX, float touchY) {
        int[] bitmapPoint = mapTouchToBitmapPoint(imageView, bitmap, touchX, touchY);
        if (bitmapPoint == null) {
            return true;
        }
        return Color.alpha(bitmap.getPixel(bitmapPoint[0], bitmapPoint[1])) == 0;
    }

    /**
     * Inverts a centered scale-to-fit layout: view 400x300 with no padding and bitmap 200x100 give
     * scale min(2,3)=2, drawn 400x200 at top 50. A touch at (100,60) maps to (50,5), and a touch
     * at (100,20) has localY -30 and returns null.
     */
    private int[] mapTouchToBitmapPoint(ImageView imageView, Bitmap bitmap, float touchX, float touchY) {
        if (imageView == null || bitmap == null) {
            return null;
        }

        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        // Before layout, or when padding takes all the space, there is no area to map into.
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
        // Guards float rounding at the far edge so getPixel never gets an out-of-range coordinate.
        if (bitmapX < 0 || bitmapY < 0 || bitmapX >= bitmap.getWidth() || bitmapY >= bitmap.getHeight()) {
            return null;
        }
        return new int[]{bitmapX, bitmapY};
    }

    private void applyDialogImageSize(int width, int height) {
        // Passes width over height, e.g. 600x300 gives 2.0, with the 0.68 width and height ratios.
        int[] dialogSize = resolveDialogSize(DIALOG_MAX_WIDTH_RATIO, DIALOG_MAX_HEIGHT_RATIO, (float) width / height);
        int dialogWidth = dialogSize[0];
        int dialogHeight = dialogSize[1];
        ViewGroup.LayoutParams params = iconIv.getLayoutParams();
        // Without layout params only the dialog is resized, not the view.
        if (params != null) {
            params.width = dialogWidth;
            params.height = dialogHeight;
            iconIv.setLayoutParams(params);
        }
        setDialogSize(dialogWidth, dialogHeight);
    }
}

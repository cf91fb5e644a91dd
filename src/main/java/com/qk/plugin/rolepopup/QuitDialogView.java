/*
 * Builds the quit dialog's content in code as a white rounded card. The card stacks a centred,
 * scrollable message, a thin grey divider and an orange exit label with id BUTTON_ID, which
 * QuitDialog looks up to attach its click handler. Sizes passed to createLayoutParams are dp and
 * are converted to pixels with the screen density. A long press on the message copies its text to
 * the clipboard and shows a toast.
 */
package com.qk.plugin.rolepopup;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

final class QuitDialogView extends LinearLayout {

	public TextView labelView;
	/**
	 * Fixed id set on the exit label so QuitDialog can find it with findViewById; it has to stay
	 * distinct from any other id in this view tree.
	 */
	public static final int BUTTON_ID = 10004;
	private TextView messageView;
	public TextView tipView;
	private Context context;
	
	public QuitDialogView(Context context, String message) {
		
		super(context);
		this.context = context;
		this.setOrientation(LinearLayout.VERTICAL);
		this.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		this.setBackground(this.createBackgroundDrawable("#FFFFFF"));
		// The built-in text stays when message is null or empty, and otherwise the given message
		// replaces it. messageView and tipView then refer to the same TextView.
		messageView = this.createTipView(
				"由于游戏运营调整,新角色暂时无法进行游戏,给您带来不便敬请见谅。");
		if(!TextUtils.isEmpty(message)){
			messageView.setText(message);
			messageView.setTextSize(14);
		}
		messageView.setOnLongClickListener(new View.OnLongClickListener() { // 长按复制
	        @Override
	        public boolean onLongClick(View view) {
	            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
	            // Copies the shown text, which is the default text when the message is empty.
	            ClipData clip = ClipData.newPlainText("text", messageView.getText());
	            clipboard.setPrimaryClip(clip);
	            Toast.makeText(context, "文本已复制", Toast.LENGTH_LONG).show();
	            return true; //enough, consume the event
	        }
	    });
		// Replaces the spacing set in createTipView, so each line becomes 1.2 times the font
		// height.
		messageView.setLineSpacing(1.0F, 1.2F);
		// Replaces the params set in createTipView with equal values: full width, 20 dp side
		// margins and 24 dp top and bottom margins.
		messageView.setLayoutParams(this.createLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 20, 24, 20, 24));
		this.addView(messageView);
		ImageView divider = new ImageView(this.context);
		// The height of 1 also goes through dpToPx, so the divider is one dp tall, for example 3
		// px at density 3.
		divider.setLayoutParams(this.createLayoutParams(LayoutParams.MATCH_PARENT, 1, 0, 0, 0, 0));
		divider.setBackgroundColor(Color.parseColor("#F4F4F4"));
		this.addView(divider);
		this.addView(this.createButtonLayout("退出游戏"));
	}
	private RelativeLayout createButtonLayout(String text) {
		RelativeLayout relativeLayout = new RelativeLayout(this.context);
		relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		TextView textView = new TextView(this.context);
		textView.setId(BUTTON_ID);
		// The label spans the full width and its text is centred by gravity, so the whole row is
		// the click target.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		// These margins are raw pixels, not dp, unlike the values passed through
		// createLayoutParams.
		layoutParams.setMargins(0, 15, 0, 15);
		textView.setLayoutParams(layoutParams);
		textView.setGravity(Gravity.CENTER);
		textView.setTextColor(Color.parseColor("#FE7300"));
		textView.setTextSize(16.0f);
		textView.setText(text);
		// The colour has alpha 00, so this background is invisible and the card's white shows
		// through the rounded bottom corners.
		relativeLayout.setBackground(this.createRoundedDrawable("#00ffffff"));
		relativeLayout.addView(textView);
		return relativeLayout;
	}
	/**
	 * Converts every argument from dp to px, for example width 240 at density 2 becomes 480 px.
	 * MATCH_PARENT (-1), WRAP_CONTENT (-2) and zero margins pass through unchanged, because dpToPx
	 * leaves values at or below zero as they are.
	 */
	public LinearLayout.LayoutParams createLayoutParams(int width, int height, int left, int top, int right, int bottom) {
		LinearLayout.LayoutParams layoutParams = 
				new LinearLayout.LayoutParams(this.dpToPx(width), this.dpToPx(height));
		layoutParams.setMargins(this.dpToPx(left), this.dpToPx(top), this.dpToPx(right), this.dpToPx(bottom));
		return layoutParams;
	}
	private RelativeLayout createLabelLayout(String text) {
		RelativeLayout relativeLayout = new RelativeLayout(this.context);
		relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		labelView = new TextView(this.context);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		layoutParams.setMargins(0, 10, 0, 15);
		labelView.setLayoutParams(layoutParams);
		labelView.setGravity(Gravity.CENTER);
		labelView.setTextColor(Color.parseColor("#303030"));
		// Label size comes from getLabelTextSize, so it shrinks as screen density grows.
		labelView.setTextSize(this.getLabelTextSize());
		labelView.setText(text);
		relativeLayout.addView(labelView);
		return relativeLayout;
	}
	
	private Drawable createRoundedDrawable(String colorString) {
		int radius = this.dpToPx(5.0f);
		int color = Color.parseColor(colorString);
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setColor(color);
		gradientDrawable.setCornerRadius(radius);
		// Radii go in pairs for top-left, top-right, bottom-right and bottom-left, so only the
		// bottom two corners are rounded; this call overrides the single radius set just before.
		gradientDrawable.setCornerRadii(new float[]{0.0f, 0.0f, 0.0f, 0.0f, radius, radius, radius, radius});
		return gradientDrawable;
	}
	
	private TextView createTipView(String text) {
		this.tipView = new TextView(this.context);
		tipView.setLineSpacing(1.0f, 1.0f);
		tipView.setScrollBarStyle(1);
		tipView.setLayoutParams(this.createLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 20, 24, 20, 24));
		tipView.setTextColor(Color.parseColor("#333333"));
		tipView.setGravity(Gravity.CENTER);
		tipView.setTextSize(14.0f);
		tipView.setText(text);
		// ScrollingMovementMethod lets the message scroll when its text is taller than the view.
		tipView.setMovementMethod(ScrollingMovementMethod.getInstance());
		return tipView;
	}
	private Drawable createBackgroundDrawable(String colorString) {
		int radius = this.dpToPx(10.0f);
		int color = Color.parseColor(colorString);
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setColor(color);
		gradientDrawable.setCornerRadius(radius);
		gradientDrawable.setCornerRadius(radius);
		return gradientDrawable;
	}
	
	private LinearLayout.LayoutParams defaultLayoutParams() {
		return this.createLayoutParams(240, LayoutParams.WRAP_CONTENT, 0, 0, 0, 0);
	}
	private int getLabelTextSize() {
		try {
			// Divides 36 by the density and rounds half up, so density 2 gives 18 and density 3
			// gives 12. If reading the density throws, 36 is used.
			return (int)(36.0f / this.context.getResources().getDisplayMetrics().density + 0.5f);
		}
		catch (Exception ex) {
			return 36;
		}
	}
	private int dpToPx(float dp) {
		// Adding 0.5 before the int cast rounds to the nearest pixel, for example 5 dp at density
		// 1.5 gives 7.5 + 0.5 = 8 px. Zero and negative values are returned as they are, which
		// keeps MATCH_PARENT and WRAP_CONTENT intact.
		return (int)((dp > 0.0f) ? (dp * this.context.getResources().getDisplayMetrics().density + 0.5f) : dp);
	}

}

/*
 * A Button whose background switches between two CrossDrawable tiles: a lighter blue cross tile
 * when idle and a darker one while pressed. Both tiles use the same size and cross length.
 */
package com.qk.plugin.rolepopup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.Button;

final class StateButton extends Button {

	private StateButton(Context context) {
		super(context);
		// The default tile is 60 by 60 raw pixels with a 26 px cross, not converted from dp.
		this.setBackgroundDrawable(StateButton.createStateDrawable(60, 60, 26));
	}

	private void updateBackground(int width, int height, int crossSize) {
		this.setBackgroundDrawable(StateButton.createStateDrawable(width, height, crossSize));
	}

	private static Drawable createStateDrawable(int width, int height, int crossSize) {
		CrossDrawable normalDrawable = new CrossDrawable();
		normalDrawable.drawCross(width, height, crossSize, "#e026adf0");
		CrossDrawable pressedDrawable = new CrossDrawable();
		pressedDrawable.drawCross(width, height, crossSize, "#e01974a1");
		StateListDrawable stateListDrawable = new StateListDrawable();
		// The negated state matches "not pressed".
		stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
		stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, normalDrawable);
		return stateListDrawable;
		
	}

}

/*
 * Dims a button's background to half its alpha while it is pressed and restores it on release, all
 * inside onDraw. captureBaseAlpha records the starting alpha once, and wasPressed makes setAlpha
 * run only when the pressed state changes rather than on every frame.
 */
package com.pingan.course.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Button;

public class AlphaButtonView extends Button{
	
	/**
	 * Zero means not captured yet, so a background whose own alpha is 0 gets re-read on each draw.
	 */
	private int baseAlpha = 0;
	private boolean wasPressed;
	
	public AlphaButtonView(Context context) {
		super(context);
	}
	public AlphaButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public AlphaButtonView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void captureBaseAlpha(Drawable background) {
		if (baseAlpha == 0) {
	             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
	                     baseAlpha = background.getAlpha();
	             } else {
	                     // Drawable.getAlpha is unavailable before KitKat, so full opacity is
	                     // assumed; pressing then gives 255 / 2 = 127.
	                     baseAlpha = 255;
	             }
	     }
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		Drawable background = getBackground();
		if (background != null) {
			captureBaseAlpha(background);
			boolean pressed = isPressed();
			// Halve the background alpha while pressed; mutated first, so buttons sharing the
			// drawable resource keep theirs
			if (pressed != wasPressed) {
				wasPressed = pressed;
				background.mutate().setAlpha(pressed ? baseAlpha / 2 :  baseAlpha);
			}
		}
		super.onDraw(canvas);
	}
	
	
	
	
}

/*
 * Stand-in for the AdMob banner (com.google.ads), an ad service that can't be had here: a plain
 * View that the layouts hold, whose loadAd takes the request and shows nothing.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	/**
	 * Ignores the layout's ad attributes, which the SDK reads.
	 */
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
	}
}

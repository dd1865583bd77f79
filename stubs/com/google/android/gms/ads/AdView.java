// Stand-in for the ad service's banner view: the ad service is not rebuilt here. It inflates from a
// layout and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Takes the request; no ad is fetched or shown. */
	public void loadAd(AdRequest request) {
	}
}

// Stand-in for the ad service's banner (the ad SDK is not rebuilt here): a grey bar that
// holds the banner's place; loadAd loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.GRAY);
    }

    public void loadAd(AdRequest request) {
    }
}

// Stand-in for the ad service's banner view, which no registry here serves: it loads and shows no ad,
// and holds no view, so it takes no room.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The real AdView fetches and shows a banner for the request; this stub ignores it.
     */
    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }
}

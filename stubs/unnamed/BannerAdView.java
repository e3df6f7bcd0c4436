package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for an ad network's banner view: once loaded it shows a plain "Ad" of the banner's
 * size, at once and with no network.
 */
public class BannerAdView extends TextView {
    private BannerAdSize size = BannerAdSize.BANNER;

    public BannerAdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setAdSize(BannerAdSize size) {
        this.size = size;
    }

    public void setAdUnitId(String id) {
    }

    public void loadAd(AdRequestData request) {
        setText("Ad");
        setBackgroundColor(Color.LTGRAY);
        float density = getResources().getDisplayMetrics().density;
        setWidth(Math.round(size.widthDp * density));
        setHeight(Math.round(size.heightDp * density));
    }
}

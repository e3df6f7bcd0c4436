package funny.faceapp.gender.changer.photo.editor.splash;

import android.os.Bundle;

import funny.faceapp.gender.changer.photo.editor.R;

import unnamed.AdHelper;

/**
 * The exit screen reached when online, which also shows a banner ad.
 */
public class MainActivity extends Exit_Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdHelper.loadBannerAd(this, findViewById(R.id.banner_container), AdHelper.adUnitC);
    }
}

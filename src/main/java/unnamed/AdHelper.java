/*
 * Static store shared across the app: ad unit and placement ids, the two interstitial ads, a
 * shared bitmap, and int arrays of drawable ids and plain int values used as option lists.
 * loadInterstitialAd and loadSecondInterstitialAd create the interstitials in static fields that
 * SplashActivity later checks and shows, so they must run before any show. isNetworkAvailable
 * gates banner loading here and the online branches of callers. scanImages appends qualifying file
 * paths to the static imagePaths list, which nothing here clears.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import funny.faceapp.gender.changer.photo.editor.R;

import java.io.File;
import java.util.ArrayList;

public class AdHelper {
    public static String appsJsonUrl = "http://apps.example/json/apps.php";
    public static String privacyPolicyUrl = "https://policy.example/privacy";
    /**
     * Filled by scanImages and never cleared here, so scanning the same directory twice lists each
     * image twice.
     */
    public static ArrayList<String> imagePaths = new ArrayList<String>();


    /**
     * Ad unit ids in the mobile-ads format. SplashActivity passes secondInterstitialAdUnit and
     * interstitialAdUnit to the two interstitial loaders.
     */
    public static String adUnitC = "ca-app-pub-0000000000000000/0000000000";
    public static String adUnitD = "ca-app-pub-0000000000000000/0000000000";
    public static String adUnitE = "ca-app-pub-0000000000000000/0000000000";
    public static String adUnitF = "ca-app-pub-0000000000000000/0000000000";
    public static String adUnitG = "ca-app-pub-0000000000000000/0000000000";
    public static String adUnitH = "ca-app-pub-0000000000000000/0000000000";
    public static String adUnitI = "ca-app-pub-0000000000000000/0000000000";
    public static String adUnitJ = "ca-app-pub-0000000000000000/0000000000";
    public static String secondInterstitialAdUnit = "ca-app-pub-0000000000000000/0000000000";
    public static String adUnitL = "ca-app-pub-0000000000000000/0000000000";
    public static String adUnitM = "ca-app-pub-0000000000000000/0000000000";
    public static String adUnitN = "ca-app-pub-0000000000000000/0000000000";
    public static String interstitialAdUnit = "ca-app-pub-0000000000000000/0000000000";
    public static String adUnitP = "ca-app-pub-0000000000000000/0000000000";
    public static String adUnitQ = "ca-app-pub-0000000000000000/0000000000";
    public static String adUnitR = "ca-app-pub-0000000000000000/0000000000";
    public static String adUnitS = "ca-app-pub-0000000000000000/0000000000";
    public static String adUnitT = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Native placement ids. SplashActivity uses nativeAdPlacementId for its native ad.
     */
    public static String nativeAdPlacementId = "0000000000000000_0000000000000000";
    public static String placeholderIdV = "0000000000000000_0000000000000000";
    public static String placeholderIdW = "0000000000000000_0000000000000000";
    public static String placeholderIdX = "0000000000000000_0000000000000000";
    public static String appKey;

    /**
     * Each load call reassigns these, so a show check targets the most recently created ad.
     */
    public static InterstitialAd interstitialAd;
    public static InterstitialAd secondInterstitialAd;
    public static Bitmap bitmap;
    public static int[] colorPalette = new int[]{14787954, 16097625, 14912318, 11432003, 13137709, 12282422, 15768955, 13459502, 9926487, 7163944, 12996379, 9917223, 5386776, 16227441, 14709049, 7228714, 4273700, 11299401, 5324075, 8278597, 5714456, 3415051};
    public static int[] hairStyleIcons = new int[]{R.drawable.hair_1, R.drawable.hair_2, R.drawable.hair_3, R.drawable.hair_4, R.drawable.hair_5, R.drawable.hair_6, R.drawable.hair_7, R.drawable.hair_8, R.drawable.hair_9, R.drawable.hair_10, R.drawable.hair_11, R.drawable.hair_12, R.drawable.hair_13, R.drawable.hair_14, R.drawable.hair_15, R.drawable.hair_16, R.drawable.hair_17, R.drawable.hair_18, R.drawable.hair_19, R.drawable.hair_20, R.drawable.hair_21, R.drawable.hair_22, R.drawable.hair_23, R.drawable.hair_24, R.drawable.hair_25, R.drawable.hair_26, R.drawable.hair_27, R.drawable.hair_28, R.drawable.hair_29, R.drawable.hair_30};
    /**
     * skin14 is not listed, so from index 13 on each entry is numbered one higher than its
     * position plus one. Index 13 holds skin15 and index 21 holds skin23, for 22 entries in all.
     */
    public static int[] skinToneIcons = new int[]{R.drawable.skin1, R.drawable.skin2, R.drawable.skin3, R.drawable.skin4, R.drawable.skin5, R.drawable.skin6, R.drawable.skin7, R.drawable.skin8, R.drawable.skin9, R.drawable.skin10, R.drawable.skin11, R.drawable.skin12, R.drawable.skin13, R.drawable.skin15, R.drawable.skin16, R.drawable.skin17, R.drawable.skin18, R.drawable.skin19, R.drawable.skin20, R.drawable.skin21, R.drawable.skin22, R.drawable.skin23};
    /**
     * 30 values, the same count as hairStyleIcons.
     */
    public static int[] hairColors = {2960944, 2631466, 4341825, 4405819, 3617075, 3881533, 4996667, 3221545, 5063489, 6641744, 9267279, 5655621, 15125672, 4603195, 11637894, 12080697, 2631979, 5391420, 10586477, 4658713, 2496801, 4530469, 6561055, 4005406, 5193789, 3616048, 4798510, 3218976, 9785910, 4601393};
    /**
     * Each icon array from here down holds 20 drawable ids in numbered order, so index i holds the
     * resource numbered i+1.
     */
    public static int[] absIcons = new int[]{R.drawable.abs1, R.drawable.abs2, R.drawable.abs3, R.drawable.abs4, R.drawable.abs5, R.drawable.abs6, R.drawable.abs7, R.drawable.abs8, R.drawable.abs9, R.drawable.abs10, R.drawable.abs11, R.drawable.abs12, R.drawable.abs13, R.drawable.abs14, R.drawable.abs15, R.drawable.abs16, R.drawable.abs17, R.drawable.abs18, R.drawable.abs19, R.drawable.abs20};
    public static int[] beardIcons = new int[]{R.drawable.beard1, R.drawable.beard2, R.drawable.beard3, R.drawable.beard4, R.drawable.beard5, R.drawable.beard6, R.drawable.beard7, R.drawable.beard8, R.drawable.beard9, R.drawable.beard10, R.drawable.beard11, R.drawable.beard12, R.drawable.beard13, R.drawable.beard14, R.drawable.beard15, R.drawable.beard16, R.drawable.beard17, R.drawable.beard18, R.drawable.beard19, R.drawable.beard20};
    public static int[] chestIcons = new int[]{R.drawable.chest1, R.drawable.chest2, R.drawable.chest3, R.drawable.chest4, R.drawable.chest5, R.drawable.chest6, R.drawable.chest7, R.drawable.chest8, R.drawable.chest9, R.drawable.chest10, R.drawable.chest11, R.drawable.chest12, R.drawable.chest13, R.drawable.chest14, R.drawable.chest15, R.drawable.chest16, R.drawable.chest17, R.drawable.chest18, R.drawable.chest19, R.drawable.chest20};
    public static int[] contactLensIcons = new int[]{R.drawable.color_contact1, R.drawable.color_contact2, R.drawable.color_contact3, R.drawable.color_contact4, R.drawable.color_contact5, R.drawable.color_contact6, R.drawable.color_contact7, R.drawable.color_contact8, R.drawable.color_contact9, R.drawable.color_contact10, R.drawable.color_contact11, R.drawable.color_contact12, R.drawable.color_contact13, R.drawable.color_contact14, R.drawable.color_contact15, R.drawable.color_contact16, R.drawable.color_contact17, R.drawable.color_contact18, R.drawable.color_contact19, R.drawable.color_contact20};
    public static int[] floralIcons = new int[]{R.drawable.floral_decoration1, R.drawable.floral_decoration2, R.drawable.floral_decoration3, R.drawable.floral_decoration4, R.drawable.floral_decoration5, R.drawable.floral_decoration6, R.drawable.floral_decoration7, R.drawable.floral_decoration8, R.drawable.floral_decoration9, R.drawable.floral_decoration10, R.drawable.floral_decoration11, R.drawable.floral_decoration12, R.drawable.floral_decoration13, R.drawable.floral_decoration14, R.drawable.floral_decoration15, R.drawable.floral_decoration16, R.drawable.floral_decoration17, R.drawable.floral_decoration18, R.drawable.floral_decoration19, R.drawable.floral_decoration20};
    public static int[] hairIcons = new int[]{R.drawable.hair1, R.drawable.hair2, R.drawable.hair3, R.drawable.hair4, R.drawable.hair5, R.drawable.hair6, R.drawable.hair7, R.drawable.hair8, R.drawable.hair9, R.drawable.hair10, R.drawable.hair11, R.drawable.hair12, R.drawable.hair13, R.drawable.hair14, R.drawable.hair15, R.drawable.hair16, R.drawable.hair17, R.drawable.hair18, R.drawable.hair19, R.drawable.hair20};
    public static int[] sunglassIcons = new int[]{R.drawable.sunglass1, R.drawable.sunglass2, R.drawable.sunglass3, R.drawable.sunglass4, R.drawable.sunglass5, R.drawable.sunglass6, R.drawable.sunglass7, R.drawable.sunglass8, R.drawable.sunglass9, R.drawable.sunglass10, R.drawable.sunglass11, R.drawable.sunglass12, R.drawable.sunglass13, R.drawable.sunglass14, R.drawable.sunglass15, R.drawable.sunglass16, R.drawable.sunglass17, R.drawable.sunglass18, R.drawable.sunglass19, R.drawable.sunglass20};
    public static int[] tattooIcons = new int[]{R.drawable.tattoo1, R.drawable.tattoo2, R.drawable.tattoo3, R.drawable.tattoo4, R.drawable.tattoo5, R.drawable.tattoo6, R.drawable.tattoo7, R.drawable.tattoo8, R.drawable.tattoo9, R.drawable.tattoo10, R.drawable.tattoo11, R.drawable.tattoo12, R.drawable.tattoo13, R.drawable.tattoo14, R.drawable.tattoo15, R.drawable.tattoo16, R.drawable.tattoo17, R.drawable.tattoo18, R.drawable.tattoo19, R.drawable.tattoo20};
    public static int[] urbanIcons = new int[]{R.drawable.urban1, R.drawable.urban2, R.drawable.urban3, R.drawable.urban4, R.drawable.urban5, R.drawable.urban6, R.drawable.urban7, R.drawable.urban8, R.drawable.urban9, R.drawable.urban10, R.drawable.urban11, R.drawable.urban12, R.drawable.urban13, R.drawable.urban14, R.drawable.urban15, R.drawable.urban16, R.drawable.urban17, R.drawable.urban18, R.drawable.urban19, R.drawable.urban20};


    /**
     * Does nothing when offline, and nothing here retries later. When online, a banner-size view
     * is added to the container and then its request is sent.
     */
    public static void loadBannerAd(Context context,RelativeLayout adContainer,String id) {
        if (isNetworkAvailable(context)) {
            AdView adView = new AdView(context);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(id);
            adContainer.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    /**
     * Replaces the static interstitialAd on each call. After the listener is attached, each failed
     * load at once sends a new request, with no limit or delay, until one succeeds.
     */
    public static void loadInterstitialAd(Context context, String id) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(id);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Retry loading after a failed request
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }

        });


    }


    /**
     * Walks the directory's entries from last to first, so imagePaths receives them in reverse
     * listing order.
     */
    public static void scanImages(File dir){
        File[] files=dir.listFiles();
        if(files!=null) {
            for (int i = files.length-1; i >=0; i--) {
                String path=files[i].toString();
                File file = new File(path);
                Log.d(file.length()+"",file.length()+"");
                // Entries of 1024 bytes or less are only logged and skipped. Larger ones are added
                // when the path contains .jpg, .png or .jpeg anywhere, not just at the end. For
                // example, a 1024-byte file is skipped, a 1025-byte image.png is added, and
                // a.jpg.bak also matches.
                if (file.length() <= 1024) {
                    Log.i("Invalid Image","Delete Image");
                }
                else if(file.toString().contains(".jpg") || file.toString().contains(".png") || file.toString().contains(".jpeg")){
                    imagePaths.add(path);
                }
                System.out.println(path);
            }
        }
        else
        {
            System.out.println("Empty Folder")  ;
        }
    }

    /**
     * True only when an active network exists and reports connected. A network that is still
     * connecting counts as unavailable.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Same pattern as loadInterstitialAd, applied to the second field: created, requested, and
     * re-requested on every failure.
     */
    public static void loadSecondInterstitialAd(final Context context, String id) {
        secondInterstitialAd = new InterstitialAd(context);
        secondInterstitialAd.setAdUnitId(id);
        secondInterstitialAd.loadAd(new AdRequest.Builder().build());
        secondInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

                secondInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

        });
    }

}

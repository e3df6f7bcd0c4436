/*
 * Start screen that shows the policy dialog on first run, loads a native ad and two interstitials,
 * asks for storage permissions, and routes its three buttons. The photo button opens an image
 * picker, and the picked Uri returns through onActivityResult to startCrop. uCrop writes the crop
 * into cacheImageUri, and handleCropResult passes the result to openEditor. cacheImageUri and
 * nativeAd are static and shared, and onCreate must set cacheImageUri before any crop starts. The
 * other two buttons open MyCreationActivity or the store page, and the back button's target
 * depends on network state.
 */
package funny.faceapp.gender.changer.photo.editor.splash;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.appevents.AppEventsLogger;
import com.yalantis.ucrop.UCrop;

import funny.faceapp.gender.changer.photo.editor.Edit_Activity;
import funny.faceapp.gender.changer.photo.editor.R;
import funny.faceapp.gender.changer.photo.editor.activity.MyCreationActivity;

import java.io.File;

import unnamed.AdHelper;

public class SplashActivity extends Activity implements View.OnClickListener {

    private ImageView photoViewButton;
    private ImageView myCreationButton;
    private ImageView rateButton;
    private int storagePermissionRequest = 907;
    /**
     * Request code for the picker chooser. onActivityResult compares against it to tell a picked
     * image apart from a uCrop result.
     */
    private int pickImageRequest = 1001;
    /**
     * Crop destination, set in onCreate to one fixed file in the cache dir, so each crop
     * overwrites the previous one.
     */
    public static Uri cacheImageUri;//Global file path to store our pic
    String sampleCropImageName = "SampleCropImage.jpeg";
    public static NativeAd nativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dialog is its own window, so it can be shown before setContentView. A missing marker
        // directory means the policy has not been accepted yet.
        if (!isThereDir()) {
            ShowDialog();
        }

        setContentView(R.layout.activity_splash);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        LinearLayout nativeAdContainer = findViewById(R.id.native_ad_container);
        loadNativeAd(this, nativeAdContainer, AdHelper.nativeAdPlacementId, NativeAdView.Type.HEIGHT_400);
        AdHelper.loadSecondInterstitialAd(SplashActivity.this, AdHelper.secondInterstitialAdUnit);
        AdHelper.loadInterstitialAd(SplashActivity.this, AdHelper.interstitialAdUnit);
        // Must be set before any crop starts, because startCrop passes it as uCrop's destination.
        cacheImageUri = Uri.fromFile(new File(getCacheDir(), sampleCropImageName));
        // hasAllPermissions also requires CAMERA, but requestStoragePermissions asks only for the
        // two storage permissions. Camera is requested from the creations button.
        if (!hasAllPermissions()) {
            requestStoragePermissions();
        }
        photoViewButton = findViewById(R.id.btnPV);
        myCreationButton = findViewById(R.id.btnMC);
        rateButton = findViewById(R.id.btnRate);
        photoViewButton.setOnClickListener(this);
        myCreationButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);

    }


    /**
     * The privacyPolicy directory under the app files dir acts as a persisted accepted flag.
     * makeDir creates it when the dialog is accepted, so later launches skip the dialog.
     */
    public boolean isThereDir() {
        String filesDir = getFilesDir().getAbsolutePath();
        String dirpath = filesDir + File.separator + "privacyPolicy";
        File policyDir = new File(dirpath);
        return policyDir.exists();
    }

    /**
     * Returns true only if the directory already existed. When it has to create it, it returns
     * false whether or not mkdirs succeeded, and the accept handler ignores the result.
     */
    public boolean makeDir() {
        String filesDir = getFilesDir().getAbsolutePath();
        String dirpath = filesDir + File.separator + "privacyPolicy";
        File policyDir = new File(dirpath);
        boolean dirExist = false;
        if (policyDir.exists()) {
            dirExist = true;
        } else {
            policyDir.mkdirs();
            dirExist = false;
        }

        return dirExist;
    }

    /**
     * Back and outside touches cannot cancel it, so the accept button is the only way out. That
     * button records acceptance through makeDir before dismissing.
     */
    public void ShowDialog() {
        final Dialog dialog;
        dialog = new Dialog(this);
        dialog.setTitle("Welcome to our software");
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_loading);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView policyText = dialog.findViewById(R.id.textView3);
        policyText.setText(Html.fromHtml("<a href=\"https://policy.example/privacy\">Privacy Policy and Terms</a> "));
        // Without LinkMovementMethod the anchor text would show but tapping it would do nothing.
        policyText.setMovementMethod(LinkMovementMethod.getInstance());

        View acceptButton = dialog.findViewById(R.id.acceptbtn);
        acceptButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                makeDir();
                dialog.dismiss();

            }
        });
    }

    /**
     * When offline, only a toast is shown and no intent is sent.
     */
    private void rateApp() {
        if (AdHelper.isNetworkAvailable(SplashActivity.this)) {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_DOCUMENT with MULTIPLE_TASK opens the store in its own task, and NO_HISTORY
            // drops it from the back stack once the user leaves.
            myAppLinkToMarket.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(myAppLinkToMarket);
            } catch (ActivityNotFoundException e) {
                // Reached when no installed app handles the market scheme, so the store's web page
                // is opened instead.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        } else {
            Toast.makeText(getApplicationContext(), "No Internet Conection Available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Static so any Context can call it. The Uri travels as a string under the imageUri extra, and
     * CLEAR_TOP removes activities above an existing editor in the task.
     */
    public static void openEditor(Context context, Uri imageUri) {


        Intent intent = new Intent(context, Edit_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("imageUri", imageUri.toString());
        context.startActivity(intent);


    }

    private void handleCropResult(Intent result) {
        // getOutput reads the output Uri from the result intent, which is the cacheImageUri given
        // to startCrop.
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            openEditor(SplashActivity.this, resultUri);
            Log.v("uriString", resultUri.toString());
        } else {
            Toast.makeText(SplashActivity.this, " ", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * uCrop is started for this activity with UCrop.REQUEST_CROP, so its result comes back through
     * onActivityResult. Output is PNG at quality 100.
     */
    private void startCrop(Uri uri) {
        UCrop uCrop = UCrop.of(uri, cacheImageUri);
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(100);
        options.setColor(Color.BLACK);

        uCrop = uCrop.withOptions(options);
        uCrop.start(SplashActivity.this);

    }

    /**
     * Request code 1 is the only code that onRequestPermissionsResult matches.
     */
    private void requestStoragePermissions() {
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        }, 1);
    }

    /**
     * Runs for RESULT_ERROR whatever the request code, and shows uCrop's message when it supplied
     * one.
     */
    private void handleCropError(Intent result) {
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Toast.makeText(SplashActivity.this, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(SplashActivity.this, " ", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Load errors are ignored, so on failure the container stays empty. On load, the ad is
     * rendered in the given type and appended to the adView layout.
     */
    public void loadNativeAd(final Context context, final LinearLayout adView, final String placementId, final NativeAdView.Type type) {
        nativeAd = new NativeAd(context, placementId);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                View nativeAdView = NativeAdView.render(context, nativeAd, type);
                adView.addView(nativeAdView);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeAd.loadAd();
    }

    /**
     * True only when read storage, write storage and camera are all granted.
     */
    public boolean hasAllPermissions() { // Checks storage and camera permissions
        return ContextCompat.checkSelfPermission(SplashActivity.this.getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(SplashActivity.this.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(SplashActivity.this.getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Sets this activity's own result code on every callback, before any branch runs.
        setResult(125);
        if (resultCode == Activity.RESULT_OK) {
            // A picked image is not opened directly. It goes to startCrop, and the editor opens
            // only after the crop comes back with UCrop.REQUEST_CROP.
            if (requestCode == pickImageRequest) {
                if (data.getData() != null) {
                    Uri imageUri = data.getData();
                    startCrop(imageUri);

                } else {
                    Toast.makeText(SplashActivity.this, "Can\\'t Retrive Selected Image", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                handleCropResult(data);
            }

        }

        // Checked outside the RESULT_OK branch because uCrop reports failure with its own result
        // code.
        if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not just finish. When online it starts MainActivity and when offline it starts
        // Exit_Activity, both with CLEAR_TOP.
        if (AdHelper.isNetworkAvailable(SplashActivity.this)) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, Exit_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPV:
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_PICK);
                startActivityForResult(Intent.createChooser(intent, getString(R.string.label_select_picture)), pickImageRequest);
                // onCreate created secondInterstitialAd before the listeners were attached, so it
                // is non-null here. It is shown only once loaded.
                if (AdHelper.secondInterstitialAd.isLoaded()) {
                    AdHelper.secondInterstitialAd.show();
                }
                break;
            case R.id.btnMC:
                // From API 23, camera and read storage are checked at run time. If either is
                // missing, both are requested with code 112 and the screen is not opened, so the
                // user must tap again after granting. Below API 23 the permissions come with
                // install, so the screen opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                        ActivityCompat.requestPermissions(SplashActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                                112);

                    } else {
                        Intent creationsIntent = new Intent(this, MyCreationActivity.class);
                        startActivity(creationsIntent);
                        // Shown only when an interstitial has finished loading. Otherwise the user
                        // goes straight to the creations screen.
                        if (AdHelper.interstitialAd != null && AdHelper.interstitialAd.isLoaded()) {
                            AdHelper.interstitialAd.show();
                        }

                    }
                } else {

                    Intent creationsIntent = new Intent(this, MyCreationActivity.class);
                    startActivity(creationsIntent);
                    if (AdHelper.interstitialAd != null && AdHelper.interstitialAd.isLoaded()) {
                        AdHelper.interstitialAd.show();
                    }
                }

                break;
            case R.id.btnRate:
                rateApp();

                break;
        }
    }



    @Override
    protected void onDestroy() {
        // Releases the static native ad together with the activity.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 1, from requestStoragePermissions, is matched, and the results are read into
        // locals with no further action. Code 112 from the creations button matches no case.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0) {
                    boolean readExternalFile = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean writeExternalFile = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                }
        }
    }

}

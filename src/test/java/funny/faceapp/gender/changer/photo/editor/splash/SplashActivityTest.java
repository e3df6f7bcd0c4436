/*
 * Tests the start screen and the paths it opens, and provides the launch, open, picture and
 * setOnline helpers that the other test classes share. Robolectric records started activities
 * instead of running them, so each path takes the recorded intent and builds the next screen with
 * open(). Results are handed back by calling onActivityResult directly. The network is online
 * unless setOnline(false) is called, and permissions are absent unless a test grants them.
 */
package funny.faceapp.gender.changer.photo.editor.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.yalantis.ucrop.UCropActivity;

import funny.faceapp.gender.changer.photo.editor.Edit_Activity;
import funny.faceapp.gender.changer.photo.editor.R;
import funny.faceapp.gender.changer.photo.editor.activity.MyCreationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.AdHelper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashActivityTest {

    /** The start screen as a user's launch brings it up. */
    public static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * Keeping the current active network leaves the device online; null leaves the start screen
     * with no network.
     */
    public static void setOnline(boolean online) {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(online ? connectivity.getActiveNetworkInfo() : null);
    }

    /** Writes a PNG whose pixel (x, y) has red x and green y. */
    public static File picture(File file, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Blue is x * y mod 256. Every channel wraps past 255, so in a picture wider than
                // 256, column 300 has red 44.
                bitmap.setPixel(x, y, Color.rgb(x % 256, y % 256, x * y % 256));
            }
        }
        // The parent folder is created first, so callers can name a file in a folder that does not
        // exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Plays the system's part: builds the screen that was started, checking it is the expected one. */
    public static <T extends Activity> T open(Class<T> screen, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** Picks the picture on the start screen and returns the crop screen that this starts. */
    private static UCropActivity pickAndCrop(SplashActivity splash, File photo) {
        // Delivers what the picker would return: request code 1001 with the file's URI as data.
        splash.onActivityResult(1001, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The start screen answers by starting the crop screen for a result under code 69, which
        // returnResult passes back.
        ShadowActivity.IntentForResult crop = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(69, crop.requestCode);
        UCropActivity cropScreen = open(UCropActivity.class, crop.intent);
        return cropScreen;
    }

    /** Hands the crop screen's result back to the start screen, as the system does. */
    private static void returnResult(SplashActivity splash, UCropActivity cropScreen) {
        // The crop screen's code and intent are passed on unchanged, whether the crop succeeded or
        // failed.
        splash.onActivityResult(69, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
    }

    private static ViewGroup cropColumn(UCropActivity cropScreen) {
        // The tests use child 0 of this column as the crop view and child 1 as the button that
        // writes the crop.
        return (ViewGroup) ((ViewGroup) cropScreen.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void privacyDialogShowsUntilAccepted() {
        SplashActivity splash = launch();
        // The privacy dialog opens during launch.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Privacy Policy and Terms ", ((TextView) dialog.findViewById(R.id.textView3)).getText().toString());
        dialog.findViewById(R.id.acceptbtn).performClick();
        assertFalse(dialog.isShowing());
        // Acceptance is recorded as a file in the app's files folder, which the second launch
        // finds.
        assertTrue(new File(splash.getFilesDir(), "privacyPolicy").exists());

        // Resetting clears the recorded dialog, so null means the second launch showed none.
        ShadowDialog.reset();
        launch();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void storagePermissionsAskedAtLaunchUnlessAllGranted() {
        ShadowActivity.PermissionsRequest request = shadowOf(launch()).getLastRequestedPermission();
        // The launch request uses code 1 and lists write storage second.
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[1]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // With all three permissions granted, launch asks for nothing.
        assertNull(shadowOf(launch()).getLastRequestedPermission());
    }

    @Test
    public void rateOpensTheStoreOnlineAndShowsAToastOffline() {
        SplashActivity splash = launch();
        // Drops anything started during launch, so the next read belongs to the click.
        shadowOf(splash).clearNextStartedActivities();
        splash.findViewById(R.id.btnRate).performClick();
        assertEquals("market://details?id=" + splash.getPackageName(), shadowOf(splash).getNextStartedActivity().getDataString());

        // With nothing to handle market://, the web store page opens in a browser.
        Application application = RuntimeEnvironment.getApplication();
        // With activity checking on, starting an intent that nothing handles fails, which is what
        // sends the click to its fallback. The browser entry added below is what lets the web
        // intent resolve.
        shadowOf(application).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + splash.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = shadowOf(application.getPackageManager()).addActivityIfNotPresent(new ComponentName("browser", "browser.Browser"));
        shadowOf(application.getPackageManager()).addResolveInfoForIntent(web, browser);
        splash.findViewById(R.id.btnRate).performClick();
        assertEquals(web.getData(), shadowOf(splash).getNextStartedActivity().getData());

        setOnline(false);
        splash.findViewById(R.id.btnRate).performClick();
        // Offline, the click starts nothing and only shows a toast.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals("No Internet Conection Available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backLeadsToAnExitScreenWhereYesEndsTheTaskAndNoReturns() {
        SplashActivity splash = launch();
        splash.onBackPressed();
        // Online, back opens the exit screen subclass that also loads a banner.
        MainActivity online = open(MainActivity.class, shadowOf(splash).getNextStartedActivity());
        TextView banner = (AdView) ((ViewGroup) online.findViewById(R.id.banner_container)).getChildAt(0);
        assertEquals("Ad", banner.getText().toString());
        online.findViewById(R.id.btnYes).performClick();
        // Yes calls finishAffinity, so the exit screen is finishing.
        assertTrue(online.isFinishing());

        setOnline(false);
        splash.onBackPressed();
        // Offline, back opens the plain exit screen.
        Exit_Activity offline = open(Exit_Activity.class, shadowOf(splash).getNextStartedActivity());
        offline.findViewById(R.id.btnNo).performClick();
        assertTrue(offline.isFinishing());
        // No finishes only the exit screen, and the start screen keeps running.
        assertFalse(splash.isFinishing());
    }

    @Test
    public void pickedPhotoGoesThroughTheCropScreenIntoTheEditor() throws IOException {
        SplashActivity splash = launch();
        splash.findViewById(R.id.btnPV).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(1001, chooser.requestCode);
        // The start screen launches a chooser whose wrapped intent is the actual pick.
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        UCropActivity cropScreen = pickAndCrop(splash, picture(new File(splash.getFilesDir(), "photo.png"), 60, 40));
        // Clicking the crop button without dragging writes the whole picture, hence 60 by 40.
        cropColumn(cropScreen).getChildAt(1).performClick();
        returnResult(splash, cropScreen);
        Intent editor = shadowOf(splash).getNextStartedActivity();
        open(Edit_Activity.class, editor);
        // The editor receives the cached crop location as a string extra.
        assertEquals(SplashActivity.cacheImageUri.toString(), editor.getStringExtra("imageUri"));
        Bitmap cropped = BitmapFactory.decodeFile(new File(splash.getCacheDir(), "SampleCropImage.jpeg").getPath());
        assertEquals(60, cropped.getWidth());
        assertEquals(40, cropped.getHeight());
    }

    @Test
    public void draggedRectangleIsWhatTheCropScreenWrites() throws IOException {
        SplashActivity splash = launch();
        UCropActivity cropScreen = pickAndCrop(splash, picture(new File(splash.getFilesDir(), "photo.png"), 200, 100));
        // The picture is fitted to the view's width, so a picture pixel is w / 200 view pixels.
        View cropView = cropColumn(cropScreen).getChildAt(0);
        float w = cropView.getWidth(), middle = cropView.getHeight() / 2f, scale = w / 200;
        // The drag from w/4 to 3w/4 spans half the view, which is 100 picture pixels. Vertically,
        // middle ± 20 * scale spans 40 picture pixels around the centre.
        cropView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, w / 4, middle - 20 * scale, 0));
        cropView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, w * 3 / 4, middle + 20 * scale, 0));
        cropColumn(cropScreen).getChildAt(1).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        Bitmap cropped = BitmapFactory.decodeFile(SplashActivity.cacheImageUri.getPath());
        // A tolerance of 1 allows for rounding when view pixels are mapped back to picture pixels.
        assertEquals(100, cropped.getWidth(), 1);
        assertEquals(40, cropped.getHeight(), 1);
        // The crop's left edge is picture column 50, a quarter of 200, and that column's red
        // equals its x.
        assertEquals(50, Color.red(cropped.getPixel(0, 0)));
    }

    @Test
    public void pickWithoutDataAndCropErrorShowToasts() {
        SplashActivity splash = launch();
        // A result with no data gives an error toast and starts no crop.
        splash.onActivityResult(1001, Activity.RESULT_OK, new Intent());
        assertEquals("Can\\'t Retrive Selected Image", ShadowToast.getTextOfLatestToast());

        UCropActivity cropScreen = pickAndCrop(splash, new File(splash.getFilesDir(), "missing.png"));
        // A missing file makes the crop screen finish at once with result code 96.
        assertEquals(96, shadowOf(cropScreen).getResultCode());
        assertTrue(cropScreen.isFinishing());
        returnResult(splash, cropScreen);
        // The error toast names the missing file.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("missing.png"));
    }

    @Test
    public void nativeAdLandsAndEachButtonShowsItsInterstitial() {
        // Both permissions are granted so that the creations button opens its screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        SplashActivity splash = launch();
        ViewGroup container = (ViewGroup) splash.findViewById(R.id.native_ad_container);
        assertEquals("Ad", ((TextView) container.getChildAt(0)).getText().toString());
        // Launch also leaves the second interstitial loaded.
        assertTrue(AdHelper.secondInterstitialAd.isLoaded());

        splash.findViewById(R.id.btnPV).performClick();
        // After the pick button, the second interstitial is no longer loaded and the first one is.
        assertFalse(AdHelper.secondInterstitialAd.isLoaded());
        assertTrue(AdHelper.interstitialAd.isLoaded());

        splash.findViewById(R.id.btnMC).performClick();
        open(MyCreationActivity.class, shadowOf(splash).getNextStartedActivity());
        // The creations button uses the first interstitial as it opens its screen.
        assertFalse(AdHelper.interstitialAd.isLoaded());
    }
}

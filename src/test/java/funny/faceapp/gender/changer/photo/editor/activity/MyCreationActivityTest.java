/*
 * Opens the creations screen the way a user does, by clicking its button on the start screen. The
 * start screen only starts it once both permissions it asks for are granted. One test checks which
 * files in the folder are listed and that reopening does not repeat them; the other checks the
 * permission request and the empty text.
 */
package funny.faceapp.gender.changer.photo.editor.activity;

import static funny.faceapp.gender.changer.photo.editor.splash.SplashActivityTest.launch;
import static funny.faceapp.gender.changer.photo.editor.splash.SplashActivityTest.open;
import static funny.faceapp.gender.changer.photo.editor.splash.SplashActivityTest.picture;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.GridView;

import funny.faceapp.gender.changer.photo.editor.R;
import funny.faceapp.gender.changer.photo.editor.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCreationActivityTest {

    private static MyCreationActivity openFromStartScreen() {
        // Robolectric records started activities instead of running them, so the recorded intent
        // is built into a screen here.
        SplashActivity splash = launch();
        splash.findViewById(R.id.btnMC).performClick();
        return open(MyCreationActivity.class, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void listsEachSavedPictureOnce() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        File folder = MyCreationActivity.creationsFolder(RuntimeEnvironment.getApplication());
        // Only the two 100-by-100 pictures are expected in the list; the 1-by-1 picture and the
        // text file must be left out.
        picture(new File(folder, "a.jpg"), 100, 100);
        picture(new File(folder, "b.png"), 100, 100);
        picture(new File(folder, "tiny.png"), 1, 1);
        Files.write(new File(folder, "notes.txt").toPath(), new byte[2048]);

        // This first opening is discarded, so the second shows whether the shared list was
        // refilled or added to.
        openFromStartScreen();
        GridView creations = (GridView) openFromStartScreen().findViewById(R.id.creations);
        assertEquals(2, creations.getAdapter().getCount());
        assertEquals(View.GONE, ((View) creations.getParent()).findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void asksForPermissionFirstAndShowsTheTextForAnEmptyFolder() {
        SplashActivity splash = launch();
        splash.findViewById(R.id.btnMC).performClick();
        // The request goes out on the first click because no permission has been granted yet.
        assertEquals(112, shadowOf(splash).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                shadowOf(splash).getLastRequestedPermission().requestedPermissions);

        // With one of the two still missing, the screen stays closed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Clears what the first click left behind, so the null check sees only this click.
        shadowOf(splash).clearNextStartedActivities();
        splash.findViewById(R.id.btnMC).performClick();
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The folder holds nothing in this test, so the empty text is shown.
        assertEquals(View.VISIBLE, openFromStartScreen().findViewById(R.id.empty).getVisibility());
    }
}

/*
 * Drives the editor as a user would. It reaches the editor through the start screen's own intent,
 * picks stickers and colours through the spinner and grid, drags by touch events, and then decodes
 * the saved JPEG. The drag check assumes the photo is fitted to the frame's width and that the
 * sticker is opaque at its centre.
 */
package funny.faceapp.gender.changer.photo.editor;

import static funny.faceapp.gender.changer.photo.editor.splash.SplashActivityTest.launch;
import static funny.faceapp.gender.changer.photo.editor.splash.SplashActivityTest.open;
import static funny.faceapp.gender.changer.photo.editor.splash.SplashActivityTest.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;

import funny.faceapp.gender.changer.photo.editor.activity.MyCreationActivity;
import funny.faceapp.gender.changer.photo.editor.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import unnamed.AdHelper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Edit_ActivityTest {

    private static Edit_Activity openEditor(File photo) {
        SplashActivity splash = launch();
        // The start screen's method builds the intent, so the extra the editor reads is the one
        // that production code sets.
        SplashActivity.openEditor(splash, Uri.fromFile(photo));
        return open(Edit_Activity.class, shadowOf(splash).getNextStartedActivity());
    }

    private static void tap(Edit_Activity editor, int category, int icon) {
        ((Spinner) editor.findViewById(R.id.category)).setSelection(category);
        // The spinner posts its selection callback, so without idling, the grid and `category`
        // would still belong to the previous category.
        ShadowLooper.idleMainLooper();
        ((GridView) editor.findViewById(R.id.icons)).performItemClick(null, icon, icon);
    }

    private static int centre(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Reads the pixel at the middle of the view's own drawing, where the tint can be checked
        // without the photo behind it.
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    @Test
    public void stickersAreTintedAndSavedWithThePhoto() throws IOException {
        Edit_Activity editor = openEditor(picture(new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png"), 200, 100));
        ImageView photo = (ImageView) editor.findViewById(R.id.photo);
        assertEquals(200, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());

        FrameLayout frame = (FrameLayout) editor.findViewById(R.id.photo_frame);
        // Category 0, icon 3 adds one sticker after the frame's single starting child.
        tap(editor, 0, 3);
        assertEquals(2, frame.getChildCount());
        ImageView sticker = (ImageView) frame.getChildAt(1);
        tap(editor, 9, 2);
        // Tapping colour 2 of category 9 turns the sticker's opaque pixels into exactly that
        // colour.
        assertEquals(0xFF000000 | AdHelper.hairColors[2], centre(sticker));
        tap(editor, 10, 5);
        assertEquals(0xFF000000 | AdHelper.colorPalette[5], centre(sticker));

        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 25, 5, 0));
        // The 200-pixel photo fills the frame's width, so 20 screen pixels are 20 * 200 / width
        // photo pixels; a 400-wide frame gives 10.
        int dragged = Math.round(20 * 200f / frame.getWidth());
        editor.findViewById(R.id.save).performClick();
        File[] saved = MyCreationActivity.creationsFolder(editor).listFiles();
        assertEquals(1, saved.length);
        assertTrue(ShadowToast.getTextOfLatestToast().contains(saved[0].getPath()));
        Bitmap result = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(200, result.getWidth());
        assertEquals(100, result.getHeight());
        // The sticker started centred over photo pixel (100, 50) and moved right by the dragged
        // amount.
        int middle = result.getPixel(100 + dragged, 50);
        // A tolerance of 8 absorbs JPEG compression loss.
        assertEquals(Color.red(AdHelper.colorPalette[5]), Color.red(middle), 8);
        assertEquals(Color.blue(AdHelper.colorPalette[5]), Color.blue(middle), 8);
    }

    @Test
    public void colourTapWithoutStickerChangesNothing() throws IOException {
        Edit_Activity editor = openEditor(picture(new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png"), 20, 20));
        // With no sticker selected, a colour tap neither tints anything nor adds a view.
        tap(editor, 9, 0);
        assertEquals(1, ((FrameLayout) editor.findViewById(R.id.photo_frame)).getChildCount());
    }
}

/*
 * Asserts nothing: its output is the printed view tree and the images, meant for a person to
 * inspect. Each window root is walked recursively for the listing and drawn at its laid-out size
 * for the picture.
 */
package funny.faceapp.gender.changer.photo.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start, not part of the test run: plays Android's part for a user's launch. It resolves the
 * manifest's launcher activity, starts it through create, start and resume, prints each window's
 * views and saves each window as target/window-N.png. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Limiting the package keeps resolution to this app's own launcher entry.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ActivityInfo info = context.getPackageManager().resolveActivity(launch, 0).activityInfo;
        // The explicit component lets the built activity receive the same intent that a home
        // screen would send.
        launch.setClassName(info.packageName, info.name);
        Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), launch).setup();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        // Each shown window has its own root, so a dialog opened at launch is listed separately
        // from the activity.
        String[] names = windows.getViewRootNames();
        for (int i = 0; i < names.length; i++) {
            View root = windows.getRootView(names[i]);
            System.out.println("Window " + i + ": " + names[i]);
            print(root, "  ");
            // createBitmap rejects a zero width or height, so a window that has not been laid out
            // would fail here.
            Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            // The path is relative to the working directory, which is the project folder when run
            // under Maven.
            try (FileOutputStream out = new FileOutputStream("target/window-" + i + ".png")) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    private static void print(View view, String indent) {
        // Views without an id have a negative id, and looking up a resource name for one would
        // throw.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}

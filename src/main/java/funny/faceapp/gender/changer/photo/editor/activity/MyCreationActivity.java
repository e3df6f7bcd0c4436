/*
 * Rebuilds the shared list of saved picture paths each time the screen is created and shows one
 * image cell per path. Its folder method is also where Edit_Activity saves, so both screens use
 * one location.
 */
package funny.faceapp.gender.changer.photo.editor.activity;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import funny.faceapp.gender.changer.photo.editor.R;

import java.io.File;

import unnamed.AdHelper;

/**
 * Lists the pictures saved by the editor, found by AdHelper.scanImages, or a short text when
 * there are none.
 */
public class MyCreationActivity extends Activity {

    /** The one folder the editor saves into and this screen lists. */
    public static File creationsFolder(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        // imagePaths is static and outlives the screen, so without clearing it each reopening
        // would add every picture again.
        AdHelper.imagePaths.clear();
        AdHelper.scanImages(creationsFolder(this));
        GridView creations = findViewById(R.id.creations);
        creations.setEmptyView(findViewById(R.id.empty));
        creations.setAdapter(new ArrayAdapter<String>(this, 0, AdHelper.imagePaths) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                // The cell handed back is reused, so an ImageView is only created for a new cell.
                ImageView image = view == null ? new ImageView(getContext()) : (ImageView) view;
                image.setAdjustViewBounds(true);
                image.setImageURI(Uri.fromFile(new File(getItem(position))));
                return image;
            }
        });
    }
}

/*
 * Keeps stickers in view coordinates inside photoFrame, while save() works in the photo bitmap's
 * own pixels. The category spinner sets `category` and refills the icon grid. A grid tap reads
 * `category` to decide between adding a sticker and tinting `selectedSticker`, and any touch on a
 * sticker also changes which sticker is selected. save() maps every sticker back onto the bitmap
 * and writes the picture into the folder that MyCreationActivity lists.
 */
package funny.faceapp.gender.changer.photo.editor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import funny.faceapp.gender.changer.photo.editor.activity.MyCreationActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.AdHelper;
import unnamed.ImageAdapter;

/**
 * The editor: shows the photo from the "imageUri" extra, puts the stickers of the chosen category
 * over it, tints the selected sticker with the colour categories, and saves the whole as one JPEG.
 */
public class Edit_Activity extends Activity {
    /** In the order of the string-array categories; the last two are the colour categories. */
    private static final int[][] categoryIcons = {AdHelper.hairIcons, AdHelper.beardIcons,
            AdHelper.sunglassIcons, AdHelper.tattooIcons, AdHelper.absIcons, AdHelper.chestIcons,
            AdHelper.contactLensIcons, AdHelper.floralIcons, AdHelper.urbanIcons,
            AdHelper.hairStyleIcons, AdHelper.skinToneIcons};
    /**
     * These index into categoryIcons, so they must follow its order. The spinner position is used
     * as that index directly, so a spinner with more entries than the array has rows would throw
     * when the adapter is built.
     */
    private static final int hairColourCategory = 9;
    private static final int skinToneCategory = 10;

    private FrameLayout photoFrame;
    private ImageView photo;
    private ImageView selectedSticker;
    private int category;
    /**
     * The raw screen position of the previous touch event; one pair serves every sticker.
     */
    private float lastX, lastY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        photoFrame = findViewById(R.id.photo_frame);
        photo = findViewById(R.id.photo);
        photo.setImageURI(Uri.parse(getIntent().getStringExtra("imageUri")));
        final GridView icons = findViewById(R.id.icons);
        ((Spinner) findViewById(R.id.category)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Android also delivers the spinner's initial selection, so the grid is filled
                // with category 0 once layout runs, before any user choice.
                category = position;
                icons.setAdapter(new ImageAdapter(Edit_Activity.this, categoryIcons[position]));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        icons.setOnItemClickListener((parent, view, position, id) -> onIconTapped(position));
        findViewById(R.id.save).setOnClickListener(v -> save());
    }

    private void onIconTapped(int position) {
        if (category == hairColourCategory || category == skinToneCategory) {
            if (selectedSticker != null) {
                // The colour grid shows the colour category's icons, but the tap position indexes
                // a separate palette, so each palette needs at least as many entries as its
                // category has icons.
                int[] colours = category == hairColourCategory ? AdHelper.hairColors : AdHelper.colorPalette;
                // Forcing the alpha byte makes an RGB entry opaque, so 0x336699 becomes
                // 0xFF336699. The filter paints that colour over the sticker's visible pixels and
                // keeps their shape.
                selectedSticker.setColorFilter(0xFF000000 | colours[position]);
            }
            return;
        }
        ImageView sticker = new ImageView(this);
        sticker.setImageResource(categoryIcons[category][position]);
        sticker.setOnTouchListener(this::dragSticker);
        // New stickers start centred in the frame and are appended last, so they draw above
        // earlier ones and are saved in the same order.
        photoFrame.addView(sticker, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        selectedSticker = sticker;
    }

    private boolean dragSticker(View sticker, MotionEvent event) {
        // Touching a sticker selects it, so the next colour tap tints the one touched last.
        selectedSticker = (ImageView) sticker;
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            sticker.setX(sticker.getX() + event.getRawX() - lastX);
            sticker.setY(sticker.getY() + event.getRawY() - lastY);
        }
        // These are updated on every event, DOWN included, so the first MOVE measures from where
        // the finger landed. Raw coordinates are used because view-relative ones shift as the
        // sticker moves under the finger. For example, DOWN at raw x 5 and then MOVE to 25 moves
        // the sticker 20 pixels right.
        lastX = event.getRawX();
        lastY = event.getRawY();
        // Consuming DOWN is what makes the later MOVE events of the gesture arrive here.
        return true;
    }

    /** Draws the photo at its own size, then each sticker mapped from the screen onto the photo. */
    private void save() {
        // The cast requires that the photo view holds a BitmapDrawable; the output takes that
        // bitmap's width and height, not the view's.
        Bitmap picture = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        Bitmap result = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(picture, 0, 0, null);
        Matrix screenToPhoto = new Matrix();
        // The image matrix maps bitmap pixels to view pixels, and its inverse takes sticker
        // positions back. For example, a 200-pixel-wide photo shown 400 pixels wide has scale 2,
        // so a sticker at view x 100 lands at photo x 50 and is drawn at half size.
        photo.getImageMatrix().invert(screenToPhoto);
        canvas.concat(screenToPhoto);
        // Index 0 is skipped because the frame's original child is already drawn as the photo;
        // stickers follow in the order they were added.
        for (int i = 1; i < photoFrame.getChildCount(); i++) {
            View sticker = photoFrame.getChildAt(i);
            // Saving and restoring the canvas keeps each translate from adding to the next
            // sticker's offset.
            canvas.save();
            // draw() paints in the sticker's own coordinates, so its position, including any drag,
            // is applied by the translate above.
            canvas.translate(sticker.getX(), sticker.getY());
            sticker.draw(canvas);
            canvas.restore();
        }
        File folder = MyCreationActivity.creationsFolder(this);
        folder.mkdirs();
        // A millisecond time stamp keeps successive saves apart.
        File file = new File(folder, "creation_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            result.compress(Bitmap.CompressFormat.JPEG, 95, out);
            Toast.makeText(this, "Saved to " + file, Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(this, "Could not save: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}

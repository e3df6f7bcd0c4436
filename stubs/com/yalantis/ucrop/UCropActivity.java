/*
 * Unlike the library's crop screen, where the user moves, scales and rotates the picture under a
 * crop frame, this screen shows the picture fixed and fitted, lets a finger drag out a rectangle,
 * and has just one Done button.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The crop screen of the UCrop replacement: it shows the source picture fitted to the screen,
 * lets the user drag out a rectangle with a finger (the whole picture until then), and Done writes
 * that part to the destination. A source that can't be read or decoded, or a failed write, ends the
 * screen with UCrop.RESULT_ERROR and the Throwable.
 */
public class UCropActivity extends Activity {
    private Bitmap picture;
    private CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            picture = BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            fail(e);
            return;
        }
        if (picture == null) {
            fail(new IOException("Cannot decode " + getIntent().getData()));
            return;
        }
        cropView = new CropView(this);
        cropView.setBackgroundColor(getIntent().getIntExtra(UCrop.Options.COLOR, Color.BLACK));
        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(v -> crop());
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(cropView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(done);
        setContentView(layout);
    }

    private void crop() {
        Rect area = cropView.area();
        Bitmap part = Bitmap.createBitmap(picture, area.left, area.top, area.width(), area.height());
        Uri output = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT);
        try (OutputStream out = getContentResolver().openOutputStream(output)) {
            // The format has no default here, unlike the library, which falls back to JPEG: if
            // Options.setCompressionFormat was never called, valueOf gets null and throws, and the
            // screen ends with UCrop.RESULT_ERROR.
            part.compress(Bitmap.CompressFormat.valueOf(getIntent().getStringExtra(UCrop.Options.FORMAT)),
                    getIntent().getIntExtra(UCrop.Options.QUALITY, 100), out);
        } catch (IOException | RuntimeException e) {
            fail(e);
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT, output));
        finish();
    }

    private void fail(Throwable error) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, error));
        finish();
    }

    /** Draws the picture fitted and centred, and the rectangle being dragged out over it. */
    private class CropView extends View {
        private final Paint frame = new Paint();
        private final RectF shown = new RectF();
        private float startX, startY, endX, endY;
        private boolean dragged;

        CropView(Context context) {
            super(context);
            frame.setStyle(Paint.Style.STROKE);
            frame.setStrokeWidth(3);
            frame.setColor(Color.WHITE);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            float scale = Math.min((float) w / picture.getWidth(), (float) h / picture.getHeight());
            float left = (w - picture.getWidth() * scale) / 2, top = (h - picture.getHeight() * scale) / 2;
            shown.set(left, top, left + picture.getWidth() * scale, top + picture.getHeight() * scale);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawBitmap(picture, null, shown, null);
            if (dragged) {
                canvas.drawRect(Math.min(startX, endX), Math.min(startY, endY),
                        Math.max(startX, endX), Math.max(startY, endY), frame);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                startX = event.getX();
                startY = event.getY();
            }
            endX = event.getX();
            endY = event.getY();
            dragged = Math.abs(endX - startX) >= 1 && Math.abs(endY - startY) >= 1;
            invalidate();
            return true;
        }

        /** The dragged rectangle in the picture's pixels, kept inside it; the whole picture if none. */
        Rect area() {
            Rect whole = new Rect(0, 0, picture.getWidth(), picture.getHeight());
            if (!dragged) {
                return whole;
            }
            float scale = picture.getWidth() / shown.width();
            Rect area = new Rect(toPicture(Math.min(startX, endX), shown.left, scale),
                    toPicture(Math.min(startY, endY), shown.top, scale),
                    toPicture(Math.max(startX, endX), shown.left, scale),
                    toPicture(Math.max(startY, endY), shown.top, scale));
            return area.intersect(whole) && !area.isEmpty() ? area : whole;
        }

        private int toPicture(float viewCoordinate, float origin, float scale) {
            return Math.round((viewCoordinate - origin) * scale);
        }
    }
}

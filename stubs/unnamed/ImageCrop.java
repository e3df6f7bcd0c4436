package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

/**
 * Small working replacement for the outside crop library: it builds the request for the crop
 * screen (ImageCropActivity) and reads back its result.
 */
public class ImageCrop {
    static final int REQUEST_CROP = 69;
    static final int RESULT_ERROR = 96;
    static final String EXTRA_OUTPUT = "unnamed.ImageCrop.Output";
    static final String EXTRA_ERROR = "unnamed.ImageCrop.Error";

    private final Intent intent = new Intent();

    private ImageCrop(Uri source, Uri destination) {
        intent.setData(source);
        intent.putExtra(EXTRA_OUTPUT, destination);
    }

    public static ImageCrop of(Uri source, Uri destination) {
        return new ImageCrop(source, destination);
    }

    public ImageCrop withOptions(Options options) {
        intent.putExtras(options.bundle);
        return this;
    }

    public void start(Activity activity) {
        intent.setClass(activity, ImageCropActivity.class);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT);
    }

    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }

    public static class Options {
        static final String FORMAT = "unnamed.ImageCrop.Format";
        static final String QUALITY = "unnamed.ImageCrop.Quality";
        static final String COLOR = "unnamed.ImageCrop.Color";

        final Bundle bundle = new Bundle();

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            bundle.putString(FORMAT, format.name());
        }

        public void setCompressionQuality(int quality) {
            bundle.putInt(QUALITY, quality);
        }

        public void setColor(int color) {
            bundle.putInt(COLOR, color);
        }
    }
}

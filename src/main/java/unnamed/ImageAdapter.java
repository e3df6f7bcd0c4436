/*
 * Adapter that shows one drawable per position from an int array of resource ids, inflating
 * color_adapter_layout and reusing views through a ViewHolder tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import funny.faceapp.gender.changer.photo.editor.R;

public class ImageAdapter extends BaseAdapter {
    Context context;
    int[] images;
    LayoutInflater inflater;


    public ImageAdapter(Context context, int[] images) {
        this.context = context;
        this.images = images;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the resource id, so callers wanting the drawable must
        // index images.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        ViewHolder holder;

        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.color_adapter_layout, null);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Looked up on every call, recycled views included, so the holder saves no lookups. The id
        // comes from the library's R class.
        holder.imageView = view.findViewById(com.facebook.R.id.icon);
        holder.imageView.setImageResource(images[i]);

        return view;

    }

    class ViewHolder {
        ImageView imageView;
    }
}

/*
 * Binds a list of status path strings to grid cells, loading each one into a square image view
 * with Glide. getView reuses recycled cells through a holder kept in the view tag, so the id
 * lookup runs once per inflated cell. Every row shares one options object for its placeholder and
 * error drawables.
 */
package com.lorbelix.free.vn.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.lorbelix.free.vn.R;
import com.lorbelix.free.vn.view.SquareImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ImageGridAdapter extends ArrayAdapter<String> {
    private RequestOptions glideOptions;
    private LayoutInflater inflater;

    public ImageGridAdapter(Context context, List<String> statuses) {
        super(context, 0, statuses);
        inflater = LayoutInflater.from(context);
        // Built once and applied to every load, so each cell shows the holder drawable while
        // loading and the image drawable if the load fails.
        glideOptions = new RequestOptions();
        glideOptions.placeholder(R.drawable.holder);
        glideOptions.error(R.drawable.image);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder holder;
        if (convertView == null) {
            // attachToRoot is false because the grid adds the returned view itself. The layout
            // root must be a LinearLayout, or the cast below throws.
            convertView = inflater.inflate(R.layout.grid_item,parent, false);
            holder = ImageViewHolder.create((LinearLayout) convertView);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }
        String status = getItem(position);
        RequestBuilder<Drawable> builder = Glide.with(getContext()).load(status);
        builder.apply(glideOptions);
        // Glide first shows a copy at 10% of full size, then replaces it with the full image.
        builder.thumbnail(0.1f);
        builder.into(holder.thumbnailView);
        return holder.rootLayout;
    }


    private static class ImageViewHolder {
        public final LinearLayout rootLayout;
        public final SquareImageView thumbnailView;

        private ImageViewHolder(LinearLayout rootLayout, SquareImageView thumbnailView) {
            this.rootLayout = rootLayout;
            this.thumbnailView = thumbnailView;
        }

        public static ImageViewHolder create(LinearLayout rootView) {
            SquareImageView thumbnailView = rootView.findViewById(R.id.imageView);
            return new ImageViewHolder(rootView, thumbnailView);
        }
    }
}

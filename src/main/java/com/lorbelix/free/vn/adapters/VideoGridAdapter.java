/*
 * Uses the same recycling scheme as the image grid, but for video status paths. Each cell is a
 * RelativeLayout whose square thumbnail view Glide fills from the item's path string. The holder
 * made on first inflation is kept in the view tag and fetched again whenever the grid passes back
 * a recycled cell.
 */
package com.lorbelix.free.vn.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import com.lorbelix.free.vn.R;
import com.lorbelix.free.vn.view.SquareImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class VideoGridAdapter extends ArrayAdapter<String> {

    private RequestOptions glideOptions;
    private LayoutInflater inflater;

    public VideoGridAdapter(Context context, List<String> statuses) {
        super(context, 0,statuses);
        inflater = LayoutInflater.from(context);
        glideOptions = new RequestOptions();
        glideOptions.placeholder(R.drawable.holder);
        glideOptions.error(R.drawable.image);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoViewHolder holder;
        if (convertView == null) {
            // The layout root must be a RelativeLayout for the cast to the holder's type to
            // succeed.
            convertView = inflater.inflate(R.layout.video_grid_item,parent, false);
            holder = VideoViewHolder.create((RelativeLayout) convertView);
            convertView.setTag(holder);
        } else {
            holder = (VideoViewHolder) convertView.getTag();
        }
        String status = getItem(position);
        RequestBuilder<Drawable> builder = Glide.with(getContext()).load(status);
        builder.apply(glideOptions);
        // Unlike the image grid, no reduced-size thumbnail pass is requested. The placeholder
        // shows until the load completes or the error drawable replaces it.
        builder.into(holder.thumbnailView);
        return holder.rootLayout;
    }


    private static class VideoViewHolder {
        public final RelativeLayout rootLayout;
        public final SquareImageView thumbnailView;

        private VideoViewHolder(RelativeLayout rootLayout, SquareImageView thumbnailView) {
            this.rootLayout = rootLayout;
            this.thumbnailView = thumbnailView;
        }

        public static VideoViewHolder create(RelativeLayout rootView) {
            // Looked up once per inflated cell; later binds reuse this reference.
            SquareImageView thumbnailView = rootView.findViewById(R.id.ThumbView);
            return new VideoViewHolder(rootView, thumbnailView);
        }
    }
}

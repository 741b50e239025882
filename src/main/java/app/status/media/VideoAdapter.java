/*
 * Feeds a RecyclerView grid of video files, where each MediaFilesModel becomes either a Glide
 * preview loaded from the file or, when boolEmpty is set, a pagination loading row.
 * getItemViewType decides the row kind, and onCreateViewHolder inflates list_vedio or the loading
 * layout while recomputing thumbSize. onBindViewHolder loads the preview at that size and attaches
 * a VideoClickListener. A tap forwards the item and its position to the VideoClickCallback held in
 * listener.
 */
package app.status.media;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.media.model.MediaFilesModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;

import java.io.Serializable;
import java.util.ArrayList;

public final class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Serializable {

    /**
     * The constructor stores the caller's list reference, and count, view type, binding and click
     * lookups all read this list.
     */
    public ArrayList<MediaFilesModel> items;

    public final int mediaViewType = 1;
    /**
     * Pixel edge for previews, assigned in onCreateViewHolder, which runs before any holder is
     * bound.
     */
    public int thumbSize;
    public Context context;

    public VideoClickCallback listener;

    public interface VideoClickCallback {
        public void onItemClick(MediaFilesModel item, int position);
    }

    @Override
    public int getItemViewType(int position) {
        return this.items.get(position).boolEmpty ? this.mediaViewType : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Logs every bind under the event_media_check tag.
        Log.i("event_media_check", "on bind");
        if (holder instanceof VideoViewHolder) {
            VideoViewHolder viewHolder = (VideoViewHolder) holder;
            // Exceptions from loading or listener setup are swallowed. If the Glide call throws,
            // no click listener is attached on this bind.
            try {

                Context context=viewHolder.imageView.getContext();
                Glide.with(context)
                        .load(items.get(position).path.getAbsoluteFile())
                        .override(thumbSize, thumbSize)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(viewHolder.imageView);


                // The listener keeps only the position; the item is fetched from items again when
                // the tap happens.
                viewHolder.imageView.setOnClickListener(new VideoClickListener(this, position));
            } catch (Exception ex) {
                // thumbnail loading errors are ignored
            }
        } else if (holder instanceof VideoProgressViewHolder) {
            VideoProgressViewHolder progressViewHolder = (VideoProgressViewHolder) holder;
            ProgressBar progressBar = progressViewHolder.progressBar;
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public VideoAdapter(ArrayList<MediaFilesModel> items, VideoClickCallback listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        context = parent.getContext();
        // The float pixel dimension is truncated, so 213.5 becomes 213.
        thumbSize = (int) context.getResources().getDimension(R.dimen._80sdp);

        // Type 0 is a video row; mediaViewType, or any other type, becomes the loading row.
        if (viewType == 0) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_vedio, parent, false);
            viewHolder = new VideoViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.pagination_loading_item, parent, false);
            viewHolder = new VideoProgressViewHolder(itemView);
        }
        return viewHolder;
    }

    public static final class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public VideoViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.iv_main_vid);
            this.imageView = (ImageView) findViewById;
        }
    }

    public static final class VideoProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public VideoProgressViewHolder(View itemView) {
            super(itemView);
            this.progressBar = itemView.findViewById(R.id.progressBar);
        }
    }
}

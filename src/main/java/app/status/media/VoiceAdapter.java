/*
 * Shows voice-note files in a RecyclerView, each row carrying a fixed voice icon, the file name,
 * its last-modified time and its size. Items with boolEmpty set become the pagination loading row
 * instead. onCreateViewHolder chooses the layout from getItemViewType and refreshes thumbSize.
 * onBindViewHolder fills the row and attaches a VoiceClickListener. A tap passes only the item,
 * not its position, to the VoiceClickCallback.
 */
package app.status.media;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.model.MediaFilesModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public final class VoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Serializable {
    /**
     * The constructor stores the caller's list reference, and every count, view type, bind and
     * click lookup reads this list.
     */
    public ArrayList<MediaFilesModel> items;

    public final int mediaViewType = 1;
    /**
     * Icon edge in pixels, set in onCreateViewHolder before any holder created there is bound.
     */
    public int thumbSize;
    public Context context;

    public VoiceClickCallback listener;

    public interface VoiceClickCallback {
        public void onItemClick(MediaFilesModel item);
    }

    @Override
    public int getItemViewType(int position) {
        return this.items.get(position).boolEmpty ? this.mediaViewType : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Log.i("event_media_check", "on bind");
        if (holder instanceof VoiceViewHolder) {
            VoiceViewHolder viewHolder = (VoiceViewHolder) holder;
            // Every step of the row bind sits inside this try. An exception at any point stops the
            // rest, so later fields and the click listener are not set on that pass.
            try {
                MediaFilesModel item = this.items.get(position);
                ImageView imageView = viewHolder.imageView;
                Context context = imageView.getContext();
                int thumbSize = this.thumbSize;
                // Every voice row loads the same voice_notes drawable scaled to thumbSize; the
                // audio file itself is never read here.
                Glide.with(context)
                        .load(R.drawable.voice_notes)
                        .override(thumbSize, thumbSize)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(viewHolder.imageView);

                TextView textView = viewHolder.nameView;
                textView.setText(item.name);
                TextView textView2 = viewHolder.dateView;
                // The value is handed to a Calendar as epoch milliseconds in the default time
                // zone. In the pattern, hh is the 12-hour clock followed by the a marker, so 14:05
                // prints as 02:05 with the PM marker of the default locale.
                long timeInMillis = item.lastModified;
                // A fresh formatter is built on each bind rather than kept on the adapter.
                SimpleDateFormat sdf =new SimpleDateFormat("dd/MM/yyyy hh:mm a");
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(timeInMillis);
                textView2.setText(sdf.format(calendar.getTime()));

                textView = viewHolder.sizeView;
                textView.setText(item.size);
                // The click listener is attached last, so it is set only when every earlier step
                // of the bind succeeded.
                viewHolder.parentLayout.setOnClickListener(new VoiceClickListener(this, position));
            } catch (Exception ex) {
                // binding errors are ignored
            }

        } else if (holder instanceof VoiceProgressViewHolder) {
            VoiceProgressViewHolder progressViewHolder = (VoiceProgressViewHolder) holder;
            ProgressBar progressBar = progressViewHolder.progressBar;
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public VoiceAdapter(ArrayList<MediaFilesModel> items, VoiceClickCallback listener) {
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
        thumbSize = (int) context.getResources().getDimension(R.dimen._80sdp);

        // Type 0 gets the list_voice row; mediaViewType, or any other value, gets the shared
        // loading layout.
        if (viewType == 0) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_voice, parent, false);
            viewHolder = new VoiceViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.pagination_loading_item, parent, false);
            viewHolder = new VoiceProgressViewHolder(itemView);
        }
        return viewHolder;
    }

    public static final class VoiceViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView nameView;
        public RelativeLayout parentLayout;
        public TextView dateView;
        public TextView sizeView;

        public VoiceViewHolder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.icon);
            this.nameView = itemView.findViewById(R.id.name);
            this.dateView = itemView.findViewById(R.id.date);
            this.sizeView = itemView.findViewById(R.id.size);
            this.parentLayout = itemView.findViewById(R.id.parent);
        }
    }

    public static final class VoiceProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public VoiceProgressViewHolder(View itemView) {
            super(itemView);
            this.progressBar = itemView.findViewById(R.id.progressBar);
        }
    }
}

/*
 * Lists non-image files such as audio, documents and videos in a RecyclerView, each row showing
 * name, size and an icon chosen by file extension. Items flagged boolEmpty get the pagination
 * loading row instead. onCreateViewHolder inflates the layouts and sets thumbSize.
 * onBindViewHolder fills the text, wires an OthersClickListener and picks either a bundled
 * drawable through loadDrawable or a preview of the file through loadThumbnail; both helpers scale
 * to thumbSize. Taps reach the OthersClickCallback with the item only, without its position.
 */
package app.status.media;

import kotlin.io.FilesKt;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.media.model.MediaFilesModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;

import java.io.Serializable;
import java.util.ArrayList;

public final class OthersAdapter extends Adapter<ViewHolder> implements Serializable {
    /**
     * The constructor stores the caller's list by reference, and binding, view typing and click
     * lookups all read it.
     */
    public ArrayList<MediaFilesModel> items;

    public final int mediaViewType = 1;
    /**
     * Starts at -1 and is replaced with the _80sdp dimension each time onCreateViewHolder runs,
     * which always precedes the first bind of a holder.
     */
    public int thumbSize = -1;
    public Context context;

    public OthersClickCallback listener;

    public interface OthersClickCallback {
        public void onItemClick(MediaFilesModel item);
    }

    @Override
    public int getItemViewType(int position) {
        return this.items.get(position).boolEmpty ? this.mediaViewType : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Log.i("event_media_check", "on bind");
        if (holder instanceof OthersViewHolder) {
            OthersViewHolder viewHolder = (OthersViewHolder) holder;
            MediaFilesModel item = items.get(position);
            TextView textView = viewHolder.nameView;
            textView.setText(item.name);
            textView = viewHolder.sizeView;
            textView.setText(item.size);


            // The click listener is attached before the extension switch, so a row is tappable
            // even when its extension matches no case.
            viewHolder.parentLayout.setOnClickListener(new OthersClickListener(this, position));

            // file extension of the item
            String extension = FilesKt.getExtension(item.path);
            // The extension is the text after the last dot, matched exactly and case-sensitively:
            // a file named a.MP3 yields MP3 and falls to default, and a name with no dot matches
            // no case either.
            switch (extension) {
                // opus, mp3 and aac have empty bodies and fall through to m4a, so all four audio
                // types share the audio drawable.
                case "opus":


                case "mp3":


                case "aac":


                case "m4a":
                    ImageView imageView = viewHolder.imageView;
                    loadDrawable(imageView, R.drawable.audio);
                    return;

                case "docx":
                case "doc":
                    imageView = viewHolder.imageView;
                    loadDrawable(imageView, R.drawable.doc);
                    return;

                // mp4 falls through to webp, so both are previewed by Glide from the file itself
                // rather than from a stock icon.
                case "mp4":


                case "webp":
                    imageView = viewHolder.imageView;
                    loadThumbnail(imageView, item);
                    return;


                case "pdf":
                    imageView = viewHolder.imageView;
                    loadDrawable(imageView, R.drawable.pdf);
                    return;

                case "pptx":
                    imageView = viewHolder.imageView;
                    loadDrawable(imageView, R.drawable.pptx);
                    return;

                // xls and xlsx both use the xlsx drawable, while ppt and pptx each have their own.
                case "xls":
                    imageView = viewHolder.imageView;
                    loadDrawable(imageView, R.drawable.xlsx);
                    return;


                case "txt":
                    imageView = viewHolder.imageView;
                    loadDrawable(imageView, R.drawable.txt);
                    return;

                case "ppt":
                    imageView = viewHolder.imageView;
                    loadDrawable(imageView, R.drawable.ppt);
                    return;

                case "xlsx":
                    imageView = viewHolder.imageView;
                    loadDrawable(imageView, R.drawable.xlsx);
                    return;

                // Any other extension returns without starting an image request for this row.
                default:
                    return;
            }
        } else if (holder instanceof OthersProgressViewHolder) {
            OthersProgressViewHolder progressViewHolder = (OthersProgressViewHolder) holder;
            ProgressBar progressBar = progressViewHolder.progressBar;
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends a bundled drawable resource through Glide at thumbSize by thumbSize, so icons follow
     * the same request and disk-cache path as file previews.
     */
    public final void loadDrawable(ImageView imageView, int res) {
        Glide.with(imageView.getContext())
                .load(res)
                .override(this.thumbSize, this.thumbSize)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Decodes the item's own file through Glide at thumbSize by thumbSize. No catch surrounds this
     * call inside this method.
     */
    public final void loadThumbnail(ImageView view, MediaFilesModel item) {

            Glide.with(view.getContext())
                    .load(item.path.getAbsoluteFile())
                    .override(this.thumbSize, this.thumbSize)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(view);

    }

    public OthersAdapter(ArrayList<MediaFilesModel> items, OthersClickCallback listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder;
        context = parent.getContext();
        this.thumbSize = (int) context.getResources().getDimension(R.dimen._80sdp);

        // Type 0 gets the list_others row; mediaViewType, or anything else, gets the loading row.
        if (viewType == 0) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_others, parent, false);
            viewHolder = new OthersViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.pagination_loading_item, parent, false);
            viewHolder = new OthersProgressViewHolder(itemView);
        }
        return viewHolder;
    }

    public static final class OthersProgressViewHolder extends ViewHolder {
        public ProgressBar progressBar;

        public OthersProgressViewHolder(View itemView) {
            super(itemView);
            this.progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    /**
     * Holds the four child views, each looked up once when the row is inflated, so binds reuse
     * them instead of searching the layout again.
     */
    public static final class OthersViewHolder extends ViewHolder {
        public RelativeLayout parentLayout;
        public TextView nameView;
        public TextView sizeView;
        public ImageView imageView;

        public OthersViewHolder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.icon);
            this.nameView = itemView.findViewById(R.id.name);
            this.sizeView = itemView.findViewById(R.id.size);
            this.parentLayout = itemView.findViewById(R.id.parent);
        }
    }
}

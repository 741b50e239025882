package app.pritefen;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;

/**
 * Adapter for a fixed list of twelve image rows. Each row's drop icon sends the name at the same
 * index in priteFenNames.
 */
public final class PriteFenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final String[] priteFenNames;
    public final Integer[] priteFenImages;
    
    public final Context appContext;

    @Override
    public int getItemCount() {
        // The count is fixed, so priteFenImages and priteFenNames need at least twelve entries. A
        // short image array makes binding throw for the missing rows, and that exception is only
        // logged.
        return 12;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pritefen_row, parent, false);
        return new PriteFenHolder(view);
    }

    public static final class PriteFenHolder extends RecyclerView.ViewHolder {
        public ImageView dropIcon;
        public ImageView artImage;

        public PriteFenHolder(View view) {
            super(view);
            this.dropIcon = view.findViewById(R.id.textStyleDrop);
            artImage = view.findViewById(R.id.emoticonPic);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PriteFenHolder priteFenHolder = ((PriteFenHolder) holder);
        try {
            // Only the image is read at bind time. The name for this index is read when the icon
            // is clicked.
            com.bumptech.glide.Glide.with(appContext).load(this.priteFenImages[position]).into(priteFenHolder.artImage);
            // A new listener on every bind captures the current position, so a recycled holder
            // sends the name for the row it now shows.
            priteFenHolder.dropIcon.setOnClickListener(new PriteFenClickListener(this, position));
        } catch (Exception e) {
            Log.i("fontChange", "populateItemRows: " + e);
        }

    }

    public PriteFenAdapter(String[] priteFenArray, Integer[] priteFenImgs, Context context) {
        super();
        this.priteFenNames = priteFenArray;
        this.priteFenImages = priteFenImgs;
        this.appContext = context;
    }
}

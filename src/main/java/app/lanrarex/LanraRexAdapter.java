/*
 * Builds a list of decorated versions of one piece of text and lets each one be shared from its
 * row. onCreateViewHolder inflates a LanraRexHolder. onBindViewHolder joins the prefix and suffix
 * for that position around decoratedText and attaches a LanraRexClickListener, which later reads
 * the shown text back from the holder.
 */
package app.lanrarex;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;

/**
 * Shows 24 rows, each built as leftParts[i] + decoratedText + rightParts[i].
 */
public final class LanraRexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final String decoratedText;
    public final String[] rightParts;
    public final String[] leftParts;
    public final Context appContext;

    @Override
    public int getItemCount() {
        // Neither array's length is consulted here, so leftParts and rightParts each need at least
        // 24 entries. Otherwise binding throws for the later rows, and the exception is only
        // logged.
        return 24;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_decor_row, parent, false);
        return new LanraRexHolder(view);
    }

    public static final class LanraRexHolder extends RecyclerView.ViewHolder {
        public ImageView dropIcon;
        public TextView decorText;

        public LanraRexHolder(View view) {
            super(view);
            this.dropIcon = view.findViewById(R.id.textStyleDrop);
            decorText = view.findViewById(R.id.styleTextView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LanraRexHolder lanraRexHolder = ((LanraRexHolder) holder);
        try {
            // Selecting the TextView is what lets a marquee-ellipsized TextView scroll; without it
            // such text stays still.
            lanraRexHolder.decorText.setSelected(true);
            // For example, leftParts[3] "<<", decoratedText "hi" and rightParts[3] ">>" give
            // "<<hi>>". A null part is concatenated as the four letters "null".
            lanraRexHolder.decorText.setText(this.leftParts[position] + this.decoratedText + this.rightParts[position]);
            lanraRexHolder.dropIcon.setOnClickListener(new LanraRexClickListener(this, lanraRexHolder));
        } catch (Exception e) {
            Log.i("fontChange", "populateItemRows: " + e);
        }
    }

    public LanraRexAdapter(String text, String[] leftArray, String[] rightArray, Context context) {
        super();
        this.decoratedText = text;
        this.leftParts = leftArray;
        this.rightParts = rightArray;
        this.appContext = context;
    }
}

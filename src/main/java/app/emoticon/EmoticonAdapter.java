/*
 * Fills a list with emoticon strings and lets each row's drop icon share that row's text.
 * onCreateViewHolder inflates the row layout into an EmoticonHolder. onBindViewHolder writes
 * emoticons[position] into the holder and attaches a fresh EmoticonClickListener, which reads that
 * text back from the holder when tapped.
 */
package app.emoticon;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;

public final class EmoticonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final String[] emoticons;

    public final Context appContext;

    @Override
    public int getItemCount() {
        // The count ignores emoticons.length, so an array with fewer than 22 entries throws for
        // the missing positions inside onBindViewHolder. There the exception is only logged, and
        // the row keeps whatever the inflated layout or an earlier bind left.
        return 22;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.emoticon_row, parent, false);
        return new EmoticonHolder(view);
    }

    public static final class EmoticonHolder extends RecyclerView.ViewHolder {
        public ImageView dropIcon;
        public TextView emoticonText;

        public EmoticonHolder(View view) {
            super(view);
            this.dropIcon = view.findViewById(R.id.textStyleDrop);
            emoticonText = view.findViewById(R.id.emoticonText);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EmoticonHolder emoticonHolder = ((EmoticonHolder) holder);
        try {
            emoticonHolder.emoticonText.setText(this.emoticons[position]);
            // Each bind makes a new listener tied to this holder, so a tap sends the text the
            // holder shows at that moment.
            emoticonHolder.dropIcon.setOnClickListener(new EmoticonClickListener(this, emoticonHolder));
        } catch (Exception e) {
            Log.i("fontChange", "populateItemRows: " + e);
        }
    }

    public EmoticonAdapter(String[] emoticonArray, Context context) {
        super();
        this.emoticons = emoticonArray;
        this.appContext = context;
    }
}

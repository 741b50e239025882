/*
 * Renders one input string twelve ways, one per row, by passing each of its characters through a
 * per-row mapping function from UnicodeFontKt. onBindViewHolder copies styleString into a
 * StringBuilder, picks the mapping by position and replaces characters in place. It then shows the
 * result in a TextStyleHolder and attaches a TextStyleClickListener that shares the shown text.
 * The same styleString feeds every row; only the mapping differs.
 */
package app.textstyle;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;

public final class TextStyleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the source text for all rows, and it is never modified, since each bind works on its
     * own StringBuilder copy.
     */
    public final String styleString;
    public final Context appContext;

    @Override
    public int getItemCount() {
        // The count matches the twelve branches in onBindViewHolder, positions 0 to 11. A larger
        // count would add rows that hit no branch and show styleString unmapped.
        return 12;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView attaches row views
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_style_row, parent, false);
        return new TextStyleHolder(view);
    }

    /**
     * Caches the row's two views once per inflated layout, so each rebind avoids repeated
     * findViewById lookups.
     */
    public static final class TextStyleHolder extends RecyclerView.ViewHolder {

        public ImageView dropIcon;
        public TextView styleText;

        public TextStyleHolder(View view) {
            super(view);
            this.dropIcon = view.findViewById(R.id.textStyleDrop);
            this.styleText = view.findViewById(R.id.styleTextView);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextStyleHolder styleHolder = ((TextStyleHolder) holder);
        try {
            // Marking the TextView selected lets it scroll when its layout uses marquee
            // ellipsizing; without that such text stays static.
            styleHolder.styleText.setSelected(true);
            // This throws NullPointerException when styleString is null; the catch below then logs
            // it, and the row keeps its previous or inflated text.
            StringBuilder styleBuilder = new StringBuilder(this.styleString);
            // Each row position replaces every character with its counterpart in a different Unicode style
            if (styleBuilder.length() > 0) {
                // For example, styleString "ab" at position 0 calls toCyrillicLookalike("a") and
                // then toCyrillicLookalike("b"), writing the first char of each non-empty result
                // at indexes 0 and 1. An empty result leaves that letter unchanged, and an empty
                // styleString skips every branch.
                if (position == 0) {
                    // size is read once, and it stays valid because setCharAt never changes the
                    // builder's length.
                    int size = styleBuilder.length();
                    for (int i = 0; i < size; i++) {
                        // charAt works on UTF-16 units, so a character outside the Basic
                        // Multilingual Plane reaches the mapper as two separate halves.
                        String character = String.valueOf(styleBuilder.charAt(i));
                        String cyril = UnicodeFontKt.toCyrillicLookalike(character);
                        // Only the first char of the result is stored, which keeps each index
                        // aligned with its source character; a multi-char result is cut down to
                        // that char.
                        if (cyril.length() > 0) styleBuilder.setCharAt(i, cyril.charAt(0));
                    }
                } else if (position == 1) {
                    // Positions 1 to 11 repeat the position 0 scan, each with its own
                    // UnicodeFontKt function, in the order the branches appear.
                    int size = styleBuilder.length();
                    for (int j = 0; j < size; j++) {
                        String character = String.valueOf(styleBuilder.charAt(j));
                        String greekLower = UnicodeFontKt.toGreekLower(character);
                        if (greekLower.length() > 0) styleBuilder.setCharAt(j, greekLower.charAt(0));
                    }
                } else if (position == 2) {
                    int size = styleBuilder.length();
                    for (int k = 0; k < size; k++) {
                        String character = String.valueOf(styleBuilder.charAt(k));
                        // character already holds exactly one char, so this passes the same value as
                        // character.
                        String serifMixed = UnicodeFontKt.toSerifMixed(String.valueOf(character.charAt(0)));
                        if (serifMixed.length() > 0)
                            styleBuilder.setCharAt(k, serifMixed.charAt(0));
                    }
                } else if (position == 3) {
                    int size = styleBuilder.length();
                    for (int l = 0; l < size; l++) {
                        String character = String.valueOf(styleBuilder.charAt(l));
                        String canadianUpper = UnicodeFontKt.toCanadianUpper(String.valueOf(character.charAt(0)));
                        if (canadianUpper.length() > 0)
                            styleBuilder.setCharAt(l, canadianUpper.charAt(0));
                    }
                } else if (position == 4) {
                    int size = styleBuilder.length();
                    for (int m = 0; m < size; m++) {
                        String character = String.valueOf(styleBuilder.charAt(m));
                        String latinExtendedUpper = UnicodeFontKt.toLatinExtendedUpper(String.valueOf(character.charAt(0)));
                        if (latinExtendedUpper.length() > 0)
                            styleBuilder.setCharAt(m, latinExtendedUpper.charAt(0));
                    }
                } else if (position == 5) {
                    int size = styleBuilder.length();
                    for (int n = 0; n < size; n++) {
                        String character = String.valueOf(styleBuilder.charAt(n));
                        String cherokeeLower = UnicodeFontKt.toCherokeeLower(String.valueOf(character.charAt(0)));
                        if (cherokeeLower.length() > 0)
                            styleBuilder.setCharAt(n, cherokeeLower.charAt(0));
                    }
                } else if (position == 6) {
                    int size = styleBuilder.length();
                    for (int n = 0; n < size; n++) {
                        String character = String.valueOf(styleBuilder.charAt(n));
                        String ipaLower = UnicodeFontKt.toIpaLower(String.valueOf(character.charAt(0)));
                        if (ipaLower.length() > 0)
                            styleBuilder.setCharAt(n, ipaLower.charAt(0));
                    }
                } else if (position == 7) {
                    int size = styleBuilder.length();
                    for (int n = 0; n < size; n++) {
                        String character = String.valueOf(styleBuilder.charAt(n));
                        String yiUpper = UnicodeFontKt.toYiUpper(String.valueOf(character.charAt(0)));
                        if (yiUpper.length() > 0)
                            styleBuilder.setCharAt(n, yiUpper.charAt(0));
                    }
                } else if (position == 8) {
                    int size = styleBuilder.length();
                    for (int n = 0; n < size; n++) {
                        String character = String.valueOf(styleBuilder.charAt(n));
                        String accentedUpper = UnicodeFontKt.toAccentedUpper(String.valueOf(character.charAt(0)));
                        if (accentedUpper.length() > 0)
                            styleBuilder.setCharAt(n, accentedUpper.charAt(0));
                    }
                } else if (position == 9) {
                    int size = styleBuilder.length();
                    for (int n = 0; n < size; n++) {
                        String character = String.valueOf(styleBuilder.charAt(n));
                        String symbolUpper = UnicodeFontKt.toSymbolUpper(String.valueOf(character.charAt(0)));
                        if (symbolUpper.length() > 0)
                            styleBuilder.setCharAt(n, symbolUpper.charAt(0));
                    }
                } else if (position == 10) {
                    int size = styleBuilder.length();
                    for (int n = 0; n < size; n++) {
                        String character = String.valueOf(styleBuilder.charAt(n));
                        String cherokeeUpper = UnicodeFontKt.toCherokeeUpper(String.valueOf(character.charAt(0)));
                        if (cherokeeUpper.length() > 0)
                            styleBuilder.setCharAt(n, cherokeeUpper.charAt(0));
                    }
                } else if (position == 11) {
                    // This is the last branch; getItemCount never produces a higher position.
                    int size = styleBuilder.length();
                    for (int n = 0; n < size; n++) {
                        String character = String.valueOf(styleBuilder.charAt(n));
                        String cyrillicUpper = UnicodeFontKt.toCyrillicUpper(String.valueOf(character.charAt(0)));
                        if (cyrillicUpper.length() > 0)
                            styleBuilder.setCharAt(n, cyrillicUpper.charAt(0));
                    }
                }
            }
            // This line is reached for every position, including an empty source, so the row
            // always shows the freshly built text.
            styleHolder.styleText.setText(styleBuilder);
            // Each bind makes a new listener tied to this holder, so a tap shares the text the row
            // shows at the moment of the tap.
            styleHolder.dropIcon.setOnClickListener(new TextStyleClickListener(this, styleHolder));
        } catch (Exception e) {
            // Catches any failure from the mappers or a null styleString, and only logs it.
            Log.i("fontChange", "populateItemRows: " + e);
        }
    }

    public TextStyleAdapter(String styleString, Context context) {
        super();
        // styleString is stored as given; null and empty values are dealt with per bind.
        this.styleString = styleString;
        this.appContext = context;
    }

}

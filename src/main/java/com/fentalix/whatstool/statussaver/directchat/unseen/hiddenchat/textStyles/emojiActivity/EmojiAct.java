/*
 * Shows a screen that turns typed letters into large 7x7 block letters drawn with a chosen emoji,
 * and shares the result through the com.whatsapp app. onCreate binds the views and wires three
 * EmojiClickListener instances. The generate action calls renderLetters, which clears
 * letterBuffer, fills it one letter at a time through buildEmojiGrid and then puts it into
 * letterTextView. letterBuffer is the shared state: the share action reads it directly, so a
 * render must come first. A native ad is requested at start-up, its callbacks switch between a
 * template view and a placeholder text, and the held ad is destroyed when it is replaced or in
 * onDestroy.
 */
package com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.textStyles.emojiActivity;

import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import com.google.android.ads.nativetemplates.TemplateView;
import com.helper.log.util.LogHelper;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.emoji.letters.LetterPatterns;
import app.media.storage.StatusSaver;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class EmojiAct extends AppCompatActivity {
    /**
     * Maps a view id to its found View, so backPress is looked up once and then read from the map;
     * the map is created on first use in onCreate.
     */
    public HashMap viewCache;
    /**
     * The view fields are assigned in onCreate from the layout. They stay null if setup stops
     * before reaching them, and the listener then reports an uninitialized property access.
     */
    public EditText letterInput;
    public AppCompatEditText emojiInput;
    public TextView generateButton;
    public ImageView shareButton;
    public TextView letterTextView;
    /**
     * The ad currently held; each new delivery replaces it, and onDestroy destroys it.
     */
    public NativeAd nativeAd;
    /**
     * Looked up in the ad callbacks, not in onCreate, so it is null until a callback has run.
     */
    public TemplateView templateView;
    public TextView adPlaceText;
    /**
     * Holds the rendered block-letter text. It is final and reused, so each render clears it
     * rather than creating a new one, and the share action sends its contents.
     */
    public final SpannableStringBuilder letterBuffer = new SpannableStringBuilder();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_emoji);
        // Every step below runs inside one try, so an exception stops setup at that step and is
        // discarded; views after the failing step stay unbound and unwired.
        try {
            Window window;
            // Bar colors need API 21 (LOLLIPOP); on older devices the default colors remain.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (getWindow() != null) {
                    window = getWindow();
                    Intrinsics.checkNotNullExpressionValue(window, "window");
                    window.setNavigationBarColor(ContextCompat.getColor(this, R.color.mediumseagreen));
                    window = getWindow();
                    Intrinsics.checkNotNullExpressionValue(window, "window");
                    window.setStatusBarColor(ContextCompat.getColor(this, R.color.mediumseagreen));
                }
            }
            if (getSupportActionBar() != null) {
                ActionBar supportActionBar = getSupportActionBar();
                if (supportActionBar != null) {
                    supportActionBar.hide();
                }
            }
            // The ad request starts before the form views are bound, and its callbacks look up
            // their own views.
            loadNativeAd();
            View found = findViewById(R.id.emojiLetterEdit);
            // checkNotNullExpressionValue throws if the layout lacks this id, which ends setup
            // through the catch below.
            Intrinsics.checkNotNullExpressionValue(found, "findViewById(R.id.emojiLetterEdit)");
            this.letterInput = (EditText) found;
            found = findViewById(R.id.emojiEditText);
            Intrinsics.checkNotNullExpressionValue(found, "findViewById(R.id.emojiEditText)");
            this.emojiInput = (AppCompatEditText) found;
            found = findViewById(R.id.generateButton);
            Intrinsics.checkNotNullExpressionValue(found, "findViewById(R.id.generateButton)");
            this.generateButton = (TextView) found;
            found = findViewById(R.id.shareLetters);
            Intrinsics.checkNotNullExpressionValue(found, "findViewById(R.id.shareLetters)");
            this.shareButton = (ImageView) found;
            found = findViewById(R.id.showLetterText);
            Intrinsics.checkNotNullExpressionValue(found, "findViewById(R.id.showLetterText)");
            this.letterTextView = (TextView) found;
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }
            View view = (View) this.viewCache.get(R.id.backPress);
            if (view == null) {
                view = findViewById(R.id.backPress);
                this.viewCache.put(R.id.backPress, view);
            }
            // Action codes: 0 finishes the screen, 1 shares, 2 generates; all three listeners use
            // this activity as host.
            view.setOnClickListener(new EmojiClickListener(0, this));
            ImageView imageView = this.shareButton;
            if (imageView != null) {
                imageView.setOnClickListener(new EmojiClickListener(1, this));
                TextView textView = this.generateButton;
                if (textView != null) {
                    textView.setOnClickListener(new EmojiClickListener(2, this));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("generateButton");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("shareLetters");
                throw null;
            }
        } catch (final Exception e) {
        }
    }

    /**
     * Requests one native ad for the unit id in admob_nativeadvance_id. The result arrives later
     * through the two listeners, which both update this activity's fields.
     */
    public final void loadNativeAd() {
        String adUnitId = getString(R.string.admob_nativeadvance_id);
        NativeAd.OnNativeAdLoadedListener nativeAdListener = new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public final void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                Intrinsics.checkNotNullParameter(unifiedNativeAd, "unifiedNativeAd");
                // A newly delivered ad replaces the held one. The previous ad gets destroy() first, the
                // same call onDestroy makes for the held ad.
                NativeAd previousAd = EmojiAct.this.nativeAd;
                if (previousAd != null) {
                    Intrinsics.checkNotNull(previousAd);
                    previousAd.destroy();
                }
                EmojiAct.this.nativeAd = unifiedNativeAd;
                // Views are found on delivery; if the layout has no my_template, the ad is held
                // but not shown.
                EmojiAct.this.templateView = findViewById(R.id.my_template);
                EmojiAct.this.adPlaceText = findViewById(R.id.adPlaceText);
                TemplateView template = EmojiAct.this.templateView;
                if (template != null) {
                    template.setNativeAd(EmojiAct.this.nativeAd);
                }
            }
        };
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
                Log.d("adTest", "failed : " + loadAdError.getMessage());
                // The views are only looked up once a native ad has arrived
                if (EmojiAct.this.templateView == null) {
                    EmojiAct.this.templateView = findViewById(R.id.my_template);
                }
                if (EmojiAct.this.adPlaceText == null) {
                    EmojiAct.this.adPlaceText = findViewById(R.id.adPlaceText);
                }
                // On failure the template is hidden and the placeholder shown.
                FrameLayout template = EmojiAct.this.templateView;
                if (template != null) {
                    template.setVisibility(View.GONE);
                }
                TextView placeText = EmojiAct.this.adPlaceText;
                // checkNotNull throws if the layout has no adPlaceText view.
                Intrinsics.checkNotNull(placeText);
                placeText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoaded() {
                Log.d("adTest", "loaded");
                // The placeholder may not be looked up yet when no ad object has arrived
                if (EmojiAct.this.adPlaceText == null) {
                    EmojiAct.this.adPlaceText = findViewById(R.id.adPlaceText);
                }
                // templateView is not looked up here, so it is only made visible if the native-ad
                // callback or an earlier failure has already found it.
                FrameLayout template = EmojiAct.this.templateView;
                if (template != null) {
                    template.setVisibility(View.VISIBLE);
                }
                TextView placeText = EmojiAct.this.adPlaceText;
                Intrinsics.checkNotNull(placeText);
                placeText.setVisibility(View.GONE);
            }
        };
        // Both listeners are attached before build(); loadAd sends a request built with no options
        // set.
        new AdLoader.Builder(this, adUnitId).forNativeAd(nativeAdListener).withAdListener(adListener).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Renders each character of letters as a 7x7 grid of emoji, case-insensitively, so 'h' and 'H' both
     * use pattern H. Example: "Hi" gives a leading newline, the 7 rows of H, a blank line, the 7
     * rows of I, and a blank line.
     */
    public static final void renderLetters(EmojiAct act, String letters, String emoji) {
        // Any exception, including a missing letterTextView, is discarded. The buffer may then
        // hold a render that is not shown but that the share action can still send.
        try {
            // Clearing first makes each render replace the previous one; without it, every render
            // would pile up in the buffer.
            act.letterBuffer.clear();
            act.letterBuffer.append("\n");
            // Spaces, digits and punctuation leave no gap between grids, so "a b" renders the same
            // as "ab".
            int length = letters.length();
            for (int i = 0; i < length; i++) {
                if (Character.toUpperCase(letters.charAt(i)) == 'A') {
                    act.buildEmojiGrid(emoji, LetterPatterns.A);
                } else if (Character.toUpperCase(letters.charAt(i)) == 'B') {
                    act.buildEmojiGrid(emoji, LetterPatterns.B);
                } else if (Character.toUpperCase(letters.charAt(i)) == 'C') {
                    act.buildEmojiGrid(emoji, LetterPatterns.C);
                } else if (Character.toUpperCase(letters.charAt(i)) == 'D') {
                    act.buildEmojiGrid(emoji, LetterPatterns.D);
                } else if (Character.toUpperCase(letters.charAt(i)) == 'E') {
                    act.buildEmojiGrid(emoji, LetterPatterns.E);
                } else if (Character.toUpperCase(letters.charAt(i)) == 'F') {
                    act.buildEmojiGrid(emoji, LetterPatterns.F);
                } else if (Character.toUpperCase(letters.charAt(i)) == 'G') {
                    act.buildEmojiGrid(emoji, LetterPatterns.G);
                } else if (Character.toUpperCase(letters.charAt(i)) == 'H') {
                    act.buildEmojiGrid(emoji, LetterPatterns.H);
                } else if (Character.toUpperCase(letters.charAt(i)) == 'I') {
                    act.buildEmojiGrid(emoji, LetterPatterns.I);
                } else if (Character.toUpperCase(letters.charAt(i)) == 'J') {
                    act.buildEmojiGrid(emoji, LetterPatterns.J);
                } else if (Character.toUpperCase(letters.charAt(i)) == 'K') {
                    act.buildEmojiGrid(emoji, LetterPatterns.K);
                } else if (Character.toUpperCase(letters.charAt(i)) == 'L') {
                    act.buildEmojiGrid(emoji, LetterPatterns.L);
                } else if (Character.toUpperCase(letters.charAt(i)) == 'M') {
                    act.buildEmojiGrid(emoji, LetterPatterns.M);
                } else if (Character.toUpperCase(letters.charAt(i)) == 'N') {
                    act.buildEmojiGrid(emoji, LetterPatterns.N);
                } else if (Character.toUpperCase(letters.charAt(i)) == 'O') {
                    act.buildEmojiGrid(emoji, LetterPatterns.O);
                } else if (Character.toUpperCase(letters.charAt(i)) == 'P') {
                    act.buildEmojiGrid(emoji, LetterPatterns.P);
                } else if (Character.toUpperCase(letters.charAt(i)) == 'Q') {
                    act.buildEmojiGrid(emoji, LetterPatterns.Q);
                } else if (Character.toUpperCase(letters.charAt(i)) == 'R') {
                    act.buildEmojiGrid(emoji, LetterPatterns.R);
                } else if (Character.toUpperCase(letters.charAt(i)) == 'S') {
                    act.buildEmojiGrid(emoji, LetterPatterns.S);
                } else if (Character.toUpperCase(letters.charAt(i)) == 'T') {
                    act.buildEmojiGrid(emoji, LetterPatterns.T);
                } else if (Character.toUpperCase(letters.charAt(i)) == 'U') {
                    act.buildEmojiGrid(emoji, LetterPatterns.U);
                } else if (Character.toUpperCase(letters.charAt(i)) == 'V') {
                    act.buildEmojiGrid(emoji, LetterPatterns.V);
                } else if (Character.toUpperCase(letters.charAt(i)) == 'W') {
                    act.buildEmojiGrid(emoji, LetterPatterns.W);
                } else if (Character.toUpperCase(letters.charAt(i)) == 'X') {
                    act.buildEmojiGrid(emoji, LetterPatterns.X);
                } else if (Character.toUpperCase(letters.charAt(i)) == 'Y') {
                    act.buildEmojiGrid(emoji, LetterPatterns.Y);
                } else if (Character.toUpperCase(letters.charAt(i)) == 'Z') {
                    act.buildEmojiGrid(emoji, LetterPatterns.Z);
                } else {
                    // Characters without a pattern are skipped
                    continue;
                }
                // Reached only for a matched letter; this blank line after each grid separates
                // consecutive letters.
                act.letterBuffer.append("\n");
            }
            TextView textView = act.letterTextView;
            if (textView != null) {
                // The buffer itself is set as the text, so the transparent spans added by
                // buildEmojiGrid are kept.
                textView.setText(act.letterBuffer);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("showLetterText");
                throw null;
            }
        } catch (final Exception exception) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set to false each time the screen comes to the foreground, not only when it is created.
        StatusSaver.enabled = false;
    }

    @Override
    public void onDestroy() {
        // The held ad is destroyed before super.onDestroy runs; the field keeps its reference.
        NativeAd currentAd = this.nativeAd;
        if (currentAd != null) {
            Intrinsics.checkNotNull(currentAd);
            currentAd.destroy();
        }
        super.onDestroy();
    }

    // Appends a 7x7 letter pattern: "0" cells become transparent padding, others the emoji
    public final SpannableStringBuilder buildEmojiGrid(String emoji, String[][] pattern) {
        // pattern must be at least 7 by 7. A smaller array throws inside the loop, the exception
        // is logged, and the rows already appended stay in letterBuffer.
        try {
            // Fetched once per grid and used by every span in it.
            int color = ContextCompat.getColor(this, R.color.transprent);
            for (int row = 0; row < 7; row++) {
                for (int column = 0; column < 7; column++) {
                    // Only the exact string "0" is blank; any other entry, including null, draws
                    // the emoji.
                    if (Intrinsics.areEqual(pattern[row][column], "0")) {
                        // A blank cell becomes five spaces in three appends. Example: a row of 3
                        // "0" cells and 4 other cells with emoji X adds 15 spaces and XXXX in cell
                        // order, then a newline.
                        this.letterBuffer.append("  ");
                        this.letterBuffer.append("  ");
                        this.letterBuffer.append(" ");
                        Object foregroundColorSpan = new ForegroundColorSpan(color);
                        // SPAN_EXCLUSIVE_EXCLUSIVE: text appended later does not take on the span.
                        this.letterBuffer.setSpan(foregroundColorSpan, this.letterBuffer.length() - 1, this.letterBuffer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The same span object is passed again, so setSpan moves it instead of
                        // adding a second span; it ends up over the last two spaces of the cell.
                        this.letterBuffer.setSpan(foregroundColorSpan, this.letterBuffer.length() - 2, this.letterBuffer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        this.letterBuffer.append(emoji);
                    }
                }
                // Ends each of the 7 rows, so one grid is 7 lines.
                this.letterBuffer.append("\n");
            }
        } catch (final Exception exception) {
            LogHelper.logException("return2DArray: 141414 = ", exception, "check2DArray");
        }
        // Returns the shared buffer itself; renderLetters ignores the value.
        return this.letterBuffer;
    }
}

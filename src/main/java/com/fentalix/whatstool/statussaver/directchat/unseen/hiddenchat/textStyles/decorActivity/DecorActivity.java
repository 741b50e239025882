/*
 * Shows a text box whose contents are previewed in a vertical list, with an adapter built from the
 * typed text and two parallel arrays of decoration strings, and loads a native ad into a template
 * view above it. onCreate sets the layout and window colors, starts the ad load, then wires the
 * list, the back button and a text watcher. Each edit builds a fresh adapter from the current text
 * and attaches it in place of the old one. The ad callbacks share the ad, template and placeholder
 * fields, swapping visibility between the template and a placeholder text depending on whether
 * loading succeeded.
 */
package com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.textStyles.decorActivity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.storage.StatusSaver;
import app.lanrarex.LanraRexAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import com.google.android.ads.nativetemplates.TemplateView;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * The view fields are public and start out null. onCreate fills the edit box, list and adapter,
 * and the ad callbacks fill the ad, template and placeholder.
 */
public final class DecorActivity extends AppCompatActivity {
    public EditText textStyleEdit;
    public RecyclerView textRecycler;
    /**
     * Holds the native ad currently shown. It is replaced on each successful load and destroyed in
     * onDestroy.
     */
    public NativeAd unifiedNativeAd;
    public TemplateView templateView;
    public TextView adPlaceText;
    public LanraRexAdapter lanraRexAdapter;
    // cache of looked-up views by id
    public HashMap viewCache;
    /**
     * leftDecorations and rightDecorations both hold 24 entries and are always passed to
     * LanraRexAdapter together. Adding an entry to one without the other changes how their
     * lengths line up.
     */
    public String leftDecorations[] = {"\ud83d\udc99\ud83d\udc9c\ud83d\udc9b\ud83e\udde1\u2764\ufe0f",
            "\ud83d\udc96\ud83d\udc98\ud83d\udc9e", "\u2580\u2584\u2580\u2584\u2580\u2584", "(-_-)",
            "\u2570\u2606\u2606", "\ua9c1\u0f3a", "\u0df4", "~~~<", "\ud83d\udc36", "\ud83d\ude3a\ud83d\ude3a",
            "\ud83c\udf37\ud83c\udf37", "\ud83c\udf39\ud83c\udf39", "\ud83d\udc7c\ud83d\ude0a",
            "\ud83d\udc6a\ud83c\udf81\ud83d\ude0a", "\ud83d\udc84\ud83d\udc78", "\ud83d\udc78\u2764\ufe0f\ud83c\udf39",
            "\ud83e\udd81\ud83d\udc51", "\ud83c\udf83\ud83c\udf6c\ud83c\udf6d\ud83c\udf6b", "\ud83c\udf54\ud83c\udf55",
            "\ud83d\udc69\u200d\ud83d\udc69\u200d\ud83d\udc67\u200d\ud83d\udc66\ud83c\udf5f",
            "\ud83d\udc6c\ud83e\udd42", "\ud83e\udd69\ud83c\udf57\ud83c\udf56\ud83d\ude45\u200d\u2640\ufe0f",
            "\u26bd\ud83c\udfae", "\ud83c\udfcf\ud83c\udfb5\ud83c\udf33"};
    public String rightDecorations[] = {"\u2764\ufe0f\ufe0f\ud83e\udde1\ud83d\udc9b\ud83d\udc9c\ud83d\udc99",
            "\ud83d\udc9e\ud83d\udc98\ud83d\udc96", "\u2584\u2580\u2584\u2580\u2584\u2580", "(-_-)",
            "\u2606\u2606\u256e", "\u0f3b\ua9c2", "\u0df4", ">~~~", "\ud83d\udc36", "\ud83d\ude3a\ud83d\ude3a",
            "\ud83c\udf37\ud83c\udf37", "\ud83c\udf39\ud83c\udf39", "\ud83d\udc7c\ud83d\ude0a",
            "\ud83d\udc6a\ud83c\udf81\ud83d\ude0a", "\ud83d\udc84\ud83d\udc78", "\ud83d\udc78\u2764\ufe0f\ud83c\udf39",
            "\ud83e\udd81\ud83d\udc2f", "\ud83c\udf83\ud83c\udf6c\ud83c\udf6d\ud83c\udf6b", "\ud83c\udf71\ud83d\ude9a",
            "\ud83c\udf55\ud83c\udf54", "\ud83d\udc6d\ud83c\udf55", "\ud83c\udf4c\ud83e\udd51\ud83e\udd66\ud83d\ude0b",
            "\ud83c\udfb2\u2663", "\ud83c\udfcf\ud83c\udfb5\ud83d\udeb6\u200d\u2640\ufe0f"};


    /**
     * Builds an ad loader for the native ad unit id from string resources. One listener receives
     * the ad object and the other reports load success or failure. Both callbacks reach views
     * through findViewById, so this must run after setContentView, as it does in onCreate.
     */
    public final void loadNativeAd() {
        Context context = this;
        String admobID = getString(R.string.admob_nativeadvance_id);

        NativeAd.OnNativeAdLoadedListener unifiedNativeAdLoadedListener = new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                // Throws if the SDK hands over a null ad, before any field is touched.
                Intrinsics.checkNotNullParameter(unifiedNativeAd, "unifiedNativeAd");
                // Only one ad object is held at a time. The previous one gets destroy() before the
                // reference is replaced, the same call onDestroy makes.
                if (DecorActivity.this.unifiedNativeAd != null) {
                    NativeAd previousAd = DecorActivity.this.unifiedNativeAd;
                    Intrinsics.checkNotNull(previousAd);
                    previousAd.destroy();
                }
                DecorActivity.this.unifiedNativeAd = unifiedNativeAd;
                // templateView and adPlaceText are looked up here, and by the failure callback
                // when no ad has arrived. Every use of templateView is guarded against null.
                DecorActivity.this.templateView = findViewById(R.id.my_template);
                DecorActivity.this.adPlaceText = findViewById(R.id.adPlaceText);
                DecorActivity decorActivity = DecorActivity.this;
                TemplateView templateView = decorActivity.templateView;
                if (templateView != null) {
                    // Binding happens only when the template exists in the layout. Otherwise the
                    // ad is still kept so onDestroy can release it.
                    templateView.setNativeAd(decorActivity.unifiedNativeAd);
                }
            }
        };

        AdListener adListener = new AdListener() {

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
                Log.d("adTest", "failed : " + loadAdError.getMessage());
                if (DecorActivity.this.adPlaceText == null) {
                    DecorActivity.this.adPlaceText = findViewById(R.id.adPlaceText);
                }
                // TemplateView is used here as a FrameLayout, so hiding it hides the whole ad
                // area. A null template, when the success path never ran, is skipped.
                FrameLayout frameLayout = DecorActivity.this.templateView;
                if (frameLayout != null) {
                    frameLayout.setVisibility(View.GONE);
                }
                TextView textView = DecorActivity.this.adPlaceText;
                // Throws if the layout has no placeholder view, since the failure path has no null
                // branch for it.
                Intrinsics.checkNotNull(textView);
                textView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoaded() {
                Log.d("adTest", "loaded");
                // The placeholder may not be looked up yet when no ad object has arrived
                if (DecorActivity.this.adPlaceText == null) {
                    DecorActivity.this.adPlaceText = findViewById(R.id.adPlaceText);
                }
                FrameLayout frameLayout = DecorActivity.this.templateView;
                if (frameLayout != null) {
                    frameLayout.setVisibility(View.VISIBLE);
                }
                // On success the placeholder is hidden. This mirrors the failure path, so exactly
                // one of the template or placeholder is visible after a callback when both views
                // exist.
                TextView textView = DecorActivity.this.adPlaceText;
                Intrinsics.checkNotNull(textView);
                textView.setVisibility(View.GONE);
            }
        };
        // Uses a default ad request with no extra targeting. The call returns at once, and results
        // arrive later through the two listeners above.
        new AdLoader.Builder(context, admobID).forNativeAd(unifiedNativeAdLoadedListener).withAdListener(adListener).build().loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the try so it is in place even if later setup throws.
        setContentView(R.layout.activity_text_decor);
        // Any exception in the setup below is caught and onCreate just returns. Every step after
        // the throwing one is skipped, such as the back button or the text watcher, while the
        // steps already done stay in effect.
        try {

            // setNavigationBarColor and setStatusBarColor exist only from API 21, hence the
            // version check. Both bars get the same color resource.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (getWindow() != null) {
                    Window window = getWindow();
                    Intrinsics.checkNotNullExpressionValue(window, "window");
                    window.setNavigationBarColor(ContextCompat.getColor(this, R.color.mediumseagreen));
                    Window statusBarWindow = getWindow();
                    Intrinsics.checkNotNullExpressionValue(statusBarWindow, "window");
                    statusBarWindow.setStatusBarColor(ContextCompat.getColor(this, R.color.mediumseagreen));
                }
            }
            if (getSupportActionBar() != null) {
                ActionBar supportActionBar = getSupportActionBar();
                if (supportActionBar != null) {
                    supportActionBar.hide();
                }
            }
            // Starts the ad load before the list is wired, so the ad request is already sent even
            // if a later lookup throws.
            loadNativeAd();

            View editView = findViewById(R.id.textStyleEdit);
            Intrinsics.checkNotNullExpressionValue(editView, "findViewById(R.id.textStyleEdit)");
            textStyleEdit = (EditText) editView;
            View textRecyclerView = findViewById(R.id.textRecycler);
            Intrinsics.checkNotNullExpressionValue(textRecyclerView, "findViewById(R.id.textRecycler)");
            textRecycler = (RecyclerView) textRecyclerView;
            // Vertical layout, not reversed, so the first adapter item is shown at the top.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            RecyclerView recyclerView = textRecycler;
            if (recyclerView != null) {
                recyclerView.setLayoutManager(linearLayoutManager);
                RecyclerView nestedRecyclerView = textRecycler;
                if (nestedRecyclerView != null) {
                    // With nested scrolling off, the list does not pass its scroll to a scrolling
                    // parent.
                    nestedRecyclerView.setNestedScrollingEnabled(false);
                    // viewCache maps view ids to views, so the back button is looked up through
                    // findViewById only the first time.
                    if (viewCache == null) {
                        viewCache = new HashMap<>();
                    }
                    View backView = (View) viewCache.get(R.id.backPress);
                    if (backView == null) {
                        backView = findViewById(R.id.backPress);
                        // If the layout has no back button, null is cached and the next call
                        // throws. The outer catch then ends setup before the adapter is attached.
                        viewCache.put(R.id.backPress, backView);
                    }
                    backView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public final void onClick(View view) {
                            finish();
                        }
                    });
                    // "Hello World" is the preview text until the user types. Both arrays are
                    // passed by reference, not copied here.
                    lanraRexAdapter =  new LanraRexAdapter("Hello World", leftDecorations, rightDecorations, this);
                    RecyclerView adapterRecyclerView = textRecycler;
                    if (adapterRecyclerView != null) {
                        LanraRexAdapter currentAdapter = lanraRexAdapter;
                        if (currentAdapter != null) {
                            adapterRecyclerView.setAdapter(currentAdapter);
                            EditText editText = textStyleEdit;
                            if (editText != null) {
                                editText.addTextChangedListener(new TextWatcher() {


                                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                                    }

                                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                                    }

                                    public final void afterTextChanged(Editable editable) {
                                        try {
                                            // Every change builds a new adapter rather than
                                            // updating the old one. Typing "ab" one key at a time
                                            // attaches an adapter for "a" and then one for "ab".
                                            // String.valueOf turns a null Editable into the text
                                            // "null".
                                            DecorActivity.this.lanraRexAdapter = new LanraRexAdapter(String.valueOf(editable), leftDecorations, rightDecorations, DecorActivity.this);
                                            RecyclerView recyclerView = textRecycler;
                                            if (recyclerView != null) {
                                                LanraRexAdapter lanraRexAdapter = DecorActivity.this.lanraRexAdapter;
                                                if (lanraRexAdapter != null) {
                                                    recyclerView.setAdapter(lanraRexAdapter);
                                                } else {
                                                    // The helper throws, so throw null only marks that
                                                    // this branch never falls through. The exception is
                                                    // caught by the surrounding catch.
                                                    Intrinsics.throwUninitializedPropertyAccessException("lanraRexAdapter");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("textRecycler");
                                                throw null;
                                            }
                                        } catch (Exception ex) {
                                            // A failure in one rebuild is only logged. If the
                                            // constructor throws, the field is not reassigned and
                                            // the previous adapter stays attached, so later edits
                                            // still try again.
                                            Log.d("textChangeCheck", "beforeTextChanged: afterTextChanged Exception " + ex + ' ');
                                        }
                                    }
                                });
                            } else {
                                // Reached only if the edit box field is null. That cannot follow
                                // the cast above, but the throw still lands in the outer catch.
                                Intrinsics.throwUninitializedPropertyAccessException("textStyleEdit");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("lanraRexAdapter");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("textRecycler");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("textRecycler");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("textRecycler");
                throw null;
            }
        } catch (Exception ex) {
            // Swallowing the exception leaves the activity open with whatever parts were set up
            // before the failure.
            return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets this static flag on StatusSaver to false on every resume, including returns to this
        // screen from elsewhere, not only on the first start.
        StatusSaver.enabled = false;
    }

    @Override
    public void onDestroy() {
        // The held ad gets destroy() before super.onDestroy, so it is let go together with the activity.
        if (this.unifiedNativeAd != null) {
            NativeAd currentAd = this.unifiedNativeAd;
            Intrinsics.checkNotNull(currentAd);
            currentAd.destroy();
        }
        super.onDestroy();
    }
}

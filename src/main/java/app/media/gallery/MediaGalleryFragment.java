/*
 * Shows a list of voice files delivered by a sticky EventBus event, with only the first 50 shown
 * at once. The fragment registers on the bus in onResume and unregisters in onPause. So
 * eventVoices runs on the main thread only while the fragment is resumed, and the sticky event
 * arrives again on every resume. When flagVideo is "end", each delivery rebuilds allVoices and
 * visibleVoices, makes a VoiceAdapter over the first page and attaches a scroll listener that
 * receives this fragment. GridSpanLookup reads the adapter back through getFragmentAdapter.
 * Tapping an item turns its file into a content URI and passes it to
 * StatusSaver.helpers.openAudio.
 */
package app.media.gallery;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.fragment.app.FragmentActivity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.model.EventBusVoice;
import app.media.model.MediaFilesModel;
import app.media.storage.StatusRepository;
import app.media.storage.StatusSaver;
import app.status.media.VoiceAdapter;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.ThreadMode;

public final class MediaGalleryFragment extends Fragment implements VoiceAdapter.VoiceClickCallback {
    public LinearLayout emptyIcon;
    public LinearLayout progressLayout;
    /**
     * Full list from the latest event, refilled from scratch on each delivery.
     */
    public ArrayList<MediaFilesModel> allVoices = new ArrayList<>();
    /**
     * The list handed to the adapter. It starts as the first pageSize entries of allVoices.
     */
    public ArrayList<MediaFilesModel> visibleVoices = new ArrayList<>();
    public VoiceAdapter fragmentAdapter;
    /**
     * Size of the first page. With 120 voices, visibleVoices gets entries 0 to 49; with 30, it
     * gets all 30.
     */
    public final int pageSize = 50;
    public ImageLoadScope loadScope;
    public RecyclerView recyclerView;
    public boolean loading;

    /**
     * VoiceClickCallback method; the adapter is given this fragment as its callback.
     */
    @Override
    public void onItemClick(MediaFilesModel item) {
        Intrinsics.checkNotNullParameter(item, "obj");
        // Any exception from building the URI or opening the audio is swallowed, and the screen
        // stays as it was.
        try {
            Context context = requireActivity();
            Context activity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            Context applicationContext = activity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "requireActivity().applicationContext");
            // The authority is the package name plus ".provider", which must match a FileProvider
            // declared in the manifest. getUriForFile throws IllegalArgumentException if the file
            // lies outside that provider's configured paths.
            Uri uri = FileProvider.getUriForFile(context, applicationContext.getPackageName() + ".provider", item.path);


            StatusSaver.Helpers helpers = StatusSaver.helpers;
            FragmentActivity hostActivity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(hostActivity, "requireActivity()");
            Intrinsics.checkNotNullExpressionValue(uri, "uri");
            helpers.openAudio(hostActivity, uri);
        } catch (Exception e) {
        }
    }

    /**
     * Because the event is sticky, register in onResume delivers the last posted EventBusVoice at
     * once, not only on a new post. MAIN runs this method on the UI thread, where the views can be
     * touched.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void eventVoices(EventBusVoice model) {
        Intrinsics.checkNotNullParameter(model, "model");
        Log.i("event_media_voice", "vide_event_false");
        // Events with boolVoice false are ignored. A loaded event with flagVideo still null throws;
        // any value other than "end" only shows the progress layout.
        if (model.boolVoice) {
            Log.i("event_media_voice", "vid_event_true");
            String flag = StatusRepository.flagVideo;
            StringBuilder sb;
            if (flag == null) {
                Intrinsics.throwUninitializedPropertyAccessException("flagVideo");
                throw null;
            } else if (Intrinsics.areEqual(flag, "end")) {
                LinearLayout linearLayout = this.progressLayout;
                if (linearLayout != null) {
                    linearLayout.setVisibility(View.GONE);
                    // An empty list hides the progress layout and shows the empty icon without
                    // touching the adapter. Any adapter set by an earlier event stays attached.
                    if (!model.voiceList.isEmpty()) {
                        LinearLayout linearLayout2 = this.emptyIcon;
                        if (linearLayout2 != null) {
                            linearLayout2.setVisibility(View.GONE);
                            // Both lists are cleared before refilling because the sticky event
                            // comes again on each resume. Without this, the same voices would be
                            // appended again.
                            this.visibleVoices.clear();
                            this.allVoices.clear();
                            this.allVoices.addAll(model.voiceList);
                            sb = new StringBuilder().append("vid_event_load");
                            Log.i("event_media_voice", sb.append(this.allVoices.size()).toString());
                            // The loop runs to pageSize only when allVoices is longer than that,
                            // so index i never passes allVoices.size() - 1.
                            if (this.allVoices.size() <= this.pageSize) {
                                this.visibleVoices.addAll(this.allVoices);
                            } else {
                                int i = 0;
                                while (i < this.pageSize) {
                                    this.visibleVoices.add(this.allVoices.get(i));
                                    i += 1;
                                }
                            }
                            // A new adapter is built on each delivery. It replaces the one that
                            // GridSpanLookup and the scroll listener read through this fragment.
                            this.fragmentAdapter = new VoiceAdapter(this.visibleVoices, this);
                            // A span count of 1 gives a single column. With GridSpanLookup's span
                            // of one, each voice sits on its own row.
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(requireActivity(),  1);
                            // The lookup reads the adapter through getFragmentAdapter during
                            // layout, so fragmentAdapter must be set before the RecyclerView lays
                            // out, as it is above.
                            gridLayoutManager.setSpanSizeLookup(new GridSpanLookup(this));
                            RecyclerView recyclerView = this.recyclerView;
                            if (recyclerView != null) {
                                recyclerView.setLayoutManager(gridLayoutManager);
                                RecyclerView recyclerView2 = this.recyclerView;
                                if (recyclerView2 != null) {
                                    VoiceAdapter voiceAdapter = this.fragmentAdapter;
                                    if (voiceAdapter != null) {
                                        recyclerView2.setAdapter(voiceAdapter);
                                        StringBuilder sb2 = new StringBuilder();
                                        sb2.append("init scroll___");
                                        Log.i("loading_images", sb2.append(this.visibleVoices.size()).toString());
                                        RecyclerView recyclerView3 = this.recyclerView;
                                        if (recyclerView3 != null) {
                                            // Added only after the adapter is attached.
                                            // The one an earlier event added is dropped first, as each resume delivers the event again
                                            recyclerView3.clearOnScrollListeners();
                                            recyclerView3.addOnScrollListener(new VoiceScrollListener(this));
                                            return;
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("fragmentAdapter");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("emptyIcon");
                            throw null;
                        }
                    } else {
                        LinearLayout linearLayout3 = this.emptyIcon;
                        if (linearLayout3 != null) {
                            linearLayout3.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("emptyIcon");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("progressLayout");
                    throw null;
                }
            } else {
                LinearLayout linearLayout4 = this.progressLayout;
                if (linearLayout4 != null) {
                    linearLayout4.setVisibility(View.VISIBLE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("progressLayout");
                    throw null;
                }
            }
        }
    }

    /**
     * Throws Kotlin's UninitializedPropertyAccessException if no event has built an adapter yet.
     * GridSpanLookup depends on this getter.
     */
    public VoiceAdapter getFragmentAdapter() {
        VoiceAdapter voiceAdapter = this.fragmentAdapter;
        if (voiceAdapter != null) {
            return voiceAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fragmentAdapter");
        throw null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = inflater.inflate(R.layout.media_files_images, container, false);
        return inflate;
    }

    @Override
    public void onDestroy() {
        Log.i("whats_image", "ondestroy");
        // Removing the sticky event means a later instance of this fragment does not get the old
        // voice list on its first resume; it waits for a new post.
        EventBus.getDefault().removeStickyEvent(EventBusVoice.class);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("whats_image", "onpause");
        // Pairs with register in onResume. EventBus throws if the same subscriber is registered
        // twice, so the two calls must stay balanced.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("whats_image", "onresume");
        // Registering delivers the sticky EventBusVoice again, so every resume reruns eventVoices
        // with the latest list.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Views are bound here; eventVoices throws through its null checks if it runs before this.
        View findViewById = view.findViewById(R.id.empty);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.empty)");
        this.emptyIcon = (LinearLayout) findViewById;
        View findViewById2 = view.findViewById(R.id.rec_image);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.rec_image)");
        this.recyclerView = (RecyclerView) findViewById2;
        View findViewById3 = view.findViewById(R.id.progress_layout);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.progress_layout)");
        this.progressLayout = (LinearLayout) findViewById3;
    }
}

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

/**
 * Lists voice files delivered by a sticky event, shows the first pageSize of them, and grows the
 * list from the scroll listener.
 */
public final class MediaGalleryFragment extends Fragment implements VoiceAdapter.VoiceClickCallback {
    public LinearLayout emptyIcon;
    public LinearLayout progressLayout;
    public ArrayList<MediaFilesModel> allImages = new ArrayList<>();
    public ArrayList<MediaFilesModel> visibleImages = new ArrayList<>();
    public VoiceAdapter fragmentAdapter;
    public final int pageSize = 50;
    public ImageLoadScope loadScope;
    public RecyclerView recyclerView;
    public boolean loading;

    @Override
    public void onItemClick(MediaFilesModel obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        try {
            Context requireActivity = requireActivity();
            Context requireActivity2 = requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
            Context applicationContext = requireActivity2.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "requireActivity().applicationContext");
            // The authority is the application package name plus ".provider" and must match the
            // provider declared for the app.
            Uri uri = FileProvider.getUriForFile(requireActivity, applicationContext.getPackageName() + ".provider", obj.path);


            StatusSaver.Helpers helpers = StatusSaver.helpers;
            FragmentActivity requireActivity3 = requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity3, "requireActivity()");
            Intrinsics.checkNotNullExpressionValue(uri, "uri");
            helpers.openAudio(requireActivity3, uri);
        } catch (Exception e) {
        }
    }

    /**
     * Sticky, so an event posted before this fragment registers is still delivered; main thread
     * because it changes views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void eventImages(EventBusVoice model) {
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
                    // 8 is View.GONE; the 0 passed to setVisibility further down is View.VISIBLE.
                    linearLayout.setVisibility(8);
                    if (!model.voiceList.isEmpty()) {
                        LinearLayout linearLayout2 = this.emptyIcon;
                        if (linearLayout2 != null) {
                            linearLayout2.setVisibility(8);
                            // Both lists are rebuilt from scratch, so a repeated sticky event
                            // replaces the contents instead of appending.
                            this.visibleImages.clear();
                            this.allImages.clear();
                            this.allImages.addAll(model.voiceList);
                            sb = new StringBuilder().append("vid_event_load");
                            Log.i("event_media_voice", sb.append(this.allImages.size()).toString());
                            // First page only: 30 files show all 30, 120 files show the first 50.
                            if (this.allImages.size() <= this.pageSize) {
                                this.visibleImages.addAll(this.allImages);
                            } else {
                                int i = 0;
                                while (i < this.pageSize) {
                                    this.visibleImages.add(this.allImages.get(i));
                                    i += 1;
                                }
                            }
                            this.fragmentAdapter = new VoiceAdapter(this.visibleImages, this);
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(requireActivity(),  1);
                            // The span lookup calls getFragmentAdapter, which throws while
                            // fragmentAdapter is null, so the adapter is assigned above before
                            // this.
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
                                        Log.i("loading_images", sb2.append(this.visibleImages.size()).toString());
                                        RecyclerView recyclerView3 = this.recyclerView;
                                        if (recyclerView3 != null) {
                                            // Added only after the adapter is attached; every
                                            // event that reaches this point adds one more
                                            // listener.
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
                        // An empty list only shows the empty icon; lists and adapter from an
                        // earlier event stay as they were.
                        LinearLayout linearLayout3 = this.emptyIcon;
                        if (linearLayout3 != null) {
                            linearLayout3.setVisibility(0);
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
                    linearLayout4.setVisibility(0);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("progressLayout");
                    throw null;
                }
            }
        }
    }

    /**
     * Throws until an event with a non-empty voice list has created the adapter.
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
        View inflate = inflater.inflate(R.layout.media_files_images, container, false);
        return inflate;
    }

    @Override
    public void onDestroy() {
        Log.i("whats_image", "ondestroy");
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
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("whats_image", "onresume");
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Views are bound here; eventImages throws through its null checks if it runs before this.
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

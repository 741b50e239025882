/*
 * Shows the image half of a media gallery as a three-column RecyclerView grid, starting with a
 * first page of pageSize (50) items. The fragment registers with the default EventBus while
 * resumed and takes a sticky EventBusImage on the main thread. Once StatusRepository.flagImage
 * reads "end", it copies the list into the static allImages, puts the first page into
 * displayedImages, and wires up ImageAdapter, ImagesSpanSizeLookup and ImagesScrollListener. Later
 * pages come from coroutines that the scroll listener launches in an ImagesLoadScope, guarded by
 * isLoading. Views are bound in onViewCreated, which runs before the onResume registration, so any
 * event finds them ready.
 */
package app.media.gallery;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.model.EventBusImage;
import app.media.model.MediaFilesModel;
import app.media.storage.StatusRepository;
import app.status.media.ImageAdapter;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.MediaPreviewActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.ThreadMode;

public final class ImagesFragment extends Fragment implements ImageAdapter.ImageClickCallback {
    /**
     * Full result of the last accepted event. It is static, so every instance shares it, and
     * ImagesLoadTask and ImagesScrollListener read it directly. Each accepted event clears and
     * refills it rather than replacing it.
     */
    public static ArrayList<MediaFilesModel> allImages = new ArrayList<>();
    /**
     * Shown when the finished list is empty. Like progressLayout and recyclerView, it is bound in
     * onViewCreated and stays null until then.
     */
    public LinearLayout emptyIcon;
    /**
     * Rebuilt by every non-empty finished event; until the first one it is null, which
     * getImagesAdapter turns into an exception.
     */
    public ImageAdapter imagesFragmentAdapter;
    /**
     * Set by ImagesScrollListener to the scope of the latest page load it launched.
     */
    public ImagesLoadScope loadScope;
    /**
     * Set true by ImagesScrollListener when it launches a page load; while it is true the listener
     * starts no further load.
     */
    public boolean isLoading;
    public LinearLayout progressLayout;
    public RecyclerView recyclerView;
    /**
     * Items per page, fixed at 50 in the constructor. ImagesLoadTask reads it to decide how far
     * each appended page reaches.
     */
    public final int pageSize;

    public static final ArrayList<MediaFilesModel> getAllImages() {
        return allImages;
    }
    /**
     * Prefix of allImages given to the adapter: first the opening page, then growing as later
     * pages are appended.
     */
    public ArrayList<MediaFilesModel> displayedImages = new ArrayList<>();

    public ImagesFragment() {
        this.pageSize = 50;
    }

    /**
     * Returns the adapter, or throws Kotlin's UninitializedPropertyAccessException if no non-empty
     * event has built one yet. ImagesSpanSizeLookup calls this for every position it sizes.
     */
    public final ImageAdapter getImagesAdapter() {
        ImageAdapter imageAdapter = this.imagesFragmentAdapter;
        if (imageAdapter != null) {
            return imageAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("imagesFragmentAdapter");
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.media_files_images, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The three lookups are stored for eventImages, which throws if any of them is still null.
        View findViewById = view.findViewById(R.id.empty);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.empty)");
        this.emptyIcon = (LinearLayout) findViewById;
        View findViewById2 = view.findViewById(R.id.rec_image);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.rec_image)");
        this.recyclerView = (RecyclerView) findViewById2;
        View viewById = view.findViewById(R.id.progress_layout);
        Intrinsics.checkNotNullExpressionValue(viewById, "view.findViewById(R.id.progress_layout)");
        this.progressLayout = (LinearLayout) viewById;
    }

    @Override
    public void onItemClick(MediaFilesModel item, int position) {
        Intrinsics.checkNotNullParameter(item, "obj");
        // Opens the preview for one image, passing its absolute file path and the tapped position,
        // with isFromVideo false and a fixed origin tag.
        Intent intent = new Intent(getContext(), MediaPreviewActivity.class);
        intent.putExtra("KEY_COME_FROM", "FROM_MEDIA_FILES");
        intent.putExtra("isFromVideo", false);
        intent.putExtra("KEY_FILE_PATH", item.path.getAbsolutePath());
        intent.putExtra("KEY_FILE_POSITION", position);
        startActivity(intent);
    }

    /**
     * Sticky, so the register call in onResume at once delivers the last posted EventBusImage.
     * MAIN makes the view changes run on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void eventImages(EventBusImage model) {
        Intrinsics.checkNotNullParameter(model, "model");
        Log.i("event_media_check", "event_false");
        // An event whose boolImage is false changes nothing.
        if (!model.boolImage) {
        } else {
            Log.i("event_media_check", "event_true");
            // Until the repository flag reads "end", only the progress view is shown and the lists
            // are left alone; a later event with the flag set completes the load.
            if (Intrinsics.areEqual(StatusRepository.flagImage, "end")) {
                LinearLayout linearLayout = this.progressLayout;
                if (linearLayout != null) {
                    linearLayout.setVisibility(View.GONE);
                    // An empty finished list only shows emptyIcon; allImages and displayedImages
                    // keep whatever they held before.
                    if (!model.imageList.isEmpty()) {
                        LinearLayout linearLayout2 = this.emptyIcon;
                        if (linearLayout2 != null) {
                            linearLayout2.setVisibility(View.GONE);
                            // Both lists are cleared before refilling, so a repeated delivery of
                            // the same sticky event does not duplicate items.
                            displayedImages.clear();
                            allImages.clear();
                            allImages.addAll(model.imageList);
                            // Takes the first page only. With 120 images the loop copies indices 0
                            // to 49; with 30 images, or exactly 50, the else branch copies them
                            // all.
                            if (allImages.size() > pageSize) {
                                int i = 0;
                                while (i < pageSize) {
                                    displayedImages.add(allImages.get(i));
                                    i++;
                                }
                            } else {
                                displayedImages.addAll(allImages);
                            }
                            // The adapter is assigned before the layout manager is attached,
                            // because ImagesSpanSizeLookup reads it through getImagesAdapter.
                            imagesFragmentAdapter = new ImageAdapter(displayedImages, this);

                            // Three spans per row; the lookup lets some items take the whole row.
                            GridLayoutManager manager = new GridLayoutManager(requireView().getContext(), 3);
                            manager.setSpanSizeLookup(new ImagesSpanSizeLookup(this));
                            RecyclerView recyclerView2 = this.recyclerView;
                            if (recyclerView2 != null) {
                                recyclerView2.setLayoutManager(manager);
                                RecyclerView recyclerView3 = this.recyclerView;
                                if (recyclerView3 != null) {
                                    ImageAdapter imageAdapter = this.imagesFragmentAdapter;
                                    if (imageAdapter != null) {
                                        recyclerView3.setAdapter(imageAdapter);
                                        StringBuilder sb = new StringBuilder().append("init scroll___");
                                        Log.i("loading_images", sb.append(displayedImages.size()).toString());
                                        RecyclerView recyclerView4 = this.recyclerView;
                                        if (recyclerView4 != null) {
                                            // Added only after the GridLayoutManager is set,
                                            // because the listener casts the layout manager to
                                            // that type.
                                            // The one an earlier event added is dropped first, as each resume delivers the event again
                                            recyclerView4.clearOnScrollListeners();
                                            recyclerView4.addOnScrollListener(new ImagesScrollListener(this));
                                            return;
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("imagesFragmentAdapter");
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

    @Override
    public void onDestroy() {
        Log.i("whats_image", "ondestroy");
        // Drops the sticky event, so an instance that registers later gets no stale list without a
        // fresh post.
        EventBus.getDefault().removeStickyEvent(EventBusImage.class);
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
        // Pairs with register in onResume. EventBus throws if the same subscriber registers twice,
        // so every resume must be preceded by this unregister.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("whats_image", "onresume");
        EventBus.getDefault().register(this);
    }
}

/*
 * Displays videos in a three-column grid filled from a sticky EventBus event, with later pages
 * added while scrolling. The full list is a static field shared by all instances and read by
 * LoadNextVideosTask and ScrollLoadListener, while visibleVideos belongs to each instance and is
 * passed to VideoAdapter. onResume registers with the bus and onPause unregisters, so the sticky
 * event is delivered again on each resume; onDestroy removes it. The three views found in
 * onViewCreated must exist before eventVideos runs.
 */
package app.media.gallery;

import android.content.Context;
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

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.MediaPreviewActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import app.media.model.EventBusVideo;
import app.media.model.MediaFilesModel;
import app.media.storage.StatusRepository;
import app.status.media.VideoAdapter;

import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Shows the videos from EventBusVideo in a 3-span grid, 50 at a time. eventVideos fills the first
 * page, and ScrollLoadListener starts loading later pages.
 */
public final class VideoFragment extends Fragment implements VideoAdapter.VideoClickCallback {
    /**
     * Because this is static, every VideoFragment and the load tasks share one list, and each
     * non-empty event replaces its contents for all of them.
     */
    public static ArrayList<MediaFilesModel> allVideos = new ArrayList();
    public VideoAdapter adapter;
    /**
     * ScrollLoadListener sets this to true when it launches a load and starts no new load while it
     * stays true.
     */
    public boolean isLoading;
    public LinearLayout emptyIcon;
    public LinearLayout progressLayout;
    public RecyclerView recyclerView;
    /**
     * ScrollLoadListener replaces this with a new scope on each page request.
     */
    public VideoLoadScope loadScope;
    /**
     * This sets the first page size here, and LoadNextVideosTask also reads it to size each later
     * slice.
     */
    public final int pageSize = 50;
    /**
     * eventVideos fills this from the start of allVideos; the load tasks append later pages to it.
     */
    public ArrayList<MediaFilesModel> visibleVideos = new ArrayList();

    public static final ArrayList<MediaFilesModel> getAllVideos() {
        return allVideos;
    }

    /**
     * Calling this before eventVideos has built an adapter ends in an exception instead of
     * returning null. VideoSpanSizeLookup calls this for every position.
     */
    public final VideoAdapter getAdapter() {
        VideoAdapter current = this.adapter;
        if (current != null) {
            return current;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentAdapter");
            throw null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates the same media_files_images layout as OthersFragment, without attaching it to
        // the container.
        View view = inflater.inflate(R.layout.media_files_images, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Registration happens later, in onResume, so these fields are set before any event
        // arrives.
        View found = view.findViewById(R.id.empty);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.empty)");
        this.emptyIcon = (LinearLayout)found;
        found = view.findViewById(R.id.rec_image);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.rec_image)");
        this.recyclerView = (RecyclerView)found;
        found = view.findViewById(R.id.progress_layout);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.progress_layout)");
        this.progressLayout = (LinearLayout)found;
    }

    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public final void eventVideos(EventBusVideo model) {
        Intrinsics.checkNotNullParameter(model, "model");
        Log.i("event_media_check", "vide_event_false");
        // An event with boolVideo false changes nothing.
        if (model.boolVideo) {
            Log.i("event_media_check", "vid_event_true");
            String flag = StatusRepository.flagVideo;
            if (flag == null) {
                Intrinsics.throwUninitializedPropertyAccessException("flagVideo");
                throw null;
            }

            LinearLayout layout;
            // Only the exact string "end" means loading has finished; any other value shows the
            // progress view.
            if (Intrinsics.areEqual(flag, "end")) {
                layout = this.progressLayout;
                if (layout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressLayout");
                    throw null;
                }

                // The progress layout is hidden whether or not there are videos.
                layout.setVisibility(View.GONE);
                if (!model.videoList.isEmpty()) {
                    layout = this.emptyIcon;
                    if (layout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("emptyIcon");
                        throw null;
                    }

                    layout.setVisibility(View.GONE);
                    this.visibleVideos.clear();
                    // Clearing the static list before refilling it keeps a re-delivered sticky
                    // event from duplicating videos.
                    allVideos.clear();
                    allVideos.addAll(model.videoList);
                    StringBuilder builder = new StringBuilder().append("vid_event_load");
                    Log.i("event_media_check", builder.append(allVideos.size()).toString());
                    VideoAdapter adapter;
                    int i;
                    // Only the first page is shown here; the scroll listener adds the rest.
                    if (allVideos.size() <= this.pageSize) {
                        this.visibleVideos.addAll(VideoFragment.allVideos);
                    } else {
                        // Example: 120 videos copy indexes 0 through 49, while exactly 50 take the
                        // branch above and all 50 are copied.
                        i = 0;

                        for(int count = this.pageSize; i < count; ++i) {
                            this.visibleVideos.add(allVideos.get(i));
                        }
                    }

                    ArrayList<MediaFilesModel> items = this.visibleVideos;
                    // A new adapter is built on every non-empty event around the reused
                    // visibleVideos list.
                    this.adapter = new VideoAdapter(items, (VideoAdapter.VideoClickCallback)this);
                    View view = this.getView();
                    Intrinsics.checkNotNull(view);
                    Intrinsics.checkNotNullExpressionValue(view, "view!!");
                    Context context = view.getContext();
                    // The grid has three columns, and VideoSpanSizeLookup lets items of the
                    // adapter's mediaViewType span all three.
                    GridLayoutManager manager = new GridLayoutManager(context, 3);
                    manager.setSpanSizeLookup(new VideoSpanSizeLookup(this));
                    RecyclerView recycler = this.recyclerView;
                    if (recycler == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                        throw null;
                    }

                    recycler.setLayoutManager(manager);
                    recycler = this.recyclerView;
                    if (recycler == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                        throw null;
                    }

                    adapter = this.adapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fragmentAdapter");
                        throw null;
                    }

                    recycler.setAdapter(adapter);
                    StringBuilder scrollBuilder = new StringBuilder().append("init scroll___");
                    Log.i("loading_images", scrollBuilder.append(this.visibleVideos.size()).toString());
                    recycler = this.recyclerView;
                    if (recycler != null) {
                        // The one an earlier event added is dropped first, as each resume delivers the event again
                        recycler.clearOnScrollListeners();
                        recycler.addOnScrollListener(new ScrollLoadListener(this));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                        throw null;
                    }
                } else {
                    layout = this.emptyIcon;
                    if (layout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("emptyIcon");
                        throw null;
                    }

                    // For an empty event list, only the empty view is shown; allVideos and
                    // visibleVideos keep their earlier contents.
                    layout.setVisibility(View.VISIBLE);
                }
            } else {
                layout = this.progressLayout;
                if (layout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressLayout");
                    throw null;
                }

                // Still loading, so the progress view is shown and the lists are untouched.
                layout.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("whats_image", "onresume");
        // Registering delivers the current sticky EventBusVideo event at once, so the grid is
        // rebuilt on every resume.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("whats_image", "onpause");
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Log.i("whats_image", "ondestroy");
        // Removing the sticky event stops a new instance from being filled from this list until
        // another event is posted.
        EventBus.getDefault().removeStickyEvent(EventBusVideo.class);
        super.onDestroy();
    }

    @Override
    public void onItemClick(MediaFilesModel item, int position) {
        Intrinsics.checkNotNullParameter(item, "obj");
        // The preview gets the adapter's reported position together with isFromVideo true, while
        // OthersFragment sends -1.
        Intent intent = new Intent(this.getContext(), MediaPreviewActivity.class);
        intent.putExtra("KEY_COME_FROM", "FROM_MEDIA_FILES");
        intent.putExtra("isFromVideo", true);
        intent.putExtra("KEY_FILE_PATH", item.path.getAbsolutePath());
        intent.putExtra("KEY_FILE_POSITION", position);
        this.startActivity(intent);
    }
}

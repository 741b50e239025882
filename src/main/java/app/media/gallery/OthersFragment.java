/*
 * Displays a list of miscellaneous files in a one-column grid, filled from a sticky EventBus
 * event. onResume registers with the bus and onPause unregisters, so eventOthers runs on the main
 * thread whenever the fragment resumes while an EventBusOthers event is sticky; onDestroy removes
 * that event. eventOthers copies the event list into loadedItems, puts at most pageSize items into
 * visibleItems, and rebuilds the adapter, layout manager and OthersScrollListener. The shared
 * StatusRepository.flagVideo value decides whether the progress view or the results are shown.
 * onItemClick turns the tapped file into a FileProvider URI and opens it in a way chosen by its
 * extension.
 */
package app.media.gallery;

import android.content.Context;
import android.content.Intent;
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

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.MediaPreviewActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import app.media.model.EventBusOthers;
import app.media.model.MediaFilesModel;
import app.media.storage.StatusRepository;
import app.media.storage.StatusSaver;
import app.status.media.OthersAdapter;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Shows the files from EventBusOthers, 50 at a time. eventOthers fills the first page and attaches
 * OthersScrollListener for later pages. A click opens a file in one of three ways, chosen by the
 * file extension of its path.
 */
public final class OthersFragment extends Fragment implements OthersAdapter.OthersClickCallback {
    /**
     * Set visible when an event arrives with an empty list, and hidden when the list has items.
     */
    public LinearLayout emptyIcon;
    /**
     * Shown while StatusRepository.flagVideo is anything other than "end", and hidden once it
     * equals "end".
     */
    public LinearLayout progressLayout;
    /**
     * Assigned in onViewCreated; eventOthers relies on it being set and throws if it is not.
     */
    public RecyclerView recyclerView;
    /**
     * Rebuilt on every non-empty event around the same visibleItems list object.
     */
    public OthersAdapter adapter;
    public boolean isLoading;
    public OthersLoadScope pagingHelper;
    /**
     * This is the size of the first page that eventOthers shows, so 120 files show indexes 0
     * through 49 at first.
     */
    public final int pageSize = 50;
    /**
     * This is the full list from the last non-empty event. eventOthers fills visibleItems from the
     * start of this list.
     */
    public ArrayList<MediaFilesModel> loadedItems = new ArrayList();
    /**
     * The adapter is given this list object itself. Each event clears and refills it in place
     * instead of replacing it.
     */
    public ArrayList<MediaFilesModel> visibleItems = new ArrayList();

    /**
     * Calling this before eventOthers has built an adapter ends in an exception instead of
     * returning null.
     */
    public final OthersAdapter getAdapter() {
        OthersAdapter current = this.adapter;
        if (current != null) {
            return current;
        } else {
            // throwUninitializedPropertyAccessException always throws; the following throw null is
            // never reached and only ends the branch for the compiler.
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
        // Inflates the same media_files_images layout as VideoFragment, without attaching it to
        // the container.
        View view = inflater.inflate(R.layout.media_files_images, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // onResume, which registers for events, runs after this method, so all three views are set
        // before eventOthers can be called.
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
    public final void eventOthers(EventBusOthers model) {
        Intrinsics.checkNotNullParameter(model, "model");
        Log.i("checkOthers", "vide_event_false dobneee");
        // An event with boolOthers false changes nothing on screen.
        if (model.boolOthers) {
            Log.i("event_media_check", "vid_event_true");
            // This reads the video flag shared in StatusRepository; if it is unset, it throws
            // instead of being treated as still loading.
            String flag = StatusRepository.flagVideo;
            if (flag == null) {
                Intrinsics.throwUninitializedPropertyAccessException("flagVideo");
                throw null;
            }

            LinearLayout layout;
            // Only the exact string "end" counts as finished; any other value takes the final else
            // branch and shows the progress view.
            if (Intrinsics.areEqual(flag, "end")) {
                layout = this.progressLayout;
                if (layout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressLayout");
                    throw null;
                }

                // The progress layout is hidden whether or not there are items.
                layout.setVisibility(View.GONE);
                if (!model.othersList.isEmpty()) {
                    layout = this.emptyIcon;
                    if (layout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("emptyIcon");
                        throw null;
                    }

                    layout.setVisibility(View.GONE);
                    // Both lists are cleared before they are refilled, so a sticky event delivered
                    // again on a later resume does not duplicate items.
                    this.visibleItems.clear();
                    this.loadedItems.clear();
                    this.loadedItems.addAll(model.othersList);
                    StringBuilder builder = new StringBuilder().append("vid_event_load");
                    Log.i("event_media_check", builder.append(this.loadedItems.size()).toString());
                    OthersAdapter adapter;
                    int i;
                    // Only the first page is shown here; the scroll listener adds the rest.
                    if (this.loadedItems.size() <= this.pageSize) {
                        this.visibleItems.addAll(this.loadedItems);
                    } else {
                        // Example: 120 files copy indexes 0 through 49 here, while 30 files take
                        // the branch above and all 30 are copied.
                        i = 0;

                        for(int count = this.pageSize; i < count; ++i) {
                            this.visibleItems.add(this.loadedItems.get(i));
                        }
                    }

                    // A new adapter is made on every non-empty event, and it wraps the reused
                    // visibleItems list.
                    this.adapter = new OthersAdapter(this.visibleItems, (OthersAdapter.OthersClickCallback)this);
                    View view = this.getView();
                    // The event only arrives after onResume, so the view from onCreateView exists;
                    // if it did not, this check would throw.
                    Intrinsics.checkNotNull(view);
                    Intrinsics.checkNotNullExpressionValue(view, "view!!");
                    Context context = view.getContext();
                    // A span count of 1 gives a single column, and OthersSpanSizeLookup is asked
                    // for each item's span within it.
                    GridLayoutManager manager = new GridLayoutManager(context, 1);
                    manager.setSpanSizeLookup(new OthersSpanSizeLookup(this));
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
                    Log.i("loading_images", scrollBuilder.append(this.visibleItems.size()).toString());
                    recycler = this.recyclerView;
                    if (recycler != null) {
                        // The one an earlier event added is dropped first, as each resume delivers the event again
                        recycler.clearOnScrollListeners();
                        recycler.addOnScrollListener(new OthersScrollListener(this));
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

                    // For an empty list, only the empty view is shown; loadedItems, visibleItems
                    // and any earlier adapter are left unchanged.
                    layout.setVisibility(View.VISIBLE);
                }
            } else {
                layout = this.progressLayout;
                if (layout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressLayout");
                    throw null;
                }

                // Still loading, so the progress view is shown and the lists and adapter are
                // untouched.
                layout.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("whats_image", "onresume");
        // Registering makes EventBus deliver the current sticky EventBusOthers event at once, so
        // the list is rebuilt on each resume.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("whats_image", "onpause");
        // Unregistering here pairs with the register call in onResume, so a later resume can
        // register again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Log.i("whats_image", "ondestroy");
        // Removing the sticky event means a new instance of this fragment is not filled from this
        // list until another event is posted.
        EventBus.getDefault().removeStickyEvent(EventBusOthers.class);
        super.onDestroy();
    }

    @Override
    public void onItemClick(MediaFilesModel item) {
        Intrinsics.checkNotNullParameter(item, "obj");
        // Any exception inside the block is caught and ignored, so a failed URI lookup or a failed
        // activity start leaves the tap doing nothing.
        try {
            Context context;
            Uri uri;
            StatusSaver.Helpers helpers = StatusSaver.helpers;
            // The shared StatusSaver.enabled flag is cleared on every tap, before the file type is
            // checked.
            StatusSaver.enabled = false;
            context = this.getContext();
            Intrinsics.checkNotNull(context);
            Context baseContext = this.getContext();
            Intrinsics.checkNotNull(baseContext);
            Intrinsics.checkNotNullExpressionValue(baseContext, "context!!");
            Context appContext = baseContext.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(appContext, "context!!.applicationContext");
            // The authority is the package name plus ".provider". If no FileProvider with that
            // authority covers the file, getUriForFile throws, and the catch below swallows it.
            uri = FileProvider.getUriForFile(context, appContext.getPackageName() + ".provider", item.path);
            if (!Intrinsics.areEqual(FilesKt.getExtension(item.path), "mp4") && !Intrinsics.areEqual(FilesKt.getExtension(item.path), "webp")) {
                if (!Intrinsics.areEqual(FilesKt.getExtension(item.path), "mp3") && !Intrinsics.areEqual(FilesKt.getExtension(item.path), "aac") && !Intrinsics.areEqual(FilesKt.getExtension(item.path), "ogg") && !Intrinsics.areEqual(FilesKt.getExtension(item.path), "m4a")) {
                    if (!Intrinsics.areEqual(FilesKt.getExtension(item.path), "pdf") && !Intrinsics.areEqual(FilesKt.getExtension(item.path), "txt") && !Intrinsics.areEqual(FilesKt.getExtension(item.path), "doc") && !Intrinsics.areEqual(FilesKt.getExtension(item.path), "docx") && !Intrinsics.areEqual(FilesKt.getExtension(item.path), "xls") && !Intrinsics.areEqual(FilesKt.getExtension(item.path), "xlsx") && !Intrinsics.areEqual(FilesKt.getExtension(item.path), "pptx") && !Intrinsics.areEqual(FilesKt.getExtension(item.path), "ppt") && !Intrinsics.areEqual(FilesKt.getExtension(item.path), "docx")) {
                        Log.i("pdf_check", "check__else" + FilesKt.getExtension(item.path));
                        context = this.getContext();
                        Intrinsics.checkNotNull(context);
                        Intrinsics.checkNotNullExpressionValue(context, "context!!");
                        Intrinsics.checkNotNullExpressionValue(uri, "uri");
                        Intrinsics.checkNotNullParameter(context, "mContext");
                        Intrinsics.checkNotNullParameter(uri, "uri");
                        Intent intent = new Intent("android.intent.action.VIEW");
                        // Without the read grant the chosen app
                        // cannot read the content URI.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // The wildcard type lets any app that handles VIEW for any type appear in
                        // the chooser.
                        intent.setDataAndType(uri, "*/*");
                        context.startActivity(Intent.createChooser(intent, "Open"));
                    } else {
                        Log.i("pdf_check", "check__doc" + FilesKt.getExtension(item.path));
                        context = this.getContext();
                        Intrinsics.checkNotNull(context);
                        Intrinsics.checkNotNullExpressionValue(context, "context!!");
                        Intrinsics.checkNotNullExpressionValue(uri, "uri");
                        Intrinsics.checkNotNullParameter(context, "mContext");
                        Intrinsics.checkNotNullParameter(uri, "uri");
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // This type narrows the chooser to apps that accept application content
                        // for documents, PDF and text.
                        intent.setDataAndType(uri, "application/*");
                        context.startActivity(Intent.createChooser(intent, "Open"));
                    }
                } else {
                    Log.i("pdf_check", "check__" + FilesKt.getExtension(item.path));
                    context = this.getContext();
                    Intrinsics.checkNotNull(context);
                    Intrinsics.checkNotNullExpressionValue(context, "context!!");
                    Intrinsics.checkNotNullExpressionValue(uri, "uri");
                    // Audio is passed to the StatusSaver helper along with the content URI instead
                    // of an intent built here.
                    helpers.openAudio(context, uri);
                }
            } else {
                // The preview gets the absolute file path and position -1, with no isFromVideo
                // extra, unlike VideoFragment's click.
                Intent intent = new Intent(this.getContext(), MediaPreviewActivity.class);
                intent.putExtra("KEY_COME_FROM", "FROM_MEDIA_OTHERS");
                intent.putExtra("KEY_FILE_PATH", item.path.getAbsolutePath());
                intent.putExtra("KEY_FILE_POSITION", -1);
                this.startActivity(intent);
            }
        } catch (Exception e) {
        }

    }
}

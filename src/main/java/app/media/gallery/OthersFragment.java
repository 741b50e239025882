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

import l.p.d;
import l.q.c.g_2;
import o.b.a.c_2;
import o.b.a.l_2;

/**
 * Shows the files from EventBusOthers, 50 at a time. eventImages fills the first page and attaches
 * OthersScrollListener for later pages. A click opens a file in one of three ways, chosen by the
 * string d.b returns for its path.
 */
public final class OthersFragment extends Fragment implements OthersAdapter.OthersClickCallback {
    public LinearLayout emptyIcon;
    public LinearLayout progressLayout;
    public RecyclerView recyclerView;
    public OthersAdapter adapter;
    public boolean isLoading;
    public OthersLoadScope pagingHelper;
    public final int pageSize = 50;
    /**
     * This is the full list from the last non-empty event. eventImages fills visibleItems from the
     * start of this list.
     */
    public ArrayList<MediaFilesModel> loadedItems = new ArrayList();
    public ArrayList<MediaFilesModel> visibleItems = new ArrayList();

    /**
     * Calling this before eventImages has built an adapter ends in an exception instead of
     * returning null.
     */
    public final OthersAdapter getAdapter() {
        OthersAdapter current = this.adapter;
        if (current != null) {
            return current;
        } else {
            g_2.m("fragmentAdapter");
            throw null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        g_2.e(inflater, "inflater");
        View view = inflater.inflate(R.layout.media_files_images, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        g_2.e(view, "view");
        super.onViewCreated(view, savedInstanceState);
        View found = view.findViewById(R.id.empty);
        g_2.d(found, "view.findViewById(R.id.empty)");
        this.emptyIcon = (LinearLayout)found;
        found = view.findViewById(R.id.rec_image);
        g_2.d(found, "view.findViewById(R.id.rec_image)");
        this.recyclerView = (RecyclerView)found;
        found = view.findViewById(R.id.progress_layout);
        g_2.d(found, "view.findViewById(R.id.progress_layout)");
        this.progressLayout = (LinearLayout)found;
    }

    /**
     * Acts only when boolOthers is set. Until StatusRepository.flagVideo equals "end", only the
     * progress layout is shown. After that, an empty list shows the empty icon. A non-empty list
     * replaces both lists and builds a new adapter, layout manager and scroll listener, every
     * time.
     */
    @l_2(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public final void eventImages(EventBusOthers model) {
        g_2.e(model, "model");
        Log.i("checkOthers", "vide_event_false dobneee");
        if (model.boolOthers) {
            Log.i("event_media_check", "vid_event_true");
            String flag = StatusRepository.flagVideo;
            // flagVideo must be set before an event with boolOthers arrives; null ends here with
            // an exception.
            if (flag == null) {
                g_2.m("flagVideo");
                throw null;
            }

            LinearLayout layout;
            if (g_2.a(flag, "end")) {
                layout = this.progressLayout;
                if (layout == null) {
                    g_2.m("progressLayout");
                    throw null;
                }

                // 8 is View.GONE. The progress layout is hidden whether or not there are items.
                layout.setVisibility(8);
                if (!model.othersList.isEmpty()) {
                    layout = this.emptyIcon;
                    if (layout == null) {
                        g_2.m("emptyIcon");
                        throw null;
                    }

                    layout.setVisibility(8);
                    // Both lists are cleared before refilling, so a repeated event replaces the
                    // content instead of appending to it.
                    this.visibleItems.clear();
                    this.loadedItems.clear();
                    this.loadedItems.addAll(model.othersList);
                    StringBuilder builder = new StringBuilder().append("vid_event_load");
                    c.b.a.a.a.B(this.loadedItems, builder, "event_media_check");
                    OthersAdapter adapter;
                    int i;
                    // Only the first page is shown here; the scroll listener adds the rest.
                    if (this.loadedItems.size() <= this.pageSize) {
                        this.visibleItems.addAll(this.loadedItems);
                    } else {
                        // Example: 120 files put indexes 0 to 49 into visibleItems. Exactly 50
                        // files take the branch above and are shown in full.
                        i = 0;

                        for(int count = this.pageSize; i < count; ++i) {
                            this.visibleItems.add(this.loadedItems.get(i));
                        }
                    }

                    // A new adapter replaces any earlier one on every non-empty event.
                    this.adapter = new OthersAdapter(this.visibleItems, (OthersAdapter.OthersClickCallback)this);
                    // getView() is non-null only between onCreateView and onDestroyView, so the
                    // event has to arrive while the view exists.
                    View view = this.getView();
                    g_2.c(view);
                    g_2.d(view, "view!!");
                    Context context = view.getContext();
                    // One span per row. OthersSpanSizeLookup is installed on this manager.
                    GridLayoutManager manager = new GridLayoutManager(context, 1);
                    manager.M = new OthersSpanSizeLookup(this);
                    RecyclerView recycler = this.recyclerView;
                    if (recycler == null) {
                        g_2.m("recyclerView");
                        throw null;
                    }

                    recycler.setLayoutManager(manager);
                    recycler = this.recyclerView;
                    if (recycler == null) {
                        g_2.m("recyclerView");
                        throw null;
                    }

                    adapter = this.adapter;
                    if (adapter == null) {
                        g_2.m("fragmentAdapter");
                        throw null;
                    }

                    recycler.setAdapter(adapter);
                    StringBuilder scrollBuilder = new StringBuilder().append("init scroll___");
                    c.b.a.a.a.B(this.visibleItems, scrollBuilder, "loading_images");
                    recycler = this.recyclerView;
                    if (recycler != null) {
                        recycler.h(new OthersScrollListener(this));
                    } else {
                        g_2.m("recyclerView");
                        throw null;
                    }
                } else {
                    layout = this.emptyIcon;
                    if (layout == null) {
                        g_2.m("emptyIcon");
                        throw null;
                    }

                    // 0 is View.VISIBLE.
                    layout.setVisibility(0);
                }
            } else {
                layout = this.progressLayout;
                if (layout == null) {
                    g_2.m("progressLayout");
                    throw null;
                }

                // Any flag value other than "end" shows the progress layout and leaves both lists
                // as they were.
                layout.setVisibility(0);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("whats_image", "onresume");
        c_2.b().k(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("whats_image", "onpause");
        c_2.b().n(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Log.i("whats_image", "ondestroy");
        c_2.b().l();
        super.onDestroy();
    }

    @Override
    public void onItemClick(MediaFilesModel obj) {
        g_2.e(obj, "obj");
        // Any exception in this block is caught and dropped, so a failed click shows nothing. This
        // includes one thrown by FileProvider.getUriForFile.
        try {
            Context context;
            Uri uri;
            StatusSaver.Helpers helpers = StatusSaver.helpers;
            // Cleared before the type checks, so it stays false even when opening the file fails.
            StatusSaver.enabled = false;
            context = this.getContext();
            g_2.c(context);
            Context baseContext = this.getContext();
            g_2.c(baseContext);
            g_2.d(baseContext, "context!!");
            Context appContext = baseContext.getApplicationContext();
            g_2.d(appContext, "context!!.applicationContext");
            // The authority is the package name plus ".provider" and has to match the FileProvider
            // declared in the manifest. getUriForFile throws for a file outside that provider's
            // configured paths.
            uri = FileProvider.getUriForFile(context, appContext.getPackageName() + ".provider", obj.path);
            if (!g_2.a(d.b(obj.path), "mp4") && !g_2.a(d.b(obj.path), "webp")) {
                if (!g_2.a(d.b(obj.path), "mp3") && !g_2.a(d.b(obj.path), "aac") && !g_2.a(d.b(obj.path), "ogg") && !g_2.a(d.b(obj.path), "m4a")) {
                    if (!g_2.a(d.b(obj.path), "pdf") && !g_2.a(d.b(obj.path), "txt") && !g_2.a(d.b(obj.path), "doc") && !g_2.a(d.b(obj.path), "docx") && !g_2.a(d.b(obj.path), "xls") && !g_2.a(d.b(obj.path), "xlsx") && !g_2.a(d.b(obj.path), "pptx") && !g_2.a(d.b(obj.path), "ppt") && !g_2.a(d.b(obj.path), "docx")) {
                        Log.i("pdf_check", "check__else" + d.b(obj.path));
                        context = this.getContext();
                        g_2.c(context);
                        g_2.d(context, "context!!");
                        g_2.d(uri, "uri");
                        g_2.e(context, "mContext");
                        g_2.e(uri, "uri");
                        Intent intent = new Intent("android.intent.action.VIEW");
                        // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION. Without it the chosen app
                        // cannot read the content URI.
                        intent.addFlags(1);
                        intent.setDataAndType(uri, "*/*");
                        context.startActivity(Intent.createChooser(intent, "Open"));
                    } else {
                        Log.i("pdf_check", "check__doc" + d.b(obj.path));
                        context = this.getContext();
                        g_2.c(context);
                        g_2.d(context, "context!!");
                        g_2.d(uri, "uri");
                        g_2.e(context, "mContext");
                        g_2.e(uri, "uri");
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.addFlags(1);
                        intent.setDataAndType(uri, "application/*");
                        context.startActivity(Intent.createChooser(intent, "Open"));
                    }
                } else {
                    Log.i("pdf_check", "check__" + d.b(obj.path));
                    context = this.getContext();
                    g_2.c(context);
                    g_2.d(context, "context!!");
                    g_2.d(uri, "uri");
                    helpers.openAudio(context, uri);
                }
            } else {
                Intent intent = new Intent(this.getContext(), MediaPreviewActivity.class);
                intent.putExtra("KEY_COME_FROM", "FROM_MEDIA_OTHERS");
                intent.putExtra("KEY_FILE_PATH", obj.path.getAbsolutePath());
                // This source sends -1 instead of a list position; VideoFragment passes the
                // adapter position.
                intent.putExtra("KEY_FILE_POSITION", -1);
                this.startActivity(intent);
            }
        } catch (Exception e) {
        }

    }
}

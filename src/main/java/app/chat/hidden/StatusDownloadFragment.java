/*
 * Shows the downloaded statuses as a three-column grid backed by
 * StatusRepository.globalStatusDownList, and keeps the grid, header, empty view and progress view
 * in step with that shared list. onViewCreated binds the views and registers with the default
 * EventBus; sticky StatusFragment events then decide when loading is over, and StatusDeleted
 * events insert or remove single items. Taps either open MediaPreviewActivity, possibly after an
 * interstitial ad, or in selection mode toggle items into selectedStatusDownList. The selection
 * drives the select-all label and, through SelectionStartObservable, the delete and share bar.
 * ActionClickListener carries out that bar's actions by reading this fragment's public fields and
 * getters.
 */
package app.chat.hidden;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.background.StatusTaskHolder;
import app.list.DownloadedStatusAdapter;
import app.media.model.FileModel;
import app.media.model.StatusDeleted;
import app.media.model.StatusFragment;
import app.media.storage.DownloadedStatusPreviewAd;
import app.media.storage.InterstitialAdHolder;
import app.media.storage.StatusRepository;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.MainActivity;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.MediaPreviewActivity;

import kotlinx.coroutines.Job;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives taps and long presses from DownloadedStatusAdapter through DownloadedItemListener; each
 * adapter built here is given this fragment as its listener.
 */
public final class StatusDownloadFragment extends Fragment implements DownloadedStatusAdapter.DownloadedItemListener {
    /**
     * Holds the single KProperty for isSelectionStart; it is passed to every getValue and setValue
     * on selectionStart and reaches afterChange as the property argument.
     */
    public static final KProperty<?>[] delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(StatusDownloadFragment.class, "isSelectionStart", "isSelectionStart()Z", 0))};
    /**
     * The grid; its adapter is replaced whenever an event handler rebuilds it.
     */
    public RecyclerView downloadedStatusRecycler;
    public LinearLayout deleteLayout;
    public LinearLayout emptyLayout;
    public RelativeLayout downloadedHeader;
    /**
     * Created by onStatusFilesFetched or by the first insert in onStatusFilesDeleted; a notify
     * call before either has run throws, which those handlers catch but toggleSelection does not.
     */
    public DownloadedStatusAdapter downloadedStatusAdapter;
    /**
     * Items chosen in selection mode, the same FileModel objects that sit in globalStatusDownList;
     * it is created empty in onViewCreated, so reading it earlier throws through
     * getSelectedStatusDownList.
     */
    public ArrayList<FileModel> selectedStatusDownList;
    /**
     * Set by the delete click in ActionClickListener and read only in onDestroy.
     */
    public AlertDialog deleteDialog;
    public TextView selectAllView;
    /**
     * Visible from onViewCreated until onStatusFilesFetched finds both loads finished.
     */
    public LinearLayout progressLayout;
    /**
     * Maps a view id to its View; built lazily by findCachedViewById and emptied in onDestroyView.
     */
    public HashMap findViewCache;
    /**
     * The selection-mode flag; each write runs SelectionStartObservable.afterChange, which shows
     * or hides deleteLayout.
     */
    public final ReadWriteProperty<Object, Boolean> selectionStart;

    public StatusDownloadFragment() {
        Boolean initial = Boolean.FALSE;
        // Starts false, so the page opens outside selection mode; the initial value goes through
        // the constructor, not setValue, so afterChange does not run here.
        this.selectionStart = new SelectionStartObservable(initial, initial, this);
    }

    /**
     * Because the subscription is sticky, the last posted event is delivered again on every
     * register in onViewCreated. This lasts until sticky events are removed in onPause.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onStatusFilesDeleted(StatusDeleted statusDeleted) {
        Intrinsics.checkNotNullParameter(statusDeleted, "model");
        Log.i("list_check", " event ");
        try {
            Log.d("isDownDel", "comFrom 2: " + statusDeleted.isDownloadedDel);
            // The two flags are checked in that order, so an event with both set only adds; an
            // event with neither set changes nothing.
            if (statusDeleted.isAvailableDown) {
                // A negative itemPosition skips the insert but still runs the visibility update
                // below.
                if (statusDeleted.itemPosition > -1) {
                    ArrayList<FileModel> downList = StatusRepository.globalStatusDownList;
                    if (downList != null) {
                        // The insert goes into the shared repository list, so every reader of
                        // globalStatusDownList sees the new file at index 0.
                        downList.add(0, statusDeleted.fileModel);
                        ArrayList<FileModel> updatedList = StatusRepository.globalStatusDownList;
                        if (updatedList != null) {
                            // Size 1 means the list was empty before this insert, and
                            // onStatusFilesFetched builds no adapter for an empty downloaded list,
                            // so a new adapter is built over the list and attached instead of
                            // notifying one that may not exist.
                            if (updatedList.size() == 1) {
                                ArrayList<FileModel> adapterList = StatusRepository.globalStatusDownList;
                                if (adapterList != null) {
                                    this.downloadedStatusAdapter = new DownloadedStatusAdapter(adapterList, this);
                                    RecyclerView recyclerView = this.downloadedStatusRecycler;
                                    if (recyclerView != null) {
                                        recyclerView.setAdapter(this.downloadedStatusAdapter);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("statusDownRec");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("globalStatusDownList");
                                    throw null;
                                }
                            } else {
                                DownloadedStatusAdapter adapter = this.downloadedStatusAdapter;
                                if (adapter != null) {
                                    // Inserting at 0 moves every old item down one place, so the
                                    // whole range is rebound; with 3 old items this is
                                    // notifyItemInserted(0) and then notifyItemRangeChanged(0, 4).
                                    adapter.notifyItemInserted(0);
                                    DownloadedStatusAdapter currentAdapter = this.downloadedStatusAdapter;
                                    if (currentAdapter != null) {
                                        currentAdapter.notifyItemRangeChanged(0, currentAdapter.getItemCount());
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("downloadedStatusAdapter");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("downloadedStatusAdapter");
                                    throw null;
                                }
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("globalStatusDownList");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("globalStatusDownList");
                        throw null;
                    }
                }
                ArrayList<FileModel> availableList = StatusRepository.globalStatusDownList;
                if (availableList != null) {
                    // A non-empty list shows the header and grid, hides the empty view, and
                    // scrolls to the top so the inserted item is in view.
                    if (!availableList.isEmpty()) {
                        Log.i("list_check", " available deleted not empty ");
                        RelativeLayout header = this.downloadedHeader;
                        if (header != null) {
                            header.setVisibility(View.VISIBLE);
                            RecyclerView recyclerView = this.downloadedStatusRecycler;
                            if (recyclerView != null) {
                                recyclerView.setVisibility(View.VISIBLE);
                                LinearLayout empty = this.emptyLayout;
                                if (empty != null) {
                                    empty.setVisibility(View.GONE);
                                    RecyclerView scrollRecycler = this.downloadedStatusRecycler;
                                    if (scrollRecycler != null) {
                                        RecyclerView.LayoutManager layoutManager = scrollRecycler.getLayoutManager();
                                        Intrinsics.checkNotNull(layoutManager);
                                        layoutManager.scrollToPosition(0);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("statusDownRec");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("emptyLayout");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("statusDownRec");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("downloadedHeader");
                            throw null;
                        }
                    } else {
                        Log.i("list_check", " available deleted empty ");
                    }
                    // The list is logged whether or not it is empty; this return ends the add
                    // case.
                    StringBuilder builder = new StringBuilder(" available deleted ");
                    ArrayList<FileModel> loggedList = StatusRepository.globalStatusDownList;
                    if (loggedList != null) {
                        builder.append(loggedList);
                        Log.i("list_check", builder.toString());
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("globalStatusDownList");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("globalStatusDownList");
                throw null;
            } else if (statusDeleted.isDownloadedDel) {
                StringBuilder positionBuilder = new StringBuilder(" position ");
                positionBuilder.append(statusDeleted.itemPosition);
                Log.d("isDownDel", positionBuilder.toString());
                StringBuilder sizeBuilder = new StringBuilder(" size ");
                ArrayList<FileModel> downList = StatusRepository.globalStatusDownList;
                if (downList != null) {
                    sizeBuilder.append(downList.size());
                    Log.d("isDownDel", sizeBuilder.toString());
                    ArrayList<FileModel> currentList = StatusRepository.globalStatusDownList;
                    if (currentList != null) {
                        // A list that is already empty only switches to the empty view, and
                        // nothing is removed or notified.
                        if (currentList.size() == 0) {
                            RelativeLayout header = this.downloadedHeader;
                            if (header != null) {
                                header.setVisibility(View.GONE);
                                LinearLayout empty = this.emptyLayout;
                                if (empty != null) {
                                    empty.setVisibility(View.VISIBLE);
                                    RecyclerView recyclerView = this.downloadedStatusRecycler;
                                    if (recyclerView != null) {
                                        recyclerView.setVisibility(View.GONE);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("statusDownRec");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("emptyLayout");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("downloadedHeader");
                                throw null;
                            }
                        } else if (statusDeleted.itemPosition > -1) {
                            ArrayList<FileModel> removeList = StatusRepository.globalStatusDownList;
                            if (removeList != null) {
                                removeList.remove(statusDeleted.itemPosition);
                                // The last one gone: the empty view takes the grid's place
                                if (removeList.isEmpty()) {
                                    this.downloadedHeader.setVisibility(View.GONE);
                                    this.emptyLayout.setVisibility(View.VISIBLE);
                                    this.downloadedStatusRecycler.setVisibility(View.GONE);
                                }
                                DownloadedStatusAdapter adapter = this.downloadedStatusAdapter;
                                if (adapter != null) {
                                    // With 5 items, removing position 1 leaves 4;
                                    // notifyItemRemoved(1) and notifyItemRangeChanged(1, 4) then
                                    // rebind the rows that moved up one place.
                                    adapter.notifyItemRemoved(statusDeleted.itemPosition);
                                    DownloadedStatusAdapter currentAdapter = this.downloadedStatusAdapter;
                                    if (currentAdapter != null) {
                                        currentAdapter.notifyItemRangeChanged(statusDeleted.itemPosition, currentAdapter.getItemCount());
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("downloadedStatusAdapter");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("downloadedStatusAdapter");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("globalStatusDownList");
                                throw null;
                            }
                        }
                        StringBuilder deletedBuilder = new StringBuilder(" downloaded deleted ");
                        ArrayList<FileModel> loggedList = StatusRepository.globalStatusDownList;
                        if (loggedList != null) {
                            deletedBuilder.append(loggedList);
                            Log.d("isDownDel", deletedBuilder.toString());
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("globalStatusDownList");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("globalStatusDownList");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("globalStatusDownList");
                    throw null;
                }
            }
        } catch (Exception e) {
            // Any exception inside the try ends here, including the
            // UninitializedPropertyAccessException raised for a missing view, adapter or list, so
            // a failed update only writes an isDownDel log line.
            StringBuilder errorBuilder = new StringBuilder(" Error ");
            errorBuilder.append(e.getMessage());
            Log.d("isDownDel", errorBuilder.toString());
        }
    }

    /**
     * Sticky and delivered on the main thread, so the last StatusFragment posted before
     * registration arrives during register in onViewCreated and can replace the progress view at
     * once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onStatusFilesFetched(StatusFragment statusFragment) {
        StringBuilder builder;
        Intrinsics.checkNotNullParameter(statusFragment, "model");
        Log.i("list_check", " event ");
        Log.i("checkDel", " event done Del");
        try {
            // Events with boolCompleted false are ignored.
            if (statusFragment.boolCompleted) {
                // Both loading flags must read "end"; while either load is still running, the
                // progress view is shown and the list sizes are only logged.
                if (Intrinsics.areEqual(StatusRepository.getFlagStatus(), "end") && Intrinsics.areEqual(StatusRepository.getFlagStatusDown(), "end")) {
                    LinearLayout progress = this.progressLayout;
                    if (progress != null) {
                        progress.setVisibility(View.GONE);
                        RelativeLayout header = this.downloadedHeader;
                        if (header != null) {
                            header.setVisibility(View.VISIBLE);
                            RecyclerView recyclerView = this.downloadedStatusRecycler;
                            if (recyclerView != null) {
                                recyclerView.setVisibility(View.VISIBLE);
                                LinearLayout empty = this.emptyLayout;
                                if (empty != null) {
                                    empty.setVisibility(View.GONE);
                                    // Both lists empty shows the empty view here, but the
                                    // downloaded-list check below sets the final state anyway.
                                    // Example: 0 downloaded and 3 statuses skips this block, then
                                    // the else branch hides the grid and shows the empty view.
                                    if (StatusRepository.getDownloadedList().isEmpty() && StatusRepository.getStatusList().isEmpty()) {
                                        LinearLayout shownEmpty = this.emptyLayout;
                                        if (shownEmpty != null) {
                                            shownEmpty.setVisibility(View.VISIBLE);
                                            RelativeLayout hiddenHeader = this.downloadedHeader;
                                            if (hiddenHeader != null) {
                                                hiddenHeader.setVisibility(View.GONE);
                                                RecyclerView hiddenRecycler = this.downloadedStatusRecycler;
                                                if (hiddenRecycler != null) {
                                                    hiddenRecycler.setVisibility(View.GONE);
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("statusDownRec");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("downloadedHeader");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("emptyLayout");
                                            throw null;
                                        }
                                    }
                                    if (!StatusRepository.getDownloadedList().isEmpty()) {
                                        Log.i("checkDel", " event done Del header 111");
                                        // A fresh adapter over getDownloadedList() replaces any
                                        // earlier one, so a repeated sticky delivery rebinds from
                                        // the current list.
                                        DownloadedStatusAdapter adapter = new DownloadedStatusAdapter(StatusRepository.getDownloadedList(), this);
                                        this.downloadedStatusAdapter = adapter;
                                        RecyclerView adapterRecycler = this.downloadedStatusRecycler;
                                        if (adapterRecycler != null) {
                                            adapterRecycler.setAdapter(adapter);
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("statusDownRec");
                                            throw null;
                                        }
                                    } else {
                                        Log.i("checkDel", " event done Del gone header");
                                        RelativeLayout hiddenHeader = this.downloadedHeader;
                                        if (hiddenHeader != null) {
                                            hiddenHeader.setVisibility(View.GONE);
                                            RecyclerView hiddenRecycler = this.downloadedStatusRecycler;
                                            if (hiddenRecycler != null) {
                                                hiddenRecycler.setVisibility(View.GONE);
                                                LinearLayout shownEmpty = this.emptyLayout;
                                                if (shownEmpty != null) {
                                                    shownEmpty.setVisibility(View.VISIBLE);
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("emptyLayout");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("statusDownRec");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("downloadedHeader");
                                            throw null;
                                        }
                                    }
                                    builder = new StringBuilder();
                                    builder.append(" completed list size ");
                                    builder.append(StatusRepository.getStatusList().size());
                                    builder.append("  down ");
                                    builder.append(StatusRepository.getDownloadedList().size());
                                    Log.i("list_check", builder.toString());
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("emptyLayout");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("statusDownRec");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("downloadedHeader");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("progressLayout");
                    throw null;
                }
                LinearLayout loadingLayout = this.progressLayout;
                if (loadingLayout != null) {
                    // Shown again on any completed event that arrives before both flags read
                    // "end"; only a later event that finds both finished hides it.
                    loadingLayout.setVisibility(View.VISIBLE);
                    builder = new StringBuilder();
                    builder.append("list size ");
                    builder.append(StatusRepository.getStatusList().size());
                    builder.append("  down ");
                    builder.append(StatusRepository.getDownloadedList().size());
                    Log.i("list_check", builder.toString());
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("progressLayout");
                throw null;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns null before the fragment has a view or after onDestroyView; callers cast and use the
     * result directly. A lookup that finds nothing is stored as null, and since get then returns
     * null the lookup is repeated on the next call.
     */
    public View findCachedViewById(int viewId) {
        if (this.findViewCache == null) {
            this.findViewCache = new HashMap();
        }
        HashMap cache = this.findViewCache;
        View view = (View) cache.get(Integer.valueOf(viewId));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(viewId);
            cache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }

    /**
     * Throws UninitializedPropertyAccessException until onViewCreated has bound the bottom bar;
     * SelectionStartObservable calls this on every change of selection mode.
     */
    public final LinearLayout getDeleteLayout() {
        LinearLayout linearLayout = this.deleteLayout;
        if (linearLayout != null) {
            return linearLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("delLayout");
        throw null;
    }

    public final LinearLayout getEmptyLayout() {
        LinearLayout linearLayout = this.emptyLayout;
        if (linearLayout != null) {
            return linearLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("emptyLayout");
        throw null;
    }

    /**
     * ActionClickListener reads the selection through this getter; before onViewCreated it throws
     * instead of returning an empty list.
     */
    public final ArrayList<FileModel> getSelectedStatusDownList() {
        ArrayList<FileModel> selectedList = this.selectedStatusDownList;
        if (selectedList != null) {
            return selectedList;
        }
        Intrinsics.throwUninitializedPropertyAccessException("selectedStatusDownList");
        throw null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated without attaching, because the fragment manager adds the returned view itself;
        // all view lookups wait for onViewCreated.
        return layoutInflater.inflate(R.layout.fragment_status, viewGroup, false);
    }

    @Override
    public void onDestroy() {
        // Cancels the coroutine that the select-all button stored in the shared StatusTaskHolder,
        // so it does not keep running after the fragment is destroyed.
        Job job = StatusTaskHolder.job;
        if (job != null) {
            job.cancel(null);
        }
        // A delete dialog still on screen is dismissed, so it does not stay up after the fragment
        // it acts on is gone.
        AlertDialog dialog = this.deleteDialog;
        if (dialog != null) {
            if (dialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("deleteDialogue");
                throw null;
            } else if (dialog.isShowing()) {
                AlertDialog shownDialog = this.deleteDialog;
                if (shownDialog != null) {
                    shownDialog.dismiss();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("deleteDialogue");
                    throw null;
                }
            }
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with register in onViewCreated, so events stop reaching handlers that use the
        // destroyed views; a recreated view registers again.
        EventBus.getDefault().unregister(this);
        HashMap cache = this.findViewCache;
        if (cache != null) {
            // The cached views belong to the destroyed hierarchy; without clearing, a recreated
            // view would get those stale references.
            cache.clear();
        }
    }

    @Override
    public void onItemClick(View view, FileModel fileModel, int position) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(fileModel, "obj");
        // In selection mode a tap only toggles the item and opens nothing.
        if (this.selectionStart.getValue(this, delegatedProperties[0]).booleanValue()) {
            toggleSelection(position);
        } else if ((position != 0 && position % 2 != 0) || position == 2) {
            Intent intent = new Intent(getContext(), MediaPreviewActivity.class);
            // The extras tell MediaPreviewActivity that it was opened from this page and which
            // file and list position to show.
            intent.putExtra("KEY_COME_FROM", "FROM_DOWNLOADED_STATUS");
            intent.putExtra("KEY_FILE_PATH", fileModel.absolutePath);
            intent.putExtra("KEY_FILE_POSITION", position);
            startActivity(intent);
        } else {
            // Show the interstitial first when one is loaded; otherwise open the preview directly.
            FragmentActivity requireActivity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            Intrinsics.checkNotNullParameter(requireActivity, "adActivity");
            Intrinsics.checkNotNullParameter(fileModel, "obj");
            // The ad is read from the shared holder; null means none is loaded, and the preview
            // then opens below.
            InterstitialAd interstitialAd = InterstitialAdHolder.interstitialAd;
            boolean adShown = false;
            if (interstitialAd != null) {
                interstitialAd.show(requireActivity);
                InterstitialAd currentAd = InterstitialAdHolder.interstitialAd;
                if (currentAd != null) {
                    // The callback is set after show and receives the activity, file and position,
                    // the same data the direct route puts into the intent.
                    currentAd.setFullScreenContentCallback(new DownloadedStatusPreviewAd(requireActivity, fileModel, position));
                }
                adShown = true;
            }
            if (!adShown) {
                Intent previewIntent = new Intent(getContext(), MediaPreviewActivity.class);
                previewIntent.putExtra("KEY_COME_FROM", "FROM_DOWNLOADED_STATUS");
                previewIntent.putExtra("KEY_FILE_PATH", fileModel.absolutePath);
                previewIntent.putExtra("KEY_FILE_POSITION", position);
                startActivity(previewIntent);
            }
        }
    }

    @Override
    public void onItemLongClick(View view, FileModel fileModel, int position) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(fileModel, "obj");
        // A long press always enters selection mode, which shows the bar, and then toggles the
        // pressed item; long-pressing the only selected item deselects it, and toggleSelection
        // then leaves the mode again.
        setSelectionStart(true);
        toggleSelection(position);
    }

    @Override
    public void onPause() {
        // The page stays registered while paused, so a status saved or deleted in the preview
        // arrives. Sticky events are cleared only when mediaListsLoaded is false.
        if (!MainActivity.mediaListsLoaded) {
            EventBus stickyBus = EventBus.getDefault();
            stickyBus.removeAllStickyEvents();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike in the event handlers, nothing catches a throw here, so the list must be
        // initialised before the page resumes.
        ArrayList<FileModel> downList = StatusRepository.globalStatusDownList;
        if (downList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("globalStatusDownList");
            throw null;
        }
        // Only the empty view follows the list size here; the header and grid keep whatever state
        // the event handlers last set.
        if (downList.size() > 0) {
            LinearLayout empty = this.emptyLayout;
            if (empty != null) {
                empty.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("emptyLayout");
                throw null;
            }
        } else {
            LinearLayout empty = this.emptyLayout;
            if (empty != null) {
                empty.setVisibility(View.VISIBLE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("emptyLayout");
                throw null;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        String propertyName;
        Intrinsics.checkNotNullParameter(view, "rootView");
        super.onViewCreated(view, bundle);
        // Each view field is bound here before anything reads it; the getters and event handlers
        // throw until this has run.
        View recyclerFound = view.findViewById(R.id.rec_downloaded_status);
        Intrinsics.checkNotNullExpressionValue(recyclerFound, "rootView.findViewById(R.id.rec_downloaded_status)");
        this.downloadedStatusRecycler = (RecyclerView) recyclerFound;
        View deleteFound = view.findViewById(R.id.btm_cv);
        Intrinsics.checkNotNullExpressionValue(deleteFound, "rootView.findViewById(R.id.btm_cv)");
        this.deleteLayout = (LinearLayout) deleteFound;
        View emptyFound = view.findViewById(R.id.empty);
        Intrinsics.checkNotNullExpressionValue(emptyFound, "rootView.findViewById(R.id.empty)");
        this.emptyLayout = (LinearLayout) emptyFound;
        View headerFound = view.findViewById(R.id.downloaded_header);
        Intrinsics.checkNotNullExpressionValue(headerFound, "rootView.findViewById(R.id.downloaded_header)");
        this.downloadedHeader = (RelativeLayout) headerFound;
        View selectAllFound = view.findViewById(R.id.selectAll);
        Intrinsics.checkNotNullExpressionValue(selectAllFound, "rootView.findViewById(R.id.selectAll)");
        this.selectAllView = (TextView) selectAllFound;
        View progressFound = view.findViewById(R.id.progress_layout);
        Intrinsics.checkNotNullExpressionValue(progressFound, "rootView.findViewById(R.id.progress_layout)");
        this.progressLayout = (LinearLayout) progressFound;
        // A new, empty selection for each view, so a recreated view starts with nothing in the
        // selection list.
        this.selectedStatusDownList = new ArrayList<>();
        View fragmentView = getView();
        Intrinsics.checkNotNull(fragmentView);
        Intrinsics.checkNotNullExpressionValue(fragmentView, "view!!");
        Context context = fragmentView.getContext();
        // Three columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        RecyclerView recyclerView = this.downloadedStatusRecycler;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(gridLayoutManager);
            LinearLayout progress = this.progressLayout;
            if (progress != null) {
                // Starts in the loading state, with progress shown and header and grid hidden
                // until onStatusFilesFetched sees both loads end.
                progress.setVisibility(View.VISIBLE);
                RelativeLayout header = this.downloadedHeader;
                if (header != null) {
                    header.setVisibility(View.GONE);
                    RecyclerView hiddenRecycler = this.downloadedStatusRecycler;
                    if (hiddenRecycler != null) {
                        // The buttons are wired and registration comes only after every field is
                        // bound, because register hands stored sticky events at once to handlers
                        // that use these views.
                        hiddenRecycler.setVisibility(View.GONE);
                        ((TextView) findCachedViewById(R.id.selectAll)).setOnClickListener(new ActionClickListener(0, this));
                        ((LinearLayout) findCachedViewById(R.id.btn_delete)).setOnClickListener(new ActionClickListener(1, this));
                        ((LinearLayout) findCachedViewById(R.id.btn_share)).setOnClickListener(new ActionClickListener(2, this));
                        // Registered while the view lives, so events posted while the page is
                        // paused arrive; the stored sticky events are delivered right away.
                        EventBus.getDefault().register(this);
                        return;
                    }
                    propertyName = "statusDownRec";
                } else {
                    propertyName = "downloadedHeader";
                }
                Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                throw null;
            }
            propertyName = "progressLayout";
            Intrinsics.throwUninitializedPropertyAccessException(propertyName);
            throw null;
        }
        propertyName = "statusDownRec";
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
        throw null;
    }

    /**
     * Writing through the delegate runs afterChange even when the value is unchanged, so the bar's
     * visibility is reapplied on each call.
     */
    public final void setSelectionStart(boolean selecting) {
        this.selectionStart.setValue(this, delegatedProperties[0], Boolean.valueOf(selecting));
    }

    /**
     * Flips isChecked on the item at position in globalStatusDownList and adds that same object to
     * selectedStatusDownList or removes it, so the adapter and ActionClickListener see consistent
     * state. position must be a valid index; otherwise an IndexOutOfBoundsException escapes to the
     * caller.
     */
    public final void toggleSelection(int position) {
        ArrayList<FileModel> statusList = StatusRepository.globalStatusDownList;
        if (statusList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("globalStatusDownList");
            throw null;
        }
        if (statusList.get(position).isChecked) {
            ArrayList<FileModel> checkedList = StatusRepository.globalStatusDownList;
            if (checkedList != null) {
                checkedList.get(position).isChecked = false;
                ArrayList<FileModel> selectedList = this.selectedStatusDownList;
                if (selectedList != null) {
                    ArrayList<FileModel> currentList = StatusRepository.globalStatusDownList;
                    if (currentList != null) {
                        // Removal uses FileModel's equals and takes out the first match.
                        selectedList.remove(currentList.get(position));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("globalStatusDownList");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedStatusDownList");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("globalStatusDownList");
                throw null;
            }
        } else {
            ArrayList<FileModel> uncheckedList = StatusRepository.globalStatusDownList;
            if (uncheckedList != null) {
                uncheckedList.get(position).isChecked = true;
                ArrayList<FileModel> selectedList = this.selectedStatusDownList;
                if (selectedList != null) {
                    ArrayList<FileModel> currentList = StatusRepository.globalStatusDownList;
                    if (currentList != null) {
                        selectedList.add(currentList.get(position));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("globalStatusDownList");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedStatusDownList");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("globalStatusDownList");
                throw null;
            }
        }
        ArrayList<FileModel> allList = StatusRepository.globalStatusDownList;
        if (allList != null) {
            int size = allList.size();
            ArrayList<FileModel> selectedList = this.selectedStatusDownList;
            if (selectedList != null) {
                String selectAllName = "selectAll";
                // Any unselected item leaves the label at select_all, and a full selection shows
                // unselect_all. Example: 4 items with 3 selected keeps select_all; selecting the
                // fourth switches it to unselect_all.
                if (size > selectedList.size()) {
                    TextView textView = (TextView) findCachedViewById(R.id.selectAll);
                    Intrinsics.checkNotNullExpressionValue(textView, selectAllName);
                    textView.setText(getString(R.string.select_all));
                } else {
                    ArrayList<FileModel> sizeList = StatusRepository.globalStatusDownList;
                    if (sizeList != null) {
                        int allSize = sizeList.size();
                        ArrayList<FileModel> selectedSizeList = this.selectedStatusDownList;
                        if (selectedSizeList != null) {
                            if (allSize == selectedSizeList.size()) {
                                TextView unselectView = (TextView) findCachedViewById(R.id.selectAll);
                                Intrinsics.checkNotNullExpressionValue(unselectView, selectAllName);
                                unselectView.setText(getString(R.string.unselect_all));
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("selectedStatusDownList");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("globalStatusDownList");
                        throw null;
                    }
                }
                ArrayList<FileModel> remainingList = this.selectedStatusDownList;
                if (remainingList != null) {
                    // Deselecting the last item ends selection mode and hides the bar, so the next
                    // tap opens a preview instead of selecting.
                    if (remainingList.isEmpty()) {
                        setSelectionStart(false);
                        LinearLayout layout = this.deleteLayout;
                        if (layout != null) {
                            layout.setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("delLayout");
                            throw null;
                        }
                    }
                    DownloadedStatusAdapter adapter = this.downloadedStatusAdapter;
                    if (adapter != null) {
                        // Only the toggled row is rebound, so that its check state is redrawn.
                        adapter.notifyItemRangeChanged(position, 1);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("downloadedStatusAdapter");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedStatusDownList");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("selectedStatusDownList");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("globalStatusDownList");
            throw null;
        }
    }
}

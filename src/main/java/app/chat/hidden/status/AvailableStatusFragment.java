/*
 * Shows the device's statuses from StatusRepository.globalStatusList in a three-column grid and
 * lets the user open each one in MediaPreviewActivity. A progress layout stays up until a sticky
 * StatusFragment event on the default EventBus reports completion while both repository flags read
 * "end"; onStatusFilesFetched then shows the grid, or the empty and help layouts when the list is
 * empty. A swipe-to-refresh builds a FetchState holding a weak reference to this fragment and
 * starts a StatusLoadJob with it on the main dispatcher. The view must be bound before registering
 * on the bus, and onDestroyView unregisters it.
 */
package app.chat.hidden.status;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.list.AvailableStatusAdapter;
import app.media.model.FileModel;
import app.media.model.StatusFragment;
import app.media.storage.AvailableStatusPreviewAd;
import app.media.storage.InterstitialAdHolder;
import app.media.storage.StatusRepository;
import app.media.storage.StatusSaver;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.MainActivity;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.MediaPreviewActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class AvailableStatusFragment extends Fragment implements AvailableStatusAdapter.AvailableItemListener {
    /**
     * Replaced by a new adapter after each completed load, either here in onStatusFilesFetched or
     * by AvailableStatusUpdater, which also writes the view fields below directly; these fields
     * are only bound once onViewCreated has run.
     */
    public AvailableStatusAdapter availableStatusAdapter;
    public RecyclerView statusAvailableRec;
    public LinearLayout emptyLayout;
    public RelativeLayout helpLayout;
    public RelativeLayout availableHeader;
    public SwipeRefreshLayout swipeRefreshLayout;
    public LinearLayout progressLayout;
    public SharedPreferences sharedPreferences;

    /**
     * Caches the help button by view id for the current view; onDestroyView clears it so that a
     * recreated view is looked up again rather than reusing the old one.
     */
    public HashMap<Integer, View> findViewCache;

    // Opens WhatsApp if it is installed
    public static final void launchWhatsApp(AvailableStatusFragment fragment) {
        // Does nothing when the "com.whatsapp" package is not installed; when it is installed, any
        // exception thrown while getting or starting its launch intent is caught and turned into a
        // short error toast.
        FragmentActivity activity = fragment.requireActivity();
        if (StatusSaver.helpers.isAppInstalled(activity, "com.whatsapp")) {
            try {
                Activity launchActivity = fragment.requireActivity();
                fragment.startActivity(launchActivity.getPackageManager().getLaunchIntentForPackage("com.whatsapp"));
            } catch (Exception e) {
                Toast.makeText(fragment.requireActivity(), " Error ! Try again later", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // Called when the view is created
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Initialize UI elements and perform initial setup
        statusAvailableRec = view.findViewById(R.id.rec_available_status);
        emptyLayout = view.findViewById(R.id.empty);
        availableHeader = view.findViewById(R.id.available_header);
        swipeRefreshLayout = view.findViewById(R.id.availableSwipeRefresh);
        helpLayout = view.findViewById(R.id.layout_help);
        progressLayout = view.findViewById(R.id.progress_layout);

        // Private preferences file that only stores whether the help guide has been shown, read
        // and written by the help button listener below.
        sharedPreferences = requireActivity().getSharedPreferences(
                "prefAvailableStatus",
                Context.MODE_PRIVATE
        );

        // Set up RecyclerView layout manager and initial visibility of elements
        GridLayoutManager layoutManager = new GridLayoutManager(requireActivity(), 3);
        statusAvailableRec.setLayoutManager(layoutManager);

        // The progress layout stays visible and the header hidden until onStatusFilesFetched sees
        // a completed event with both repository flags at "end".
        progressLayout.setVisibility(View.VISIBLE);
        availableHeader.setVisibility(View.GONE);

        // Set up a refresh listener for the SwipeRefreshLayout
        swipeRefreshLayout.setOnRefreshListener(() -> {

            // Start the status loading process
            FetchState state = new FetchState();
            StatusRepository.globalStatusDownList.size();

            // A weak reference, so the background work holding this state does not keep a
            // destroyed fragment alive; a cleared reference makes the load fail inside its try
            // block.
            state.activityReference = new WeakReference<>(this);
            // 7 is the only task type for which AvailableStatusTask runs the StatusFilesLoader;
            // the default of -1 in FetchState loads nothing.
            state.taskType = 7;
            // The job is created first so that the scope combines it with the main dispatcher;
            // state.job is then overwritten with the job returned by launch.
            CompletableJob job = (CompletableJob) (state.job = JobKt.Job(null));

            state.job = BuildersKt.launch(state.scope = CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getMain())), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new StatusLoadJob(
                            state,
                            null
                    ));
        });

        // Look up the "Help" button through the view cache
        if (findViewCache == null) {
            findViewCache = new HashMap<>();
        }
        // getView returns the root view passed to this method, so the first lookup fills the cache
        // and any later lookup reads from it.
        View help = findViewCache.get(R.id.help);
        if (help == null) {
            View rootView = getView();
            if (rootView != null) {
                help = rootView.findViewById(R.id.help);
                findViewCache.put(R.id.help, help);
            }
        }

        // Set up a click listener for the "Help" button
        ((ImageView) help).setOnClickListener(v -> {
            // The flag is saved before the dialog is shown, so only the first tap shows the guide,
            // even if the dialog is dismissed without pressing OK; OK dismisses it and then opens
            // WhatsApp, and every later tap opens WhatsApp directly.
            boolean isAlreadyShown = sharedPreferences.getBoolean("isAlreadyShownGuide", false);
            if (!isAlreadyShown) {
                sharedPreferences.edit().putBoolean("isAlreadyShownGuide", true).apply();

                DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            dialog.dismiss();
                            launchWhatsApp(AvailableStatusFragment.this);
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            dialog.dismiss();
                            break;
                    }
                };
                int style = R.style.AlertDialog;
                AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), style);
                builder.setTitle("Help");
                builder.setMessage("Sometimes you first need to watch the status on the whatsapp before it can appear here.");
                Log.d("dialogTest", "check 3");
                builder.setPositiveButton("OK", dialogClickListener);
                Dialog alertDialog = builder.create();
                alertDialog.show();
            } else {
                launchWhatsApp(AvailableStatusFragment.this);
            }
        });

        // Registered while the view lives, so events posted while the page is paused still
        // arrive. A matching sticky event is delivered right after registering.
        EventBus.getDefault().register(this);
    }

    // Click listener for an individual status item
    @Override
    public void onItemClick(View view, FileModel item, int position, ArrayList<FileModel> items) {
        Intent intent;
        // Handle preview ad display if applicable and navigate to MediaPreviewActivity
        if (position == 0 || position % 4 == 0) {
            FragmentActivity adActivity = requireActivity();
            boolean adShown;
            InterstitialAd interstitialAd = InterstitialAdHolder.interstitialAd;
            if (interstitialAd != null) {
                interstitialAd.show(adActivity);
                InterstitialAd currentAd = InterstitialAdHolder.interstitialAd;
                if (currentAd != null) {
                    currentAd.setFullScreenContentCallback(new AvailableStatusPreviewAd(adActivity, item, position));
                }
                adShown = true;
            } else {
                adShown = false;
            }
            // With an ad shown, no preview is started here; the AvailableStatusPreviewAd callback
            // receives the item and position instead. Without a loaded ad, control falls through
            // to the preview intent.
            if (adShown) {
                return;
            }

            intent = new Intent(getContext(), MediaPreviewActivity.class);
            intent.putExtra("KEY_COME_FROM", "FROM_AVAILABLE_STATUS");

        } else {
            Log.d("previewTest", "position 1: " + position);

            intent = new Intent(getContext(), MediaPreviewActivity.class);
            intent.putExtra("KEY_COME_FROM", "FROM_AVAILABLE_STATUS");
        }

        // The preview receives the file path and the tapped grid position along with the source
        // tag set above.
        intent.putExtra("KEY_FILE_PATH", item.absolutePath);
        intent.putExtra("KEY_FILE_POSITION", position);
        startActivity(intent);
    }

    // Cleans up resources when the view is destroyed
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration at the end of onViewCreated, so the event handler never touches
        // views that belong to a destroyed view.
        EventBus.getDefault().unregister(this);
        if (findViewCache != null) {
            findViewCache.clear();
        }
    }

    // Lifecycle methods for managing data and event handling
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
        }
    }

    // Creates the fragment's view
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.available_status_frag, container, false);
    }

    // Called when the fragment is being destroyed
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // Shows status files that were successfully fetched and updates the UI accordingly
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onStatusFilesFetched(StatusFragment model) {
        // Runs on the main thread both for new posts and for the sticky event replayed on
        // registration; any exception is caught and ignored.
        Log.i("list_check", " event ");
        try {
            // An event that is not complete leaves every layout as it is.
            if (!model.boolCompleted)
                return;
            else
                if (StatusRepository.flagStatus.equals("end") && StatusRepository.flagStatusDown.equals("end")
            ) {
                progressLayout.setVisibility(View.GONE);
                availableHeader.setVisibility(View.VISIBLE);
                // With an empty list, the empty and help layouts are shown and the header is
                // hidden again in the else branch below, so the user sees only the empty state.
                if (StatusRepository.globalStatusList.isEmpty()) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    helpLayout.setVisibility(View.VISIBLE);
                    Log.i("helpCheck", "onStatusFilesFetched: layout = visible ");
                }
                if (!StatusRepository.globalStatusList.isEmpty()) {
                    // An earlier empty result's layouts give way to the grid
                    emptyLayout.setVisibility(View.GONE);
                    helpLayout.setVisibility(View.GONE);
                    // A new adapter is built over the repository list each time, so the grid
                    // reflects the list as it stands when the event arrives.
                    availableStatusAdapter = new AvailableStatusAdapter(
                            StatusRepository.globalStatusList,
                            this, 0
                    );
                    statusAvailableRec.setAdapter(availableStatusAdapter);
                } else {
                    availableHeader.setVisibility(View.GONE);
                }


            }
            else {
                // Any other flag state leaves the progress layout visible until a later event
                // reports that both scans have finished.
                progressLayout.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception e) {

        }

    }

    // Resumes the fragment
    @Override
    public void onResume() {
        super.onResume();
    }

    // Pauses the fragment
    @Override
    public void onPause() {
        super.onPause();

        // While the media lists are not loaded, every sticky event on the default bus is dropped,
        // so a view made later waits for a fresh post instead of replaying an old one.
        if (!MainActivity.mediaListsLoaded) {
            EventBus.getDefault().removeAllStickyEvents();
            Log.i("previewCheck", "onMessageEvent: removed preview");
        }

    }
}

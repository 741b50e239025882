/*
 * Shows the statuses held in StatusRepository as a three-column grid and opens a preview screen
 * when one is tapped, sometimes after an interstitial ad. The view starts in a progress state. It
 * leaves that state when a sticky StatusFragment event reports that both repository flags read
 * "end", or when AvailableStatusUpdateTask runs for a StatusStarter and fills the grid. A
 * StatusStarter run begins on swipe-to-refresh or after folder access is granted through the
 * activity-result callback registered in the constructor. The event-bus registration and the view
 * cache both live only from onViewCreated to onDestroyView.
 */
package app.chat.hidden.status;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.list.AvailableStatusAdapter;
import app.media.model.FileModel;
import app.media.model.StatusFragment;
import app.media.storage.AvailableStatusPreviewAdNoPath;
import app.media.storage.InterstitialAdHolder;
import app.media.storage.StatusRepository;
import app.media.storage.StatusSaver;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.MainActivity;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.MediaPreviewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class AvailableStatusFragment2 extends Fragment implements AvailableStatusAdapter.AvailableItemListener {
    public SharedPreferences sharedPreferences;
    public RecyclerView statusAvailableRec;
    public AvailableStatusAdapter availableStatusAdapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RelativeLayout helpLayout;
    public RelativeLayout layoutData;
    public LinearLayout progressLayout;
    public RelativeLayout availableHeader;
    public LinearLayout emptyLayout;
    /**
     * Context of the inflated root view, kept for building the grid's layout manager.
     */
    public Context finalContext;

    public static final int TAB_POSITION = 0;


    /**
     * Registering the result callback in the constructor runs before the fragment reaches the
     * CREATED state, which Fragment requires of registerForActivityResult; registering later
     * throws.
     */
    public AvailableStatusFragment2() {

        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    if (result.getData() != null) {
                        Intent data = result.getData();
                        Uri directoryUri = data.getData();
                        if (directoryUri != null) {

                            // Persisting both grants keeps access to the picked tree across
                            // restarts, and the check below only finds the tree once it appears in
                            // getPersistedUriPermissions.
                            requireActivity().getContentResolver()
                                    .takePersistableUriPermission(directoryUri,
                                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                                                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                            // Checks whether read access to the WhatsApp media folder has been persisted
                            Uri uri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp");
                            boolean granted = false;
                            List<UriPermission> permissionList = requireActivity().getContentResolver()
                                    .getPersistedUriPermissions();
                            for (UriPermission x :
                                    permissionList) {
                                // Only an exact match on that tree URI with read access counts, so
                                // picking any other folder leaves granted false and nothing is
                                // loaded.
                                if (Objects.equals(x.getUri(), uri) && x.isReadPermission()) {
                                    granted = true;
                                    break;
                                }
                            }

                            if (granted) {
                                //Granted
                                Log.d("myTest", "uri:onGotAccess");

                                // findCachedView returns null when the fragment has no view, so
                                // this step assumes the result arrives while the view exists.
                                LinearLayout noStorageAccess = (LinearLayout) findCachedView(R.id.permission);
                                noStorageAccess.setVisibility(View.GONE);
                                layoutData.setVisibility(View.VISIBLE);
                                Log.d("myTest", "Got Access");
                                StatusStarter starter = new StatusStarter();
                                // Starts a load with the same arguments the swipe-to-refresh
                                // listener uses.
                                starter.start(AvailableStatusFragment2.this, 7, StatusRepository.globalStatusDownList.size());
                            } else {
                                Log.d("myTest", "not get any uri: access");
                            }
                        }
                    } //end of data null
                }//end of OK result
            }

        });
    }

    /**
     * Launches the external chat app only when StatusSaver reports its package as installed. An
     * exception from getting or starting the launch intent ends in a short toast instead of a
     * crash.
     */
    public static void openWhatsApp(AvailableStatusFragment2 fragment) {

        if (StatusSaver.helpers.isAppInstalled(fragment.requireActivity(), "com.whatsapp")) {

            try {
                Intent intent = fragment.requireActivity().getPackageManager().getLaunchIntentForPackage("com.whatsapp");
                fragment.startActivity(intent);

            } catch (Exception e) {
                Toast.makeText(fragment.requireActivity(), " Error ! Try again later", Toast.LENGTH_SHORT).show();
            }

        }

    }

    @Override
    public void onItemClick(View v, FileModel item, int position, ArrayList<FileModel> items) {
        Intent intent;

        // The first item and every fourth one try to show an interstitial ad before the preview
        if (position == 0 || position % 4 == 0) {
            Activity activity = requireActivity();
            boolean isAdShown = false;
            InterstitialAd mInterstitialAd = InterstitialAdHolder.interstitialAd;
            if (mInterstitialAd != null) {
                // Show the ad to the user
                isAdShown = true;

                // Once an ad is shown the method returns without starting the preview itself, and
                // the full-screen callback is given the activity and clicked position instead.
                mInterstitialAd.show(activity);
                // The holder is read again after show() and null-checked, so the callback is
                // attached only if an ad is still stored there.
                InterstitialAd currentAd = InterstitialAdHolder.interstitialAd;
                if (currentAd != null) {
                    currentAd.setFullScreenContentCallback(new AvailableStatusPreviewAdNoPath(activity, position));
                }
            }
            if (isAdShown) {
                return;
            }
            // Reached only when no ad was stored; for example, position 8 with an empty holder
            // opens the preview directly.
            intent = new Intent(getContext(), MediaPreviewActivity.class);
        } else {
            Log.d("previewTest", "position 1: " + position);
            intent = new Intent(getContext(), MediaPreviewActivity.class);

        }

        // The preview gets an origin tag, an empty path and the clicked position, not the tapped
        // item or the list passed in.
        intent.putExtra("KEY_COME_FROM", "FROM_AVAILABLE_STATUS");
        intent.putExtra("KEY_FILE_PATH", "");
        intent.putExtra("KEY_FILE_POSITION", position);
        startActivity(intent);


    }

    public HashMap viewCache = null;

    /**
     * Looks views up by id within the current fragment view and memoises them in viewCache; it
     * returns null before a view exists.
     */
    public View findCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            View fragmentView = getView();
            if (fragmentView == null) {
                return null;
            }
            view = fragmentView.findViewById(viewId);
            // A null lookup is stored as well, and because get then yields null again, that id is
            // searched afresh on the next call.
            viewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (viewCache != null) {
            // Clearing drops views from the destroyed hierarchy, so a recreated view is never
            // handed references to old widgets.
            viewCache.clear();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            args.getString("param1");
            args.getString("param2");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A blank placeholder view is returned while the activity is finishing, so the real layout
        // is inflated only for a live activity.
        View view = new View(getContext());
        Activity activity = getActivity();
        Boolean finishing = activity != null ? activity.isFinishing() : null;
        if (!finishing && getActivity() != null) {
            view = inflater.inflate(R.layout.fragment_available_status_r, container, false);

        }
        return view;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("resumedCalled", "Resumed");
    }

    @Override
    public void onPause() {
        super.onPause();

        // Only while MainActivity reports its media lists as not yet loaded.
        if(!MainActivity.mediaListsLoaded){
            // Removes sticky events of every type, not just StatusFragment. A view made later then
            // replays nothing until a new event is posted.
            EventBus.getDefault().removeAllStickyEvents();
            Log.i("previewCheck", "onMessageEvent: removed preview");
        }

    }


    /**
     * Sticky and main-thread: delivered at registration with the last posted StatusFragment, and
     * safe to touch views directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onStatusFilesFetched(StatusFragment statusFragment) {
        Log.i("list_check", " event ");

        try {
            Log.d("helpCheck", "stats : " + StatusRepository.flagStatus);
            Log.d("helpCheck", "stats down : " + StatusRepository.flagStatusDown);

                // An incomplete event changes nothing and leaves the views as they are.
                if (statusFragment.boolCompleted) {
                    String flagStatus = StatusRepository.flagStatus;
                    // Both repository flags must read "end"; while either is still running the
                    // progress view is shown again.
                    if (Objects.equals(flagStatus, "end")
                            && Objects.equals(StatusRepository.flagStatusDown, "end")
                    ) {

                        progressLayout.setVisibility(View.GONE);
                        availableHeader.setVisibility(View.VISIBLE);
                        Log.d("helpCheck","size : "+StatusRepository.globalStatusList.size());
                        // An empty list shows the empty and help layouts and then hides the
                        // header; a non-empty one hides both and gets a fresh adapter, built with
                        // the same arguments as in the update task.
                        if (StatusRepository.globalStatusList.isEmpty()) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            helpLayout.setVisibility(View.VISIBLE);
                            Log.d("helpCheck", "onStatusFilesFetched: layout = visible ");
                        } else {
                            Log.d("helpCheck", "not Empty");
                            emptyLayout.setVisibility(View.GONE);
                            helpLayout.setVisibility(View.GONE);

                        }
                        if (!(StatusRepository.globalStatusList.isEmpty())) {
                            availableStatusAdapter = new AvailableStatusAdapter(StatusRepository.globalStatusList, this, 0);
                            statusAvailableRec.setAdapter(availableStatusAdapter);
                        } else {

                            availableHeader.setVisibility(View.GONE);

                        }

                    } else {
                        progressLayout.setVisibility(View.VISIBLE);
                    }

                }


        } catch (Exception e) {


        }
    }


    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {

        super.onViewCreated(rootView, savedInstanceState);

        Context context = rootView.getContext();
        this.finalContext = context;
        // Binds the widgets the event handler and the update task both drive through these public
        // fields.
        this.statusAvailableRec = rootView.findViewById(R.id.rec_available_status);
        this.emptyLayout = rootView.findViewById(R.id.empty);
        this.availableHeader = rootView.findViewById(R.id.available_header);
        this.swipeRefreshLayout = rootView.findViewById(R.id.availableSwipeRefresh);
        this.helpLayout = rootView.findViewById(R.id.layout_help);
        this.progressLayout = rootView.findViewById(R.id.progress_layout);
        this.layoutData = rootView.findViewById(R.id.layoutData);

        SharedPreferences prefAvailableStatus =
                requireActivity().getSharedPreferences("prefAvailableStatus", Context.MODE_PRIVATE);
        this.sharedPreferences = prefAvailableStatus;

        // A three-column grid that stays behind the progress view until an event or the update
        // task swaps them.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.finalContext, 3);
        this.statusAvailableRec.setLayoutManager(gridLayoutManager);
        this.progressLayout.setVisibility(View.VISIBLE);
        this.availableHeader.setVisibility(View.GONE);
        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {

                StatusStarter starter=new StatusStarter();
                // Each pull starts a fresh load; the update task later replaces the adapter rather
                // than reusing it.
                starter.start(AvailableStatusFragment2.this,7,StatusRepository.globalStatusDownList.size());

            }
        });
        ImageView imageView = (ImageView) findCachedView(R.id.help);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {

                // The flag is saved before the dialog is shown, so the dialog appears only on the
                // first tap even if it is dismissed, and later taps open the chat app directly.
                if (!sharedPreferences.getBoolean("isAlreadyShownGuide", false)) {
                    sharedPreferences.edit().putBoolean("isAlreadyShownGuide", true).apply();

                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {

                            // Only a positive button is set on this dialog; it closes the dialog
                            // and opens the chat app.
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    dialog.dismiss();
                                    openWhatsApp(AvailableStatusFragment2.this);
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    dialog.dismiss();
                                    break;
                            }

                        }
                    };

                    // Built from the host activity with the app's AlertDialog style, not from
                    // finalContext.
                    AlertDialog.Builder builder = new AlertDialog.Builder(AvailableStatusFragment2.this.requireActivity(), R.style.AlertDialog);
                    builder.setTitle("Help");
                    builder.setMessage("Sometimes you first need to watch the status on the whatsapp before it can appear here.");

                    Log.d("dialogTest", "check 3");


                    builder.setPositiveButton("OK",
                    listener);
                    Dialog dialog = builder.create();
                    dialog.show();

                } else {

                    openWhatsApp(AvailableStatusFragment2.this);

                }


            }
        });

        // Registered while the view lives, so events posted while the page is paused still
        // arrive; registering delivers the latest sticky StatusFragment at once. It stays paired
        // with the unregister in onDestroyView, because EventBus rejects a second registration.
        EventBus.getDefault().register(this);
    }

}

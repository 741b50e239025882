/*
 * After a load, puts the freshly loaded status list into the fragment's grid, running only when
 * FetchState.isLoaded is set. It hides the empty layout, hides the help layout when the list is
 * not empty, shows the header and installs a new adapter over StatusRepository.globalStatusList.
 * It then resets the flag.
 */
package app.chat.hidden.status;

import android.util.Log;
import android.view.View;

import app.list.AvailableStatusAdapter;
import app.media.storage.StatusRepository;

// Updates the UI of the available status screen
public final class AvailableStatusUpdater implements Runnable {
    public final FetchState state;
    public final AvailableStatusFragment fragment;

    @Override
    public final void run() {
        Log.d("helpCheck", "size : " + StatusRepository.globalStatusList.size());
        if (state.isLoaded) {

            if (fragment != null) {
                fragment.emptyLayout.setVisibility(View.GONE);
                // The help shown with an earlier empty result goes once statuses are found
                if (!StatusRepository.globalStatusList.isEmpty()) fragment.helpLayout.setVisibility(View.GONE);
            }
            fragment.availableHeader.setVisibility(View.VISIBLE);

            fragment.availableStatusAdapter = new AvailableStatusAdapter(
                    StatusRepository.globalStatusList,
                    fragment, 0
            );
            fragment.statusAvailableRec.setAdapter(fragment.availableStatusAdapter);

            // Resetting the flag means a second run without a new load does nothing, so the
            // adapter is not rebuilt twice for one load.
            state.isLoaded = false;
        }
    }

    public AvailableStatusUpdater(FetchState state, AvailableStatusFragment fragment) {
        this.state = state;
        this.fragment = fragment;
    }
}

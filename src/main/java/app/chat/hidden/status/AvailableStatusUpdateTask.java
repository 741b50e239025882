/*
 * Moves the fragment from its progress view to the status grid after a scan. It acts only while
 * the loader's running flag is set, which StatusScanTask sets after loading the repository. It
 * then clears the flag, so a repeated run does nothing until the next scan. It shows the header,
 * hides the empty layout and gives the grid a new adapter over the current list.
 */
package app.chat.hidden.status;

import android.util.Log;
import android.view.View;

import app.media.storage.StatusRepository;
import app.list.AvailableStatusAdapter;

public final class AvailableStatusUpdateTask implements Runnable {
    public final StatusStarter loader;
    public final AvailableStatusFragment2 fragment;

    public AvailableStatusUpdateTask(StatusStarter loader, AvailableStatusFragment2 fragment) {
        this.loader = loader;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Log.d("helpCheck","size : "+StatusRepository.globalStatusList.size());
        if(loader.running){
            if (fragment!=null){
                fragment.emptyLayout.setVisibility(View.GONE);
                // The help shown with an earlier empty result goes once statuses are found
                if (!StatusRepository.globalStatusList.isEmpty()) fragment.helpLayout.setVisibility(View.GONE);
            }
            fragment.availableHeader.setVisibility(View.VISIBLE);
            // The scan is done: its result replaces the progress view
            fragment.progressLayout.setVisibility(View.GONE);
            // A new adapter is created over the list the scan has just filled.
            fragment.availableStatusAdapter=new AvailableStatusAdapter(StatusRepository.globalStatusList,fragment,0);
            fragment.statusAvailableRec.setAdapter(fragment.availableStatusAdapter);
            // Clearing the flag last means the views update once for each completed scan.
            loader.running=false;
        }
    }
}

/*
 * Holds one refresh's coroutine scope and job, a weak fragment reference, the task type checked
 * against 7 and whether loading succeeded.
 */
package app.chat.hidden.status;

import android.app.ProgressDialog;

import java.lang.ref.WeakReference;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class FetchState {
    // Represents the state of a status fetching operation
    public CoroutineScope scope;
    public Job job;
    public ProgressDialog dialog;
    public WeakReference<AvailableStatusFragment> activityReference;
    public int taskType = -1;
    public boolean isLoaded;
}

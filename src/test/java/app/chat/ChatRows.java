/*
 * Shared helpers for the chat tests. Database reads and writes run on a fresh single-thread
 * executor and are awaited, because Room rejects them on the main thread. idleUntil alternates
 * main-looper idling with short sleeps so background work can finish. row lays out a list before
 * asking for a view holder, and holdIo blocks the IO dispatcher so tests can catch screens
 * mid-load.
 */
package app.chat;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.db.StudentDatabase;

import org.koin.java.KoinJavaComponent;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import app.chat.store.Student;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;
import app.chat.viewmodel.ChatViewModel;

/** Test help for the chat screens: rows put in and read back off the main thread, as Room requires, and waiting for the screens' background steps. */
public final class ChatRows {
    private ChatRows() {
    }

    /** Stores one message the way the capture does. */
    public static void insert(String name, String message, String count) throws Exception {
        ChatViewModel viewModel = KoinJavaComponent.get(ChatViewModel.class);
        // Goes straight to the DAO with a fixed time string and the count given. get() blocks
        // until the row is written and rethrows any failure wrapped in an ExecutionException.
        Executors.newSingleThreadExecutor().submit(() -> viewModel.repository.studentDao.insert(
                new Student(name, message, "01/02/2024 10:15 AM", count, 0))).get();
    }

    /** The first column of the first row, or null. */
    public static String query(String sql) throws Exception {
        StudentDatabase database = KoinJavaComponent.get(StudentDatabase.class);
        return Executors.newSingleThreadExecutor().submit(() -> {
            try (Cursor cursor = database.query(sql, null)) {
                // Null when the query returns no rows. The cursor is closed by try-with-resources
                // on both paths.
                return cursor.moveToFirst() ? cursor.getString(0) : null;
            }
        }).get();
    }

    /** Runs the main looper until the condition holds (background threads get time in between). */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        // At most 300 rounds of idle plus a 20 ms sleep, about six seconds of sleeping, before the
        // test fails.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.call()) {
                    return;
                }
            } catch (IndexOutOfBoundsException | NullPointerException e) {
                // a background step is still rebuilding the list being read: the row asked for is past its end or has no view yet
            }
            // The sleep gives background threads time to post results for the next idle to
            // deliver.
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** Lays the list out so its rows exist, and returns the row at the adapter position. */
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // A fixed 480 by 4000 size lays out enough rows for the tests' short lists.
        // findViewHolderForAdapterPosition returns null for a position that was not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Holds every thread of the IO dispatcher until the returned latch is counted down, so work sent there waits. */
    public static CountDownLatch holdIo() {
        CountDownLatch io = new CountDownLatch(1);
        // the IO dispatcher runs up to 64 threads, or one a core where there are more
        for (int i = 0; i < Math.max(64, Runtime.getRuntime().availableProcessors()); i++) {
            // Each task blocks one dispatcher thread on the latch, so once every thread is taken,
            // later IO work queues.
            Dispatchers.getIO().dispatch(EmptyCoroutineContext.INSTANCE, () -> {
                try {
                    io.await();
                } catch (InterruptedException ignored) {
                }
            });
        }
        // The caller must count the latch down, in a finally block, or the IO threads stay blocked
        // for every later test in the process.
        return io;
    }
}

/*
 * Runs the app the way a launcher start does: the device providers first, then the manifest's
 * launcher activity through create, start and resume. It then prints every visible text in the
 * window and the process lifecycle state, says whether an app-open ad was loaded, and renders the
 * decor view into a PNG. The print helper walks the view tree depth-first in child order.
 */
package com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.android.externalstorage.ExternalStorageDocuments;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.open_app.AppOpenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start: runs the app as Android does (Application, then the launcher), prints the screen's texts, writes target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        // The device's providers: external-storage documents, which the statuses page reads, and androidx.startup
        ExternalStorageDocuments.install();
        // The launch intent comes from the manifest's launcher activity. If the manifest has none,
        // this returns null and the next line throws.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class is loaded by name so the test follows whatever activity the manifest names,
        // with no compile-time link to it.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        View root = Robolectric.buildActivity(launcher, launch).setup().get().getWindow().getDecorView();
        print(root);
        // Runs the tasks still queued on the main looper, so the state and ad printed next include
        // work the activity posted during setup.
        shadowOf(Looper.getMainLooper()).idle();
        AppOpenManager appOpen = ((KoinApp) RuntimeEnvironment.getApplication()).appOpenManager;
        System.out.println("process " + ProcessLifecycleOwner.get().getLifecycle().getCurrentState()
                + "; app-open ad " + (appOpen.appOpenAd != null ? "loaded" : "none"));
        // Exact 480 by 800 specs give the same screen size on every run, whatever the emulated
        // display reports.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The stream is relative to the working directory, so a target directory must already
        // exist there.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void print(View view) {
        // Any view that is not VISIBLE (GONE or INVISIBLE) is skipped with its whole subtree, so
        // hidden texts never print.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out; a TextView with no text prints no blank line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}

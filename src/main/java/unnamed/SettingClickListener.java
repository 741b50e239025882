/*
 * Handles the buttons of SettingActivity's alertDialog, and mode selects the action. Mode 0 only
 * dismisses the dialog. Mode 1 picks a guide page from Build.MANUFACTURER with case-insensitive
 * comparisons and opens it with a VIEW intent, then dismisses the dialog. Makers that match no
 * specific branch, and two of the listed ones, get the general page.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.SettingActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SettingClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Always cast to SettingActivity, so it must be one.
     */
    public final Object host;

    public SettingClickListener(int mode, Object host) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // Only mode 1 uses this, and each branch of its if-else chain assigns it before use.
        String url;
        switch (this.mode) {
            case 0:
                AlertDialog dialog = ((SettingActivity)this.host).alertDialog;
                // Kotlin lateinit guard: a null alertDialog throws an exception naming the
                // property instead of failing at dismiss().
                if (dialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
                }

                dialog.dismiss();
                break;
            case 1:
                // Open the background-restriction guide that matches the device maker.
                String manufacturer = Build.MANUFACTURER;
                // The true argument makes the match ignore case, so an upper-case manufacturer
                // string still equals its lower-case literal; the first branch that matches wins.
                if (StringsKt.equals(manufacturer, "tecno mobile limited", true)) {
                    url = "https://dontkillmyapp.com/general";
                } else if (StringsKt.equals(manufacturer, "huawei", true)) {
                    url = "https://dontkillmyapp.com/huawei";
                } else if (StringsKt.equals(manufacturer, "oppo", true)) {
                    url = "https://dontkillmyapp.com/oppo";
                } else if (StringsKt.equals(manufacturer, "xiaomi", true)) {
                    url = "https://dontkillmyapp.com/xiaomi";
                } else if (StringsKt.equals(manufacturer, "infinix mobility limited", true)) {
                    url = "https://dontkillmyapp.com/general";
                } else if (StringsKt.equals(manufacturer, "samsung", true)) {
                    url = "https://dontkillmyapp.com/samsung";
                } else {
                    // Any manufacturer not named above, including an unexpected one, falls back to
                    // the general page.
                    url = "https://dontkillmyapp.com/general";
                }

                // A VIEW action with the parsed URI lets the system choose the app that opens it;
                // the dismissal below runs only if startActivity returns normally.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                ((SettingActivity)this.host).startActivity(intent);
                AlertDialog guideDialog = ((SettingActivity)this.host).alertDialog;
                if (guideDialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
                }

                guideDialog.dismiss();
                break;
            default:
                throw null;
        }
    }
}

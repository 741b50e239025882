/*
 * Shares a decorated row. On tap it checks through the StatusSaver helper that com.whatsapp is
 * installed, then launches a VIEW intent limited to that package, with the row's shown text in a
 * send link. If the package is not installed, it shows a short toast.
 */
package app.lanrarex;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.media.storage.StatusSaver;

public final class LanraRexClickListener implements View.OnClickListener {

    public final LanraRexAdapter adapter;
    public final LanraRexAdapter.LanraRexHolder holder;

    @Override
    public final void onClick(View v) {
        try {
            if (StatusSaver.helpers.isAppInstalled(this.adapter.appContext, "com.whatsapp")) {
                // The text comes from the holder at tap time, so it matches what the row currently
                // displays, and Uri.encode escapes it for the query string.
                Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=&text=" + Uri.encode(String.valueOf(holder.decorText.getText())));
                Intent i = new Intent("android.intent.action.VIEW", uri);
                i.setPackage("com.whatsapp");
                // This flag is needed because appContext may be an application context rather than
                // an Activity, and such a context cannot start an activity without it.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.adapter.appContext.startActivity(i);
            } else {
                Toast.makeText(this.adapter.appContext, "WhatsApp application is not installed...", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Errors, including a missing handler for the intent, are logged and swallowed.
            Log.i("fontChange", "populateItemRows: asdf = " + e + "   ");
        }
    }

    public LanraRexClickListener(LanraRexAdapter lanraRexAdapter, LanraRexAdapter.LanraRexHolder lanraRexHolder) {
        this.adapter = lanraRexAdapter;
        this.holder = lanraRexHolder;
    }

}

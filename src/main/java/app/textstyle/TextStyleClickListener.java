/*
 * Sends a styled row's text on tap. If the StatusSaver helper finds com.whatsapp installed, it
 * opens a VIEW intent for a send link restricted to that package; otherwise it shows a toast
 * saying the app is missing.
 */
package app.textstyle;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.media.storage.StatusSaver;

public final class TextStyleClickListener implements View.OnClickListener {

    public final TextStyleAdapter adapter;
    public final TextStyleAdapter.TextStyleHolder holder;

    @Override
    public final void onClick(View v) {
        try {
            if (StatusSaver.helpers.isAppInstalled(this.adapter.appContext, "com.whatsapp")) {
                // styleText is read at tap time, so this sends the mapped text the adapter last
                // bound, percent-encoded by Uri.encode.
                Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=&text=" + Uri.encode(String.valueOf(this.holder.styleText.getText())));
                Intent i = new Intent("android.intent.action.VIEW", uri);
                i.setPackage("com.whatsapp");
                // appContext may not be an Activity, and starting an activity from a non-Activity
                // context fails without this flag.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.adapter.appContext.startActivity(i);
            } else {
                Toast.makeText(this.adapter.appContext, "WhatsApp application is not installed...", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.i("fontChange", "populateItemRows: asdf = " + e + "   ");
        }
    }

    public TextStyleClickListener(TextStyleAdapter textStyleAdapter, TextStyleAdapter.TextStyleHolder textStyleHolder) {
        this.adapter = textStyleAdapter;
        this.holder = textStyleHolder;
    }

}

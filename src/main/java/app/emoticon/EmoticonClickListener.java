/*
 * Turns a tap on an emoticon row into a share. When the StatusSaver helper reports the
 * com.whatsapp package installed, it opens a send link carrying the row's current text in that
 * app; otherwise it shows a short toast.
 */
package app.emoticon;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.media.storage.StatusSaver;

public final class EmoticonClickListener implements View.OnClickListener {

    public final EmoticonAdapter adapter;
    public final EmoticonAdapter.EmoticonHolder holder;

    @Override
    public final void onClick(View v) {
        try {
            if (StatusSaver.helpers.isAppInstalled(this.adapter.appContext, "com.whatsapp")) {
                // The text is read from the holder's TextView at tap time, and Uri.encode
                // percent-encodes it so spaces, symbols and non-ASCII characters stay inside the
                // text query value.
                Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=&text=" + Uri.encode(String.valueOf(this.holder.emoticonText.getText())));
                Intent i = new Intent("android.intent.action.VIEW", uri);
                i.setPackage("com.whatsapp");
                // appContext need not be an Activity, and starting an activity from a non-Activity
                // context requires FLAG_ACTIVITY_NEW_TASK.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.adapter.appContext.startActivity(i);
            } else {
                Toast.makeText(this.adapter.appContext, "WhatsApp application is not installed...", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Failures such as no activity able to handle the intent end here and are only logged.
            Log.i("fontChange", "populateItemRows: asdf = " + e + "   ");
        }
    }

    public EmoticonClickListener(EmoticonAdapter emoticonAdapter, EmoticonAdapter.EmoticonHolder emoticonHolder) {
        this.adapter = emoticonAdapter;
        this.holder = emoticonHolder;
    }

}

/*
 * Shares the name that matches a tapped image row. The listener holds the adapter and the bound
 * position, and on tap it looks up priteFenNames[position]. It sends that name through a VIEW
 * intent aimed at com.whatsapp when installed, or shows a toast otherwise.
 */
package app.pritefen;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.media.storage.StatusSaver;

public final class PriteFenClickListener implements View.OnClickListener {

    public final PriteFenAdapter adapter;
    /**
     * The position is captured at bind time; the adapter replaces the listener on each rebind, so
     * it follows the holder's current row.
     */
    public final int position;

    @Override
    public final void onClick(View v) {
        try {
            if (StatusSaver.helpers.isAppInstalled(this.adapter.appContext, "com.whatsapp")) {
                // The value comes from the adapter's array rather than from a view, so a position
                // past the array's end throws here and is only logged.
                Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=&text=" + Uri.encode(this.adapter.priteFenNames[this.position]));
                Intent i = new Intent("android.intent.action.VIEW", uri);
                i.setPackage("com.whatsapp");
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.adapter.appContext.startActivity(i);
            } else {
                Toast.makeText(this.adapter.appContext, "WhatsApp application is not installed...", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.i("fontChange", "populateItemRows: asdf = " + e + "   ");
        }
    }

    public PriteFenClickListener(PriteFenAdapter priteFenAdapter, int position) {
        this.adapter = priteFenAdapter;
        this.position = position;
    }

}

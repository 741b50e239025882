/*
 * Meant as a dialog button handler. It cancels the dialog first, then builds a package URI from
 * the context's own package name, so the settings screen that opens is this app's details page.
 */
package app.media.storage

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** Closes the permission dialog and opens this app's details page in settings. */
class DialogGotoSettingsListener(private val context: Context) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
        val appSettings = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        appSettings.data = Uri.fromParts("package", context.packageName, null)
        context.startActivity(appSettings)
    }
}

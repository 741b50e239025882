/*
 * Handles taps on IntroFragment's three permission buttons, choosing the behaviour by the action
 * code given at construction. Code 0 requests storage permission, READ on R and above and WRITE
 * below: the first tap requests directly and clears KEY_FIRST_PREFS, while later taps request
 * again only when StatusSaver.needsStoragePermission returns false and otherwise show
 * StatusSaver's dialog. Code 1 opens the notification listener settings unless access is already
 * granted. Code 2 opens the document tree picker through the fragment's folderPickerLauncher.
 * fragment is typed Any and is cast to IntroFragment in each branch, so any other object throws
 * ClassCastException on click.
 */
package app.intro

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.documentfile.provider.DocumentFile

import app.media.storage.StatusSaver

/**
 * action must be 0, 1 or 2; any other value makes onClick do nothing.
 */
class PermissionClickListener( val action: Int,  val fragment: Any) : View.OnClickListener {

    override fun onClick(view: View) {

        when(action){
            0 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (ContextCompat.checkSelfPermission(
                            (fragment as IntroFragment).requireActivity(),
                            "android.permission.READ_EXTERNAL_STORAGE"
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        // KEY_FIRST_PREFS defaults to true when absent, so the first tap after
                        // install goes straight to the system request. The flag is then written as
                        // false with apply, which saves asynchronously.
                        if (IntroFragment.getPreferences(fragment).getBoolean(
                                "KEY_FIRST_PREFS",
                                true
                            )) {
                                IntroFragment.requestReadStoragePermission(fragment)
                                IntroFragment.getPreferences(fragment).edit().putBoolean(
                                    "KEY_FIRST_PREFS",
                                    false
                                ).apply()

                            } else if (!StatusSaver.needsStoragePermission(fragment.requireActivity())) {
                                // On later taps the request is repeated only when
                                // needsStoragePermission returns false; when it returns true, the
                                // StatusSaver dialog is shown instead.
                                IntroFragment.requestReadStoragePermission(fragment)

                            } else {
                                StatusSaver.showPermissionDialog(fragment.requireActivity())

                            }
                    }else{
                        // The permission is already granted, so only a toast is shown.
                        Toast.makeText(fragment.requireActivity().applicationContext,
                            "Storage Permission Already taken",
                            Toast.LENGTH_LONG).show()
                    }
                } else if (ContextCompat.checkSelfPermission(
                        (fragment as IntroFragment).requireActivity(),
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // Below R the same first-tap and later-tap flow applies to
                    // WRITE_EXTERNAL_STORAGE, sharing the same KEY_FIRST_PREFS flag.
                    if (IntroFragment.getPreferences(fragment).getBoolean(
                                "KEY_FIRST_PREFS",
                                true
                            )
                        ) {
                        IntroFragment.requestWriteStoragePermission(fragment)
                        IntroFragment.getPreferences(fragment).edit().putBoolean(
                                "KEY_FIRST_PREFS",
                                false
                            ).apply()
                    } else if (!StatusSaver.needsStoragePermission(
                            fragment.activity
                        )
                    ) {
                        IntroFragment.requestWriteStoragePermission(fragment)
                    } else {
                        StatusSaver.showPermissionDialog(fragment.requireActivity())
                    }
                }else{
                    Toast.makeText(fragment.requireActivity().applicationContext,
                        "Storage Permission Already taken",
                        Toast.LENGTH_LONG).show()
                }
            }
            1 -> {
                if (!(fragment as IntroFragment).isNotificationAccessGranted()) {
                    // The settings screen is started without waiting for a result;
                    // IntroFragment.onResume repaints the row when the user comes back.
                    fragment.startActivity( Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"))
                } else {
                    Toast.makeText(fragment.requireActivity().applicationContext, "Notification Permission Already taken", Toast.LENGTH_SHORT).show()
                }
            }
            2 -> {
                // Below Q a tap on the folder button does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    if (StatusSaver.hasFolderPermission((fragment as IntroFragment).activity)) {
                        // With the grant already held, the tap only repaints the folder row.
                        Log.d("myTest", "uri:we have stunning permission")
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                            (fragment as IntroFragment).updateWhatsAppPathState()
                        }
                    } else{

                        // This fixed tree URI only sets where the picker starts; the user may pick
                        // any folder, and folderPickerLauncher checks the result.
                        val TARGET = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp"

                        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                        // EXTRA_INITIAL_URI is only put on the intent when fromTreeUri yields a
                        // non-null uri; otherwise the picker opens at its default location.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            val initialUri = DocumentFile.fromTreeUri(fragment.requireActivity(), Uri.parse(TARGET))?.uri
                            if (initialUri != null) {
                                intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, initialUri)
                            }
                        }
                        // The result goes to folderPickerLauncher's callback, which persists the
                        // grant and refreshes the row.
                        fragment.folderPickerLauncher.launch(intent, null)
                    }
                }
            }
        }
    }

}

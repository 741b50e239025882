/*
 * Handles the intro screen's three grant buttons, with one listener per button chosen by action.
 * The storage button asks for the read permission on API 30 and up and the write permission below
 * that. It asks directly the first time; after that it either asks again or sends the user to the
 * settings dialog. The notification button opens the system listener settings, and the folder
 * button opens the document-tree picker. Both results come back to IntroScreen's onActivityResult
 * as requests 40 and 101.
 */
package com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.documentfile.provider.DocumentFile
import app.media.storage.StatusSaver

// action: 0 = storage permission, 1 = notification listener, 2 = WhatsApp folder access
 class IntroScreenClickListener(
  val action: Int,
  val target: IntroScreen
) : View.OnClickListener {

  /**
   * An action other than 0, 1 or 2 throws NullPointerException.
   */
  override fun onClick(view: View?) {
    when (action) {
      0 -> {
        // From API 30 (R) up only READ_EXTERNAL_STORAGE is checked; below it
        // WRITE_EXTERNAL_STORAGE is checked, and on those versions that grant also covers reading.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
          if (ContextCompat.checkSelfPermission(
              target, Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
          ) {
            // You can directly ask for the permission.
            if (IntroScreen.getTermsPrefs(target)!!.getBoolean("KEY_FIRST_PREFS", true)) {
              // Only the first tap asks directly and then clears KEY_FIRST_PREFS. Later taps go to
              // the settings dialog when needsStoragePermission reports that.
              IntroScreen.requestReadStorage(target)
              // apply() updates the in-memory preferences at once and writes to disk in the
              // background, so a quick second tap already reads false.
              IntroScreen.getTermsPrefs(target)!!.edit().putBoolean("KEY_FIRST_PREFS", false).apply()
            } else if (StatusSaver.helpers.needsStoragePermission(target)) {
              target.showPermissionDialog(target)
            } else {
              IntroScreen.requestReadStorage(target)
            }
          } else {
            // Already granted: only a toast is shown, and the preference and the dialog are left
            // alone.
            Toast.makeText(
              target.applicationContext,
              "Storage Permission Already taken",
              Toast.LENGTH_LONG
            ).show()
          }
        } else {
          // The same first-tap rule as above, for the write permission.
          if (ContextCompat.checkSelfPermission(
              target, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
          ) {
            // You can directly ask for the permission.
            if (IntroScreen.getTermsPrefs(target)!!.getBoolean("KEY_FIRST_PREFS", true)) {
              IntroScreen.requestWriteStorage(target)
              IntroScreen.getTermsPrefs(target)!!.edit().putBoolean("KEY_FIRST_PREFS", false).apply()
            } else if (StatusSaver.helpers.needsStoragePermission(target)) {
              target.showPermissionDialog(target)
            } else {
              IntroScreen.requestWriteStorage(target)
            }
          } else {
            Toast.makeText(
              target.applicationContext,
              "Storage Permission Already taken",
              Toast.LENGTH_LONG
            ).show()
          }
        }
      }
      1 -> {
        if (!target.isNotificationListenerEnabled()) {
          // Cleared before leaving for settings, matching onPause.
          StatusSaver.helpers.enabled = false
          // This opens the system page that lists notification listeners, where the user must
          // switch this app on; no runtime request exists for this access.
          val settingsIntent =
            Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
          // Handled as request 40 in IntroScreen.onActivityResult.
          target.startActivityForResult(settingsIntent, 40)
        } else {
          Toast.makeText(
            target.applicationContext,
            "Notification Permission Already taken",
            Toast.LENGTH_SHORT
          ).show()
        }
      }
      2 -> {

        // Below API 29 this button does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

          // With tree access already held the picker is skipped, and only updateWhatsAppPathButton
          // runs.
          if (StatusSaver.helpers.hasFolderPermission(target)) {
            // Permission is already there for wapp folder now but we need to tell him that permission is granted
            Log.d("myTest", "uri:we have stunning permission")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
              target.updateWhatsAppPathButton()
            }
          } else {
            // ask permission saf
            val uri =
              Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp")
            // EXTRA_INITIAL_URI needs API 26. It only preselects the starting folder, and the user
            // may pick any tree. The choice returns as request 101.
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
              // When fromTreeUri yields null, no initial location is set and the picker opens at
              // its default place.
              val documentFile = DocumentFile.fromTreeUri(target, uri)
              if (documentFile != null) {
                intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, documentFile.uri)
              }
            }
            target.startActivityForResult(intent, 101)
          }
        }

      }
      else -> { throw NullPointerException() }
    }
  }
}

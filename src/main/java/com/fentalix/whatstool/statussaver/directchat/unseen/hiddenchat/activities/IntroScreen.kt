/*
 * Permission onboarding screen with three buttons for storage permission, notification-listener
 * access and folder access, each switched to an "allowed" look once its grant is detected in
 * onCreate and again on every onResume. Button taps are handed to IntroScreenClickListener with an
 * action code and this screen, and grant results come back through onRequestPermissionsResult
 * (code 1) and onActivityResult (codes 40, 33 and 101). When the needed grants are all present,
 * the handlers move on to MainActivity, starting GlobalFetcher first, if the screen was opened
 * from a notification, or to Splash otherwise, and finish this screen. The paths for codes 1 and
 * 40 also store KEY_PERMISSION_PREFS as true in TERMS_PREFS.
 */
package com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.background.GlobalFetcher
import app.media.storage.MediaSaver
import app.media.storage.StatusSaver
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R

class IntroScreen : AppCompatActivity() {
  /**
   * When true, the grant paths for codes 1, 40 and 33 start GlobalFetcher and open MainActivity
   * instead of Splash; the code 101 path always opens Splash.
   */
  private var openedFromNotification = false
  /**
   * Assigned in onCreate; reading it earlier, including through getTermsPrefs, throws because the
   * lateinit property is still uninitialized.
   */
  private lateinit var termsPrefs: SharedPreferences

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.permission)
    supportActionBar?.hide()
    termsPrefs = getSharedPreferences("TERMS_PREFS", Context.MODE_PRIVATE)
    // The null check keeps the default false when the extra is absent; a present extra that is not
    // a Boolean makes the cast throw ClassCastException.
    if (intent.getSerializableExtra(StatusSaver.helpers.permissionKey) != null) {
      Log.i("deleted_media", "--$intent")
      openedFromNotification =
        intent.getSerializableExtra(StatusSaver.helpers.permissionKey) as Boolean
    }

    // On Android 11 (R) and later the read permission is checked, below it the write permission;
    // for example, an Android 10 device is judged by WRITE_EXTERNAL_STORAGE only.
    if (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
      (
              ContextCompat.checkSelfPermission(
                this, Manifest.permission.READ_EXTERNAL_STORAGE
              ) == PackageManager.PERMISSION_GRANTED
              ) else (
              ContextCompat.checkSelfPermission(
              this, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
            )
    ) {
      findViewById<Button>(R.id.storage_).text = getString(R.string.allowed)
      findViewById<Button>(R.id.storage_).setBackgroundResource(R.drawable.privacy_button)
    }

    if (isNotificationListenerEnabled()) {
      findViewById<Button>(R.id.Notification_).text = getString(R.string.allowed)
      findViewById<Button>(R.id.Notification_).setBackgroundResource(R.drawable.privacy_button)
    }
    // The action codes 0, 1 and 2 select the branches in IntroScreenClickListener.onClick.
    findViewById<Button>(R.id.storage_).setOnClickListener(
      IntroScreenClickListener(
        0,
        this@IntroScreen
      )
    )

    findViewById<Button>(R.id.Notification_).setOnClickListener(
      IntroScreenClickListener(
        1,
        this@IntroScreen
      )
    )
    findViewById<Button>(R.id.btnWhappPath).setOnClickListener(
      IntroScreenClickListener(
        2,
        this@IntroScreen
      )
    )
  }


  /**
   * On R and later the folder row is always shown; below R it is shown only when
   * MediaSaver.statusFolder exists and is hidden otherwise. Any exception, such as a missing view,
   * is printed and swallowed, leaving the row as it was.
   */
  fun updateWhatsAppPathButton() {
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        findViewById<LinearLayout>(R.id.layoutWhatsAppPath).visibility = View.VISIBLE
        if (StatusSaver.helpers.hasFolderPermission(this@IntroScreen)) {
          findViewById<Button>(R.id.btnWhappPath).setBackgroundResource(R.drawable.privacy_button)
          findViewById<Button>(R.id.btnWhappPath).text = "Allowed"
          // setOnClickListener in onCreate makes the button clickable, so this false holds only
          // because onResume calls this method after onCreate.
          findViewById<Button>(R.id.btnWhappPath).isClickable = false
        } else {
          findViewById<Button>(R.id.btnWhappPath).setBackgroundResource(R.drawable.grey_button)
          findViewById<Button>(R.id.btnWhappPath).text = "Allow Access"
          findViewById<Button>(R.id.btnWhappPath).isClickable = true
        }
      } else {
        if (MediaSaver.statusFolder.exists()) {
          findViewById<LinearLayout>(R.id.layoutWhatsAppPath).visibility = View.VISIBLE
          if (StatusSaver.helpers.hasFolderPermission(this@IntroScreen)) {
            findViewById<Button>(R.id.btnWhappPath).setBackgroundResource(R.drawable.privacy_button)
            findViewById<Button>(R.id.btnWhappPath).text = "Allowed"
            findViewById<Button>(R.id.btnWhappPath).isClickable = false
          } else {
            findViewById<Button>(R.id.btnWhappPath).setBackgroundResource(R.drawable.grey_button)
            findViewById<Button>(R.id.btnWhappPath).text = "Allow Access"
            findViewById<Button>(R.id.btnWhappPath).isClickable = true
          }
        } else {
          findViewById<LinearLayout>(R.id.layoutWhatsAppPath).visibility = View.GONE
        }
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /**
   * Reads the colon-separated list of enabled listener components from secure settings and returns
   * true when any entry's package equals this app's. For example, "a.b/.X:c.d/.Y" gives two
   * components, and the result is true only if this package is a.b or c.d. If the setting is null,
   * assigning it to a non-null String throws, and the catch returns false.
   */
  fun isNotificationListenerEnabled(): Boolean {
    try {
      val packageName = packageName
      val flat: String = Settings.Secure.getString(contentResolver, "enabled_notification_listeners")
      if (!TextUtils.isEmpty(flat)) {
        val names = flat.split(Regex(":")).toTypedArray()
        for (i in names.indices) {
          // Entries that cannot be parsed give null and are skipped.
          val componentName = ComponentName.unflattenFromString(names[i])
          if (componentName != null) {
            if (TextUtils.equals(packageName, componentName.packageName)) {
              return true
            }
          }
        }
      }
    } catch (e: Exception) {
      Log.e("Exception__", "exception", e)
    }
    return false
  }

  override fun onStart() {
    super.onStart()
  }


  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<String>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // Both requestWriteStorage and requestReadStorage use code 1. After a grant the screen moves
    // on only if listener access is also on; otherwise it stays with the storage button updated.
    if (requestCode == 1 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      findViewById<Button>(R.id.storage_).text = getString(R.string.allowed)
      findViewById<Button>(R.id.storage_).setBackgroundResource(R.drawable.privacy_button)
      if (StatusSaver.helpers.isNotificationListenerEnabled(this)) {
        termsPrefs.edit().putBoolean("KEY_PERMISSION_PREFS", true).apply()
        val nextIntent: Intent = when (openedFromNotification) {
          true  -> {
            GlobalFetcher.start(this)
            Intent(this@IntroScreen, MainActivity::class.java)
          }
          else  -> {
            Intent(this@IntroScreen, Splash::class.java)
          }
        }
        startActivity(nextIntent)
        finish()

      }
    } else if (requestCode == 1) {
      Toast.makeText(this, "Permission DENIED", Toast.LENGTH_SHORT).show()
    }
  }

  /**
   * Grants can change in system settings while this screen is in the background, so every button
   * state is checked again here.
   */
  override fun onResume() {
    super.onResume()
    Log.d("AppOpenManager", "activity on resume")
    if (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
      (
              ContextCompat.checkSelfPermission(
                this, Manifest.permission.READ_EXTERNAL_STORAGE
              ) == PackageManager.PERMISSION_GRANTED
              ) else (
              ContextCompat.checkSelfPermission(
              this, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
            )
    ) {
      findViewById<Button>(R.id.storage_).text = getString(R.string.allowed)
      findViewById<Button>(R.id.storage_).setBackgroundResource(R.drawable.privacy_button)
    }

    if (isNotificationListenerEnabled()) {
      findViewById<Button>(R.id.Notification_).text = getString(R.string.allowed)
      findViewById<Button>(R.id.Notification_).setBackgroundResource(R.drawable.privacy_button)
    }

    updateWhatsAppPathButton()
  }

  override fun onPause() {
    Log.d("AppOpenManager", "activity on pause")
    // Clears the shared StatusSaver.helpers.enabled flag each time this screen leaves the
    // foreground.
    StatusSaver.helpers.enabled = false
    super.onPause()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    when (requestCode) {
      // Code 40 needs both the version-specific storage permission and listener access before it
      // writes the preference and leaves.
      40 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        if (ContextCompat.checkSelfPermission(
            this, Manifest.permission.READ_EXTERNAL_STORAGE
          ) == PackageManager.PERMISSION_GRANTED
        ) {

          if (isNotificationListenerEnabled()) {
            termsPrefs.edit().putBoolean("KEY_PERMISSION_PREFS", true).apply()
            val nextIntent: Intent = when (openedFromNotification) {
              true  -> {
                GlobalFetcher.start(this)
                Intent(this@IntroScreen, MainActivity::class.java)
              }
              else  -> {
                Intent(this@IntroScreen, Splash::class.java)
              }
            }
            startActivity(nextIntent)
            finish()
          }
        }
      } else {
        if (ContextCompat.checkSelfPermission(
            this, Manifest.permission.WRITE_EXTERNAL_STORAGE
          ) == PackageManager.PERMISSION_GRANTED
        ) {
          if (isNotificationListenerEnabled()) {
            termsPrefs.edit().putBoolean("KEY_PERMISSION_PREFS", true).apply()
            val nextIntent: Intent = when (openedFromNotification) {
              true  -> {
                GlobalFetcher.start(this)
                Intent(this@IntroScreen, MainActivity::class.java)
              }
              else  -> {
                Intent(this@IntroScreen, Splash::class.java)
              }
            }
            startActivity(nextIntent)
            finish()
          }
        }
      }

      // Code 33 returns from the app-details settings opened by showPermissionDialog; it moves on
      // without writing KEY_PERMISSION_PREFS.
      33 -> if (StatusSaver.helpers.isNotificationListenerEnabled(this) &&
        StatusSaver.helpers.hasReadPermission(this)
      ) {
        val nextIntent: Intent = when (openedFromNotification) {
          true  -> {
            GlobalFetcher.start(this)
            Intent(this@IntroScreen, MainActivity::class.java)
          }
          else  -> {
            Intent(this@IntroScreen, Splash::class.java)
          }
        }
        startActivity(nextIntent)
        finish()
      }
      // Code 101 is a folder picker result; a cancelled pick or a missing Intent changes nothing.
      101 -> if (resultCode != Activity.RESULT_OK || data == null) {
        // It is not a resultOkay or data is null so don't do anything just return nothing
      } else {
        val rootUri = data.data
        val resolver = contentResolver
        // Persisting read and write access keeps the folder grant across restarts; a result
        // without a URI makes the !! throw.
        resolver.takePersistableUriPermission(
          rootUri!!,
          Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )
        if (StatusSaver.helpers.hasFolderPermission(this@IntroScreen)) {
          updateWhatsAppPathButton()
          // Stays null unless every required permission is in place
          var nextIntent: Intent? = null
          // On R and later folder access is always required; below R it is required only when the
          // status folder exists, so with no folder, read permission and listener access are
          // enough.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            run {
              if (StatusSaver.helpers.hasReadPermission(this@IntroScreen) &&
                StatusSaver.helpers.isNotificationListenerEnabled(this@IntroScreen) &&
                StatusSaver.helpers.hasFolderPermission(this@IntroScreen)
              ) {
                nextIntent = Intent(this@IntroScreen, Splash::class.java)
              }
            }
          } else {
            run {
              if (MediaSaver.statusFolder.exists()) {
                if (StatusSaver.helpers.hasReadPermission(this@IntroScreen) &&
                  StatusSaver.helpers.isNotificationListenerEnabled(this@IntroScreen) &&
                  StatusSaver.helpers.hasFolderPermission(this@IntroScreen)
                ) {
                  nextIntent = Intent(this@IntroScreen, Splash::class.java)
                }
              } else {
                if (StatusSaver.helpers.hasReadPermission(this@IntroScreen) &&
                  StatusSaver.helpers.isNotificationListenerEnabled(this@IntroScreen)
                ) {
                  nextIntent = Intent(this@IntroScreen, Splash::class.java)
                }
              }
            }
          }
          // Null means some grant is still missing, so the screen stays open.
          if (nextIntent != null) {
            startActivity(nextIntent)
            finish()
          }
        } else {
          Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show()
        }
      }
    }
  }

  companion object {
    const val defaultTag = 0
    /**
     * Returns null for a null screen.
     */
    fun getTermsPrefs(screen: IntroScreen?): SharedPreferences? {
      return screen?.termsPrefs
    }
    /**
     * Captures the rationale state before requesting; the result arrives in
     * onRequestPermissionsResult with code 1. It returns true when no rationale is due, for
     * example on a first request. The screen must be non-null: with null nothing is requested and
     * the !! throws.
     */
    fun requestWriteStorage(screen: IntroScreen?): Boolean {
      val showRationale =
        screen?.let {
          ActivityCompat.shouldShowRequestPermissionRationale(
            it, Manifest.permission.WRITE_EXTERNAL_STORAGE
          )
        }
      screen?.let {
        ActivityCompat.requestPermissions(
          it, arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE
          ), 1
        )
      }
      return !showRationale!!
    }

    /**
     * Works the same way as requestWriteStorage but for READ_EXTERNAL_STORAGE, using the same
     * request code 1.
     */
    fun requestReadStorage(screen: IntroScreen?): Boolean {
      val showRationale =
        screen?.let {
          ActivityCompat.shouldShowRequestPermissionRationale(
            it, Manifest.permission.READ_EXTERNAL_STORAGE
          )
        }
      screen?.let {
        ActivityCompat.requestPermissions(
          it, arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE
          ), 1
        )
      }
      return !showRationale!!
    }

  }

  /**
   * The positive button opens this app's system details screen with request code 33, handled in
   * onActivityResult; the negative button only cancels.
   */
  fun showPermissionDialog(context: Context) {
    val builder = AlertDialog.Builder(context, R.style.AlertDialog)
    builder.setTitle(R.string.need_permission)
    builder.setMessage(R.string.need_permission_desc)
    Log.d("dialogTest", "check 2")
    val dialogClickListener = DialogInterface.OnClickListener { dialog: DialogInterface, id: Int ->
      dialog.cancel()
      val myAppSettings = Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS
      )
      myAppSettings.data = Uri.fromParts("package", this@IntroScreen.packageName, null)
      this@IntroScreen.startActivityForResult(myAppSettings, 33)
    }
    builder.setPositiveButton(R.string.goto_setting, dialogClickListener)
    builder.setNegativeButton(R.string.cancel, DialogCancelListener)
    builder.show()
  }

}

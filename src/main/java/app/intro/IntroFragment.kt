/*
 * Shows three permission rows (storage, notification listener access, and a folder grant made
 * through the document tree picker) and repaints each as allowed once it is granted. onViewCreated
 * binds the buttons, opens TERMS_PREFS, paints the current grant state and attaches
 * PermissionClickListener with action codes 0, 1 and 2. That listener calls back into the
 * companion helpers, isNotificationAccessGranted, updateWhatsAppPathState and
 * folderPickerLauncher. onResume repaints every row each time the fragment comes back, for example
 * after the user returns from a settings screen. onRequestPermissionsResult handles request code
 * 1, the code both companion request helpers use.
 */
package app.intro

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import app.media.storage.MediaSaver
import app.media.storage.StatusSaver

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R

class IntroFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view itself;
        // container is passed only so the root's layout params resolve.
        return inflater.inflate(R.layout.intro_permissions, container, false)
    }


    /**
     * These lateinit views are bound in onViewCreated. Touching them earlier, for example from a
     * listener or onResume before the view exists, throws UninitializedPropertyAccessException.
     */
    private lateinit var storageButton: Button
    private lateinit var notificationButton: Button
    /**
     * Holds the KEY_FIRST_PREFS flag that PermissionClickListener reads and clears on the first
     * storage request.
     */
    lateinit var preferences: SharedPreferences
    private lateinit var whatsAppPathButton: Button
    private lateinit var whatsAppPathLayout:LinearLayout

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The explicit casts here and the inferred types on the next two lines require the layout
        // to contain these ids with these view classes.
        this.storageButton = view.findViewById<View>(R.id.storage_) as Button
        this.notificationButton= view.findViewById<View>(R.id.Notification_) as Button
        this.whatsAppPathButton = view.findViewById(R.id.btnPermission)
        this.whatsAppPathLayout = view.findViewById(R.id.layoutWhatsAppPath)
        // PermissionClickListener reads this file through getPreferences,
        // so it must be assigned before any button can be clicked.
        this.preferences = requireActivity().getSharedPreferences("TERMS_PREFS", Context.MODE_PRIVATE)
        // An exception anywhere in this block is swallowed with no log, and the storage and
        // notification listeners set at its end would then be skipped.
        try {
            // On R and above the row tracks READ_EXTERNAL_STORAGE, below R it tracks
            // WRITE_EXTERNAL_STORAGE. onResume and PermissionClickListener action 0 use the same
            // split, so the permission shown is the one requested.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (ContextCompat.checkSelfPermission(requireActivity(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    this.storageButton.text = getString(R.string.allowed)
                    this.storageButton.setBackgroundResource(R.drawable.privacy_button)
                }
            } else if (ContextCompat.checkSelfPermission(requireActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                this.storageButton.text = getString(R.string.allowed)
                this.storageButton.setBackgroundResource(R.drawable.privacy_button)
            }
            if (isNotificationAccessGranted()){
                notificationButton!!.text = getString(R.string.allowed)
                notificationButton!!.setBackgroundResource(R.drawable.privacy_button)
            }
            // Codes 0, 1 and 2 must match the branches of the when in
            // PermissionClickListener.onClick; any other code makes a click do nothing.
            this.storageButton.setOnClickListener(PermissionClickListener(0, this))
            this.notificationButton.setOnClickListener(PermissionClickListener(1, this))

        } catch (e:Exception){

        }
        // This sits outside the try above, so the folder button gets its listener even if painting
        // the other rows throws.
        whatsAppPathButton.setOnClickListener(PermissionClickListener(2,this))

    }

    /**
     * On R+ the folder row is always shown. Below R it appears only when MediaSaver.statusFolder
     * exists, otherwise it is hidden. The listener is set in onViewCreated before this runs, so
     * isClickable = false is not undone by setOnClickListener.
     */
    fun updateWhatsAppPathState(){
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                whatsAppPathLayout.visibility = View.VISIBLE
                // The nullable activity is passed on as is, so this check also runs if the
                // fragment has detached.
                if (StatusSaver.hasFolderPermission(activity)){
                    whatsAppPathButton.setBackgroundResource(R.drawable.privacy_button)
                    whatsAppPathButton.text = "Allowed"
                    whatsAppPathButton.isClickable = false
                }else{
                    whatsAppPathButton.setBackgroundResource(R.drawable.grey_button)
                    whatsAppPathButton.text = "Allow Access"
                    whatsAppPathButton.isClickable = true
                }
            }else{
                if (MediaSaver.statusFolder.exists()){
                    whatsAppPathLayout.visibility = View.VISIBLE
                    if (StatusSaver.hasFolderPermission(activity)){
                        whatsAppPathButton.setBackgroundResource(R.drawable.privacy_button)
                        whatsAppPathButton.text = "Allowed"
                        whatsAppPathButton.isClickable = false
                    }else{
                        whatsAppPathButton.setBackgroundResource(R.drawable.grey_button)
                        whatsAppPathButton.text = "Allow Access"
                        whatsAppPathButton.isClickable = true
                    }
                }else{
                    whatsAppPathLayout.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            // A failure is only printed, which leaves the row as it was last painted.
            e.printStackTrace()
        }
    }

    override fun onPause() {
        // Only logs; pausing changes no state here.
        Log.d("AppOpenManager", "activity on pause")
        super.onPause()
    }


    /**
     * Reads the secure setting enabled_notification_listeners, a colon-separated list of flattened
     * component names such as "pkg.a/.Svc:pkg.b/.Other", and returns true as soon as one entry's
     * package equals this app's package. It returns false when the fragment has no context, the
     * setting is empty or null, no entry matches, or an exception is thrown.
     */
    fun isNotificationAccessGranted(): Boolean {
        try {
            context?.let { c ->
                val packageName = c.packageName
                val flat = Settings.Secure.getString(context?.contentResolver, "enabled_notification_listeners")
                if (!TextUtils.isEmpty(flat)) {
                    // Entries that ComponentName.unflattenFromString cannot parse come back null
                    // and are skipped. Matching is by package only, so any listener service of
                    // this app counts.
                    val names = flat.split(":").toTypedArray()
                    for (i in names.indices) {
                        val component = ComponentName.unflattenFromString(names[i])
                        if (component != null) {
                            if (TextUtils.equals(packageName, component.packageName)) {
                                return true
                            }
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            Log.d("Exception__", "exception",e)
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        try {
            // Cleared on every resume, before the rows are repainted.
            StatusSaver.enabled = false
            // The repaint only moves buttons to the allowed look and never back, so a permission
            // revoked while away keeps its allowed appearance until the view is recreated.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                if (ContextCompat.checkSelfPermission(
                        requireActivity(),
                        "android.permission.READ_EXTERNAL_STORAGE"
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    this.storageButton.text = getString(R.string.allowed)
                    this.storageButton.setBackgroundResource(R.drawable.privacy_button)
                }
                if (isNotificationAccessGranted()){
                    notificationButton.text = getString(R.string.allowed)
                    notificationButton.setBackgroundResource(R.drawable.privacy_button)
                }
                updateWhatsAppPathState()
            }else{
                if (ContextCompat.checkSelfPermission(
                        requireActivity(),
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    this.storageButton.text = getString(R.string.allowed)
                    this.storageButton.setBackgroundResource(R.drawable.privacy_button)
                }
                if (isNotificationAccessGranted()){
                    notificationButton.text = getString(R.string.allowed)
                    notificationButton.setBackgroundResource(R.drawable.privacy_button)
                    // Below R the folder row is refreshed whether or not notification access is
                    // granted; both branches make the same call.
                    updateWhatsAppPathState()
                }else{
                    updateWhatsAppPathState()
                }
            }
        } catch (e: Exception) {

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 40 is handled, and a matching result only logs; no button is repainted
        // here.
        if (requestCode == 40 ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (ContextCompat.checkSelfPermission(
                        requireActivity().applicationContext,
                        "android.permission.READ_EXTERNAL_STORAGE"
                    ) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(
                        requireActivity().applicationContext,
                        "android.permission.READ_EXTERNAL_STORAGE"
                    ) == PackageManager.PERMISSION_GRANTED &&
                    isNotificationAccessGranted()
                ) {
                    Log.i("how_", "on result")
                }
            } else if (ContextCompat.checkSelfPermission(
                    requireActivity().applicationContext,
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                ) == PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(
                            requireActivity().applicationContext,
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                        ) == PackageManager.PERMISSION_GRANTED &&
                isNotificationAccessGranted()
            ) {
                Log.i("how_", "on result")
            }
        }
    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Code 1 is the code passed by requestReadStoragePermission and
        // requestWriteStoragePermission. An empty grantResults, as with an interrupted request, is
        // treated like a denial and shows the toast.
        if (requestCode == 1) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                this.storageButton.text = getString(R.string.allowed)
                this.storageButton.setBackgroundResource(R.drawable.privacy_button)
                return
            }
            Toast.makeText(requireActivity().applicationContext, "Permission DENIED", Toast.LENGTH_SHORT).show()
        }
    }




    //HELPER
    companion object {

        /**
         * Both branches send the same request with code 1. The return value only reports whether
         * the system wanted a rationale shown (false) or not (true). The rationale flag is
         * normally true after an earlier denial that did not choose "don't ask again".
         */
        fun requestReadStoragePermission(fragment: IntroFragment): Boolean {
            if (ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), "android.permission.READ_EXTERNAL_STORAGE")) {
                ActivityCompat.requestPermissions(
                    fragment.requireActivity(),
                    arrayOf("android.permission.READ_EXTERNAL_STORAGE"),
                    1
                )
                return false
            }
            ActivityCompat.requestPermissions(
                fragment.requireActivity(),
                arrayOf("android.permission.READ_EXTERNAL_STORAGE"),
                1
            )
            return true
        }

        /**
         * Same as requestReadStoragePermission, but for WRITE_EXTERNAL_STORAGE, which is the
         * permission used below R.
         */
        fun requestWriteStoragePermission(fragment: IntroFragment): Boolean {
            if (ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                ActivityCompat.requestPermissions(
                    fragment.requireActivity(),
                    arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                    1
                )
                return false
            }
            ActivityCompat.requestPermissions(
                fragment.requireActivity(),
                arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                1
            )
            return true
        }

        /**
         * Throws UninitializedPropertyAccessException if called before onViewCreated has assigned
         * preferences.
         */
        fun getPreferences(fragment: IntroFragment): SharedPreferences {
            return fragment.preferences
        }
    }

    // Keeps persistent access to the folder the user picked in the document tree picker
    val folderPickerLauncher = this.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->

        if (result.resultCode == Activity.RESULT_OK) {
            // A cancelled picker (any result other than RESULT_OK) or a null data intent is
            // ignored without feedback.
            if (result.data != null) {
                val selectedFolderUri = result.data!!.data

                // Keeps read and write access to the chosen tree URI across process restarts, so
                // later StatusSaver checks can find it.
                requireActivity().contentResolver.takePersistableUriPermission(
                    selectedFolderUri!!,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
                // The grant is re-checked after being taken. If StatusSaver does not accept the
                // picked folder, only a toast appears and the row keeps its previous look.
                if (StatusSaver.hasFolderPermission(activity)) {
                    updateWhatsAppPathState()
                }else{
                    Toast.makeText(activity,"Permission Denied",Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}

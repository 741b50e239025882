/*
 * Shows the stored messages of one contact, picked by the name in StatusSaver.helpers.userName, in
 * a reversed one-column list, and lets the user open media, open links, copy text or select
 * messages for deletion. The Room LiveData from the view model's studentDao drives the data: each
 * emission starts a ChatSelectionTask that receives userList's size, selectedItems and the new
 * rows. Taps, long presses and the select-all buttons share userList, selectedItems, each model's
 * isChecked flag and the static ChatAdapter.selectionMode, so these must change together. An
 * interstitial ad is loaded in onCreate and shown on back. A native ad is loaded on demand by the
 * adapter and cached in nativeAd.
 */
package com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.DeadObjectException
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.background.GlobalFetcher
import app.chat.ChatAdapter
import app.chat.dialogs.ChatSelectionTask
import app.chat.dialogs.DismissDialogClickListener
import app.chat.dialogs.InterstitialLoadCallback
import app.chat.dialogs.SelectAllClickListener
import app.chat.store.DisplayPicture
import app.chat.store.Student
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.ResetCounterJob
import app.media.model.ChatOneUserModel
import app.media.model.DeletedImg
import app.media.model.EventBusImage
import app.media.model.EventBusOthers
import app.media.model.EventBusVideo
import app.media.model.EventBusVoice
import app.media.model.StatusFragment
import app.media.storage.StatusRepository
import app.media.storage.StatusSaver
import app.service.notify.NativeAdListener

import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R

import de.hdodenhof.circleimageview.CircleImageView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject

/**
 * Receives row clicks and native-ad requests from ChatAdapter through NativeAdListener.
 */
public class ChatOneUser : AppCompatActivity(), NativeAdListener {

    /**
     * lateinit because it is built in onCreate, so onDestroy checks isInitialized before using it.
     */
    lateinit var adapter: ChatAdapter
    @JvmField val entries = ArrayList<Student>()
    @JvmField
    var userList: MutableList<ChatOneUserModel> = ArrayList()
    lateinit var selectionPrefs: SharedPreferences
    /**
     * Kept in step with each model's isChecked flag; the delete dialog's Yes listener gets this
     * same list.
     */
    @JvmField val selectedItems = ArrayList<ChatOneUserModel>()
    @JvmField val attachments = ArrayList<DisplayPicture>()
    @JvmField
    val selectionKey: String = "SELECTION_KEY"
    /**
     * Read from the launch extras; it changes what back and onDestroy do.
     */
    private var fromNotification = false

    private var selectedPosition = -1
    private var adLoaded = false
    private var nativeAd: NativeAd? = null
    /**
     * Replaced by every observer emission and select-all click, so onDestroy can cancel only the
     * latest task.
     */
    lateinit var myTask: ChatSelectionTask
    @JvmField
    var interstitialAd: InterstitialAd? = null

    /**
     * Injected by Koin on first access; the JvmName gives Java callers a getViewModel getter.
     */
    @get:JvmName("getViewModel")
    val viewModelLazy: ChatViewModel by inject()

    // The cached view lookup that Java callers use
    fun `_$_findCachedViewById`(id: Int): View? = findViewById(id)

    companion object {
        // Static so outside code can push a bitmap. Null or zero-sized bitmaps are ignored, and a
        // failed view lookup is swallowed.
        @JvmStatic
        fun setProfileImage(activity: ChatOneUser, bitmap: Bitmap?) {
            if (bitmap != null) {
                if (bitmap.width > 0 && bitmap.height > 0) {
                    Log.d("__dispatch", "loading")
                    try {
                        activity.findViewById<CircleImageView>(R.id.profile_image_chat_one)
                                .setImageBitmap(bitmap)
                    } catch (e: Exception) {

                    }
                }
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chat_design_one)
        val actionbar = supportActionBar
        if (actionbar != null) {
            actionbar.hide()
        }
        // Set while this screen is active; onPause clears it.
        StatusSaver.helpers.pendingFlag = true
        try {
            val adRequest = AdRequest.Builder().build()
            // Runs before the adapter exists, and a missing ad unit string is only logged.
            InterstitialAd.load(this,
                    resources.getString(R.string.admob_bidinters_listback),
                    adRequest, InterstitialLoadCallback(this,this))
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
        // Create adapter passing in the chat messages
        adapter = ChatAdapter(userList, this, this)
        val recyclerView = findViewById<RecyclerView>(R.id.chat_one_recyclerView)
        val manager = GridLayoutManager(this, 1)
        // reverseLayout puts index 0 at the bottom, so the newest-first order reads like a chat.
        manager.reverseLayout = true
        recyclerView.layoutManager = manager
        selectionPrefs = getSharedPreferences("selection_layout",
                Context.MODE_PRIVATE)

        // On a first launch no value is stored, so the full select-all bar shows.
        if (selectionPrefs.getBoolean(selectionKey, true)) {
            findViewById<RelativeLayout>(R.id.layout_select_all).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.layout_select_all).visibility = View.GONE
        }
        val intent = intent
        val extras = intent.extras
        if (extras != null) {
            // A missing name extra becomes the text "null", because toString is called on a
            // nullable result.
            StatusSaver.helpers.userName = extras.getString("name").toString()
            fromNotification = extras.getBoolean("FROM_NOTIFICATION")
        }
        findViewById<TextView>(R.id.title_).text = StatusSaver.helpers.userName

        // Runs in GlobalScope on the Default dispatcher, so the job is not cancelled with the
        // activity.
        GlobalScope.launch(Dispatchers.Default, block = ResetCounterJob(viewModelLazy, StatusSaver.helpers.userName) as suspend CoroutineScope.() -> Unit)

        // The observer is tied to this activity's lifecycle. Each change to the contact's rows
        // starts a new task with the current list size and selection.
        viewModelLazy.repository.studentDao.getStudentsByName(StatusSaver.helpers.userName)
                .observe(this, Observer {
                    Log.d("changeVal", "pre Inside")
                    myTask = ChatSelectionTask(this@ChatOneUser, userList.size, selectedItems,it, 34)
                    myTask.execute(34)
                })


        // The first task gets a different operation code depending on the launch source. Only the
        // notification path also starts GlobalFetcher, and its errors are swallowed.
        if (fromNotification) {
            try {
                GlobalFetcher.startJob(this)
                Log.d("__dispatch", "pre")
                myTask = ChatSelectionTask(this, 0, selectedItems,null, 443)
                myTask.execute(443)

            } catch (e: Exception) {
            }
        } else {
            myTask = ChatSelectionTask(this, 0, selectedItems,null, 423)
            myTask.execute(423)
        }

        findViewById<TextView>(R.id.select_all).setOnClickListener {
            onSelectAllClick(R.id.select_all)
        }
        findViewById<TextView>(R.id.select_all_only).setOnClickListener {
            onSelectAllClick(R.id.select_all_only)
        }
        findViewById<ImageView>(R.id.layout_selection_exit)
                .setOnClickListener {
                    findViewById<RelativeLayout>(R.id.layout_select_all).visibility = View.GONE
                    // Saving false makes later launches use the compact bar instead of the full
                    // one.
                    selectionPrefs.edit().putBoolean(selectionKey, false).apply()
                    toggleSelectAllLayout(false)
                }
        findViewById<ImageView>(R.id.back).setOnClickListener {
            onBackPressed()
        }
        // The Yes button deletes through SelectAllClickListener using the live selectedItems list;
        // the cross only dismisses.
        findViewById<ImageView>(R.id.delete).setOnClickListener {
            val list = selectedItems
            val dialogBuilder = AlertDialog.Builder(this)
            val layoutInflater = this.layoutInflater
            val dialogView = layoutInflater.inflate(R.layout.dialog, null)
            val cross = dialogView.findViewById<ImageView>(R.id.iv_cross_icon)
            val btnYes = dialogView.findViewById<Button>(R.id.btn_yes)
            dialogBuilder.setView(dialogView)
            val alertDialog = dialogBuilder.create()
            alertDialog?.show()
            cross.setOnClickListener(DismissDialogClickListener(alertDialog))
            btnYes.setOnClickListener(SelectAllClickListener(this, list, alertDialog))

        }
        findViewById<Button>(R.id.direct_messge_butn).setOnClickListener {
            // intent to open apps (whatsapp)
            try {
                val context = this
                // Returns null when the package is not installed, and then nothing is started.
                val launchIntent = context.packageManager.getLaunchIntentForPackage("com.whatsapp")
                StatusSaver.helpers.enabled = false
                if (launchIntent != null) {
                    context.startActivity(launchIntent)
                }
            } catch (e: Exception) {
            }
        }
    }

    public override fun onDestroy() {


        // The flag is static, so it is reset here or the next chat screen would open in selection
        // mode.
        ChatAdapter.selectionMode = false
        interstitialAd = null
     if (::myTask.isInitialized) {
            myTask.cancel(true)
        }
        if (::myTask.isInitialized) {
            myTask.cancel(true)
        }
        adLoaded = false
        if (::adapter.isInitialized) {
            try {
                // The native ad lives in the adapter's holder, so it is released through that
                // holder.
                val holder = adapter.nativeAdHolder
                holder?.templateView?.destroyNativeAd()
            } catch (e: Exception) {
            }
        }
        try {
            Log.i("myObserver", "!!!!!!!!!!!!  on destroy")
        } catch (e: DeadObjectException) {
            Log.i("myObserver", "!!!!! on destroy $e")
        }
        // A screen opened from a notification posts these events so listeners can refresh status
        // and deleted-image data.
        if (fromNotification) {
            EventBus.getDefault()
                    .post(StatusFragment(true, StatusRepository.globalStatusList, StatusRepository.globalStatusDownList))
            EventBus.getDefault()
                    .post(DeletedImg(true))
        }
        super.onDestroy()
    }

    public override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onPause() {
        // Paired with the true set in onCreate.
        StatusSaver.helpers.pendingFlag = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        StatusSaver.helpers.enabled = false
    }

    override fun onStart() {
        super.onStart()
        StatusSaver.helpers.enabled = false
    }

    override fun onStop() {
        super.onStop()

    }

    override fun onMessageClick(position: Int) {

        try {
            // While ChatAdapter.selectionMode is false a tap acts on the message itself; while it is
            // true the tap only toggles the item's selection.
            if (!ChatAdapter.selectionMode) {
                val message = userList[position].message
                // Any of seven marker characters marks the message as media. The lists are posted
                // first so they are waiting as sticky events when MediaFilesActivity subscribes.
                if (message.contains("\uD83D\uDCF7", false) || message.contains("\uD83C\uDFA5", false) || message.contains("\uD83C\uDFA4", false) ||
                        message.contains("\uD83D\uDCC4", false) || message.contains("\uD83D\uDC9F", false) || message.contains("\uD83D\uDC7E", false)
                        || message.contains("\uD83C\uDFB5", false)) {
                    selectedPosition = position
                    postMediaLists()
                    openMediaFiles(selectedPosition)
                } else if (message.contains("https://", false) || message.contains("http://", false)) {
                    // A message that starts with a scheme is passed through whole.
                    if (message.startsWith("https://", false) || message.startsWith("http://", false)) {
                        openLink(message)
                    } else {
                        Log.i("span_check", "enter")
                        // drop the text before the first ':' and join the rest back together
                        var modifiedUrl = ""
                        var first = 0
                        var modifiedUrlSize = 0
                        val parts = message.split(":")
                        for (part in parts) {
                            if (first > 0) {
                                if (modifiedUrlSize == 0) {
                                    modifiedUrl = part
                                    modifiedUrlSize++
                                } else {
                                    modifiedUrl += ":$part"
                                    modifiedUrlSize++
                                }
                            }
                            first++
                        }
                        // With no ':' before the link the first one is the scheme's: the link starts at its scheme
                        if (!modifiedUrl.trim().startsWith("http")) modifiedUrl = message.substring(message.indexOf(if (message.contains("https://")) "https://" else "http://"))
                        openLink(modifiedUrl)

                    }
                } else {
                    // Plain text is copied instead, under the clip label "message".
                    val myClipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    val myClip = ClipData.newPlainText("message", message)
                    myClipboard.setPrimaryClip(myClip)

                    val toast = Toast.makeText(this, "Text Copied", Toast.LENGTH_LONG)
                    toast.show()
                }
            } else {
                var change = ""
                // Toggles the flag and the list membership together, so selectedItems mirrors the
                // checked rows.
                if (!userList[position].isChecked) {
                    change = "add "
                    userList[position].isChecked = true
                    selectedItems.add((userList[position]))
                } else {
                    change = "remove "
                    userList[position].isChecked = false
                    selectedItems.remove((userList[position]))
                }
                Log.i("_checking", change)
                // The label flips to unselect-all when the count is one less than the list size.
                // With 5 entries it flips at 4 selected.
                if (selectedItems.size == (userList.size - 1)) {
                    findViewById<TextView>(R.id.select_all).setText(getString(R.string.unselect_all))
                    findViewById<TextView>(R.id.select_all_only).setText(getString(R.string.unselect_all))
                    Log.i("_checking", "true ")
                    // When the full bar has been turned off, the compact bar is shown and the full
                    // one is kept invisible so its space stays.
                    if (!selectionPrefs.getBoolean(selectionKey, true)) {
                        findViewById<RelativeLayout>(R.id.layout_select_all_only).setVisibility(View.VISIBLE)
                        findViewById<RelativeLayout>(R.id.layout_select_all).setVisibility(View.INVISIBLE)
                    }

                } else {
                    Log.i("_checking", "false ")
                }
                // Clearing the last selection leaves selection mode and hides delete.
                if (selectedItems.isEmpty()) {
                    ChatAdapter.selectionMode = false
                    findViewById<ImageView>(R.id.delete).visibility = View.GONE
                    findViewById<TextView>(R.id.select_all).setText(getString(R.string.select_all))
                    findViewById<TextView>(R.id.select_all_only).setText(getString(R.string.select_all))
                    if (!selectionPrefs.getBoolean(selectionKey, true)) {
                        toggleSelectAllLayout(false)
                    }
                }
                if (!selectedItems.isEmpty()) {
                    if (selectedItems.size < (userList.size - 1)) {
                        findViewById<TextView>(R.id.select_all).setText(getString(R.string.select_all))
                        findViewById<TextView>(R.id.select_all_only).setText(getString(R.string.select_all))

                    }
                }

                // Redraws every row so the check marks follow isChecked.
                adapter.notifyDataSetChanged()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The first matching marker sets CATEGORY 0 to 3, tested in this order. The last four markers
     * all map to 3, and no match falls back to 0.
     */
    fun openMediaFiles(position: Int) {
        try {
            val mediaIntent = Intent(this, MediaFilesActivity::class.java)
            if (userList[position].message.contains("\uD83D\uDCF7", false)) {
                mediaIntent.putExtra("CATEGORY", 0)
            } else if (userList[position].message.contains("\uD83C\uDFA5", false)) {
                mediaIntent.putExtra("CATEGORY", 1)
            } else if (userList[position].message.contains("\uD83C\uDFA4", false)) {
                mediaIntent.putExtra("CATEGORY", 2)
            } else if (userList[position].message.contains("\uD83D\uDCC4", false) ||
                    userList[position].message.contains("\uD83D\uDC9F", false) ||
                    userList[position].message.contains("\uD83D\uDC7E", false) ||
                    userList[position].message.contains("\uD83C\uDFB5", false)) {
                mediaIntent.putExtra("CATEGORY", 3)
            } else {
                mediaIntent.putExtra("CATEGORY", 0)
            }

            startActivity(mediaIntent)
        } catch (e: Exception) {

        }
    }

    /**
     * Turns selection mode on before toggling. A long press on the only checked item therefore
     * empties the selection and switches the mode straight back off.
     */
    override fun onMessageLongClick(position: Int) {
        Log.i("interface", "long click")
        try {
            ChatAdapter.selectionMode = true
            findViewById<ImageView>(R.id.delete).visibility = View.VISIBLE
            toggleSelectAllLayout(true)
            var change = ""
            if (!userList[position].isChecked) {
                change = "add "
                userList[position].isChecked = true
                selectedItems.add((userList[position]))
            } else {
                change = "remove "
                userList[position].isChecked = false
                selectedItems.remove((userList[position]))
            }
            Log.i("_checking", change)
            if (selectedItems.size == (userList.size - 1)) {
                Log.i("_checking", "true ")
                findViewById<TextView>(R.id.select_all).setText(getString(R.string.unselect_all))
                findViewById<TextView>(R.id.select_all_only).setText(getString(R.string.unselect_all))
            } else {
                Log.i("_checking", "false ")
            }
            if (selectedItems.isEmpty()) {
                ChatAdapter.selectionMode = false
                findViewById<ImageView>(R.id.delete).visibility = View.GONE
                findViewById<TextView>(R.id.select_all).setText(getString(R.string.select_all))
                findViewById<TextView>(R.id.select_all_only).setText(getString(R.string.select_all))
                if (!selectionPrefs.getBoolean(selectionKey, true)) {
                    toggleSelectAllLayout(false)
                }

            }
            if (!selectedItems.isEmpty()) {
                if (selectedItems.size < (userList.size - 1)) {
                    findViewById<TextView>(R.id.select_all).setText(getString(R.string.select_all))
                    findViewById<TextView>(R.id.select_all_only).setText(getString(R.string.select_all))
                }
            }

            adapter.notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }

    /**
     * Until a load callback sets adLoaded, each call starts a new load request. After that, calls
     * reuse the cached nativeAd and return early if it is still null.
     */
    override fun populateNativeAd(layout: RelativeLayout?, myTemplate: TemplateView, adPlaceText: TextView) {


        try {


            if (!adLoaded) {
                Log.i("onCheckIt", "loadAd: first loaded done ")
                loadNativeAd(adPlaceText, myTemplate)
            } else {
                if (nativeAd == null) {
                    return
                }
                adPlaceText.visibility = View.GONE
                myTemplate.visibility = View.VISIBLE
                adLoaded = true
                nativeAd?.let {
                    myTemplate.setNativeAd(it)
                    Log.i("onCheckIt", "loadAd: 2nd loaded done ")
                }

            }
        } catch (e: Exception) {

        }


    }

    /**
     * The callback swaps the placeholder text for the template and caches the ad for later
     * populateNativeAd calls. A missing unit id string is only logged.
     */
    fun loadNativeAd(adPlaceText: TextView, myTemplate: TemplateView) {
        try {
            val builder = AdLoader.Builder(this, resources.getString(R.string.admob_nativeadvance_id))
            builder.forNativeAd(object : NativeAd.OnNativeAdLoadedListener {

                override fun onNativeAdLoaded(loadedAd: NativeAd) {
                    adPlaceText.visibility = View.GONE
                    myTemplate.visibility = View.VISIBLE
                    adLoaded = true
                    myTemplate.setNativeAd(loadedAd)
                    nativeAd = loadedAd
                    return

                }
            })
            val adLoader = builder.build()
            val adRequest = AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .build()
            adLoader.loadAd(adRequest)
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Wrapped in a chooser titled "Open". A failure here reaches onMessageClick's catch, where it
     * is swallowed.
     */
    fun openLink(url: String?) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url?.trim())
        startActivity(Intent.createChooser(intent, "Open"))
    }

    /**
     * Sticky posts keep the latest lists so a subscriber that registers later still receives them.
     */
    fun postMediaLists() {
        Log.d("contentTesting", "list size : ${StatusRepository.globalVoiceList.size}")
        EventBus.getDefault().postSticky(EventBusImage(true, StatusRepository.globalImageList))
        EventBus.getDefault().postSticky(EventBusVideo(true, StatusRepository.globalVideoList))
        EventBus.getDefault().postSticky(EventBusVoice(true, StatusRepository.globalVoiceList))
        EventBus.getDefault().postSticky(EventBusOthers(true, StatusRepository.globalOtherFilesList))

    }

    /**
     * Showing only has an effect when the preference is false. Hiding removes both bars from the
     * layout.
     */
    fun toggleSelectAllLayout(show: Boolean) {
        if (show) {
            if (!selectionPrefs.getBoolean(selectionKey, true)) {
                findViewById<RelativeLayout>(R.id.layout_select_all_only).setVisibility(View.VISIBLE)
                findViewById<RelativeLayout>(R.id.layout_select_all).setVisibility(View.INVISIBLE)
            }
        } else {
            findViewById<RelativeLayout>(R.id.layout_select_all_only).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.layout_select_all).setVisibility(View.GONE)
        }
    }

    /**
     * The button's current label decides the action: select-all runs the task with 2, unselect-all
     * with 3. Any other label runs nothing, but the list still refreshes.
     */
    fun onSelectAllClick(id: Int) {
        try {
            myTask = ChatSelectionTask(this, userList.size, null, null,-1)
            if (findViewById<TextView>(id).text == getString(R.string.select_all)) {
                findViewById<ImageView>(R.id.delete).visibility = View.VISIBLE
                findViewById<TextView>(id).text = getString(R.string.unselect_all)
                myTask.execute(2)
            } else if (findViewById<TextView>(id).text == getString(R.string.unselect_all)) {
                findViewById<ImageView>(R.id.delete).visibility = View.GONE
                findViewById<TextView>(id).text = getString(R.string.select_all)
                myTask.execute(3)
                if (!selectionPrefs.getBoolean(selectionKey, true)) {
                    toggleSelectAllLayout(false)
                }
            }
            adapter.notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }

    override fun onBackPressed() {

        // From a notification, MainActivity is restarted as a fresh task before finishing.
        if (fromNotification) {
            val intent = Intent(this@ChatOneUser,
                    MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } else {
            // When an interstitial exists it is shown and the method returns without finishing, so
            // this screen stays under the ad.
            if (interstitialAd != null) {
                interstitialAd?.show(this)
                return
            }
        }
        finish()
    }

}

/*
 * Shows a four-tab screen (Images, Videos, Voice, Others) and runs a permission prompt around it.
 * A TabLayout and a ViewPager backed by MainPagerAdapter are kept in step in both directions:
 * swiping the pager moves the tab through TabLayoutOnPageChangeListener, and tapping a tab moves
 * the pager through the anonymous listener. An optional Int "CATEGORY" extra picks the starting
 * page. Every resume sets StatusSaver.enabled and, while notification-listener access or read
 * permission is missing, shows a non-cancelable dialog whose buttons go to
 * MediaFilesClickListener. Pause clears MainActivity.mediaListsLoaded, and destroy dismisses any
 * dialog still on screen.
 */
package com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import app.media.storage.StatusSaver
import app.pager.MainPagerAdapter

import com.google.android.material.tabs.TabLayout
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager

import unnamed.MediaFilesClickListener

class MediaFilesActivity : AppCompatActivity(){
    /**
     * These getters call findViewById on every access and do not cache, so they only work after
     * setContentView in onCreate; only the tab layout is typed nullable, and the pager and back
     * icon are not.
     */
    val media_files_tablayout: TabLayout? get() = findViewById(R.id.media_files_tablayout)
    val media_files_pager: ViewPager get() = findViewById(R.id.media_files_pager)
    val back: ImageView get() = findViewById(R.id.back)
    /**
     * Only showPermissionDialog assigns this, so every read is guarded by isInitialized; no dialog
     * exists until a resume finds a permission missing.
     */
    lateinit var alertPermissionDialog: AlertDialog
    fun showPermissionDialog() {
        try {
            // The dialog of an earlier resume gives way to this one
            if (::alertPermissionDialog.isInitialized && alertPermissionDialog.isShowing) alertPermissionDialog.dismiss()
            val builder =  AlertDialog.Builder(this)
            val inflater = getLayoutInflater()
            val dialogView: View = inflater.inflate(R.layout.dialogue_permission, null)
            builder.setView(dialogView)
            val crossIcon: ImageView = dialogView.findViewById(R.id.iv_cross_icon)
            val btnYes: Button = dialogView.findViewById(R.id.btn_yes)
            val desc: TextView =dialogView.findViewById(R.id.desc)
            // Message choice: notification access missing gives allow_notify, otherwise missing
            // read permission gives allow_storage, and the check below overrides both. For
            // example, with the listener off and no read permission, this branch sets
            // allow_notify, then the next if replaces it with allow_both.
            if (!StatusSaver.helpers.isNotificationListenerEnabled(this)){
                desc.setText(getString(R.string.allow_notify))
            }
            else if (!StatusSaver.helpers.hasReadPermission(this))
            {
                desc.setText(getString(R.string.allow_storage))
            }
            if (!StatusSaver.helpers.isNotificationListenerEnabled(this) && !StatusSaver.helpers.hasReadPermission(this)){
                desc.setText(getString(R.string.allow_both))
            }


            alertPermissionDialog = builder.create()
            // Back presses and outside touches cannot close the dialog, so only the close icon and
            // confirm button listeners can act on it.
            alertPermissionDialog.setCancelable(false)
            // A transparent window background lets the inflated layout's own background show in
            // place of the default dialog frame.
            if (alertPermissionDialog.window != null) {
                alertPermissionDialog.window!!
                    .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            alertPermissionDialog.show()
            // mode 0 handles the close icon, mode 1 the confirm button
            crossIcon.setOnClickListener(MediaFilesClickListener(0, this))
            btnYes.setOnClickListener(MediaFilesClickListener(1, this))
        }
        catch (e:Exception){}

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_media_files)
        try {
            getSupportActionBar()?.hide();
            media_files_tablayout?.setTabMode(TabLayout.MODE_SCROLLABLE);
            val imagesTab = media_files_tablayout!!.newTab()
            imagesTab.setText("    Images     ")
            media_files_tablayout!!.addTab(imagesTab)
            val videosTab = media_files_tablayout!!.newTab()
            videosTab.setText("    Videos    ")
            media_files_tablayout!!.addTab(videosTab)
            val voiceTab = media_files_tablayout!!.newTab()
            voiceTab.setText("    Voice    ")
            media_files_tablayout!!.addTab(voiceTab)
            val othersTab = media_files_tablayout!!.newTab()
            othersTab.setText("    Others    ")
            media_files_tablayout!!.addTab(othersTab)
            // The count of 4 matches the four tabs added above, and tab positions map to pager
            // pages by index, so the tab order must follow the adapter's page order.
            val adapter =  MainPagerAdapter(this, supportFragmentManager, 4)
            media_files_pager.setAdapter(adapter);
            // With only four pages, a limit of 4 keeps every other page alive, so switching tabs
            // does not recreate their fragments.
            media_files_pager.setOffscreenPageLimit(4)
            media_files_pager!!.addOnPageChangeListener( TabLayout.TabLayoutOnPageChangeListener(media_files_tablayout));
            // Open the tab requested by the caller, if any
            if (this.intent.getSerializableExtra("CATEGORY")!=null)
            {
                val category=this.intent.getSerializableExtra("CATEGORY");
                // The extra is cast straight to Int, and a non-Int value throws into the outer
                // catch, which also skips the tab listener and back button setup below. Zero or a
                // negative value leaves the first page; for example, CATEGORY 2 opens Voice.
                if (category as Int>0){
                    media_files_pager!!.setCurrentItem(category);
                    Log.i("_intent_check","!!moved");
                }
                Log.i("_intent_check","!!moved : "+category);
            }
            val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
                override fun onTabUnselected(tab: TabLayout.Tab) {}

                override fun onTabSelected(tab: TabLayout.Tab) {
                    media_files_pager!!.setCurrentItem(tab.position)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {}

            }
            media_files_tablayout!!.addOnTabSelectedListener(tabSelectedListener)

            back.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    onBackPressed()
                }

            })
        }
        catch (e: Exception){}
    }

    /**
     * Runs each time the screen leaves the foreground, and clears the flag on the shared
     * MainActivity object.
     */
    override fun onPause() {
        super.onPause()
        MainActivity.mediaListsLoaded = false
    }

    override fun onResume() {
        super.onResume()
        try {
                StatusSaver.helpers.let {
                    // Set to true on every resume, before and regardless of the permission check.
                    StatusSaver.enabled = true
                    // A missing permission shows the dialog again on each resume;
                    // showPermissionDialog first dismisses the one still showing.
                    if (!it.isNotificationListenerEnabled(this) || !it.hasReadPermission(this))
                    {
                        showPermissionDialog()
                    }

                }

        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        try {
            // The dialog is dismissed before super.onDestroy so its window is not left attached to
            // the finished activity.
            if (::alertPermissionDialog.isInitialized && alertPermissionDialog.isShowing)
            {
                alertPermissionDialog.dismiss()
            }
        }
        catch (e:Exception){}
        super.onDestroy()
    }
}

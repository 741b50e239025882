/*
 * Opens MediaPreviewActivity with the intent extras it reads (origin, video flag, file path,
 * position) over files written under the emulated external storage root. Before opening, each test
 * seeds the list for that origin. The tests check play/pause and the icon Glide was given, sharing
 * through the app's FileProvider, a delete that asks first, and saving into the
 * downloaded-statuses folder.
 */
package com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.media.gallery.ImagesFragment;
import app.media.gallery.MediaBrowserTest;
import app.media.gallery.VideoFragment;
import app.media.model.FileModel;
import app.media.model.MediaFilesModel;
import app.media.storage.StatusRepository;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.fragments.statusPager.PlayStateBroadcastingVideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/** The media preview opened from the browser or from the downloaded statuses. */
@RunWith(RobolectricTestRunner.class)
public class MediaPreviewTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File root = Environment.getExternalStorageDirectory();

    @Before
    public void fresh() throws Exception {
        MediaBrowserTest.clearFileProviderCache();
    }

    private MediaPreviewActivity open(String from, File file, boolean video) {
        // Position 0 points at the single item each test puts into the matching list.
        Intent intent = new Intent(app, MediaPreviewActivity.class).putExtra("KEY_COME_FROM", from)
                .putExtra("isFromVideo", video).putExtra("KEY_FILE_PATH", file.getAbsolutePath()).putExtra("KEY_FILE_POSITION", 0);
        return Robolectric.buildActivity(MediaPreviewActivity.class, intent).setup().get();
    }

    /**
     * The icon is read from the tag Glide sets on the view; the tag's string form includes the
     * request's model, which for these icons is a drawable resource id.
     */
    private static String icon(View playVideo) {
        return String.valueOf(playVideo.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }

    @Test
    public void videoFromBrowserPlaysPausesAndShares() throws Exception {
        File v = new File(root, "Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Video/VID-1.mp4");
        MediaBrowserTest.write(v);
        VideoFragment.allVideos.clear();
        // The preview looks up position 0 in this list, so the file must be its only entry.
        VideoFragment.allVideos.add(new MediaFilesModel(v.getName(), v, v.lastModified(), "1 bytes", false));
        MediaPreviewActivity preview = open("FROM_MEDIA_FILES", v, true);
        PlayStateBroadcastingVideoView video = preview.findViewById(R.id.sliderVideo);
        View play = preview.findViewById(R.id.playVideo);
        assertEquals(View.VISIBLE, video.getVisibility());
        // A video opened from the browser starts playing at once.
        assertTrue(video.isPlaying());

        play.performClick();
        assertFalse(video.isPlaying());
        // The trailing comma keeps one id from matching the start of a longer one; for example,
        // model=123 would otherwise also match model=1234.
        assertTrue(icon(play).contains("model=" + R.drawable.img_play + ","));
        play.performClick();
        assertTrue(video.isPlaying());
        assertTrue(icon(play).contains("model=" + R.drawable.img_pause + ","));

        preview.findViewById(R.id.btn_share).performClick();
        Intent send = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream is a content URI under the app's FileProvider authority, package name
        // plus ".provider", not a file path.
        assertEquals(app.getPackageName() + ".provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/WhatsApp Video/VID-1.mp4"));
        // Sharing pauses playback.
        assertFalse(video.isPlaying());
    }

    /** A delete from the media browser's preview asks first, removes the file and leaves the Downloaded list alone. */
    @Test
    public void deleteFromBrowserAsksThenRemovesOnlyTheFile() throws Exception {
        File img = new File(root, "Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images/IMG-2.jpg");
        MediaBrowserTest.write(img);
        ImagesFragment.allImages.clear();
        ImagesFragment.allImages.add(new MediaFilesModel(img.getName(), img, img.lastModified(), "1 bytes", false));
        StatusRepository.globalStatusDownList = new ArrayList<>();
        // A downloaded-status entry is seeded so the test can show that a browser delete leaves
        // that list at one entry.
        StatusRepository.globalStatusDownList.add(new FileModel("s1.jpg", root + "/DCIM/HiddenChatStatuses/s1.jpg", null, 0, false));
        MediaPreviewActivity preview = open("FROM_MEDIA_FILES", img, false);

        preview.findViewById(R.id.btn_delete).performClick();
        AlertDialog dialog = preview.deleteDialogue;
        assertTrue(dialog.isShowing());
        // Clicking delete only opens the dialog; the file stays until yes is pressed.
        assertTrue(img.exists());
        dialog.findViewById(R.id.btn_yes).performClick();
        assertFalse(img.exists());
        assertEquals(1, StatusRepository.globalStatusDownList.size());
        assertEquals("Deleted Successfully!", ShadowToast.getTextOfLatestToast());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void saveCopiesIntoTheDownloadedStatusFolder() throws Exception {
        File img = new File(root, "Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images/IMG-1.jpg");
        MediaBrowserTest.write(img);
        MediaPreviewActivity preview = open("FROM_DELETED_MEDIA", img, false);
        // The file is set directly before handleDownloadResult, which reads it from the activity.
        preview.file = img;
        MediaPreviewActivity.Companion.handleDownloadResult(preview);
        // The copy keeps its file name and lands in DCIM/HiddenChatStatuses under the storage
        // root.
        assertTrue(new File(root, "DCIM/HiddenChatStatuses/IMG-1.jpg").exists());
        assertEquals("Downloaded", ShadowToast.getTextOfLatestToast());
    }
}

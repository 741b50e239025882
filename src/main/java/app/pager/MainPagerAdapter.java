/*
 * Maps tab positions to new fragment instances. FragmentPagerAdapter calls getItem only when no
 * fragment exists yet for a position, and it reuses the created ones afterward. totalTabs comes
 * from the caller and alone decides how many pages appear.
 */
package app.pager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.media.gallery.ImagesFragment;
import app.media.gallery.MediaGalleryFragment;
import app.media.gallery.OthersFragment;
import app.media.gallery.VideoFragment;

/**
 * Pages of the media browser: images, videos, voice notes, other files.
 */
public final class MainPagerAdapter extends FragmentPagerAdapter {
    public final Context context;
    public final int totalTabs;

    public MainPagerAdapter(Context context, FragmentManager fm, int totalTabs) {
        super(fm);
        this.context = context;
        this.totalTabs = totalTabs;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new ImagesFragment();
            case 1:
                return new VideoFragment();
            case 2:
                return new MediaGalleryFragment();
            default:
                // Any position from 3 up, and any negative one, gets OthersFragment, so a larger
                // totalTabs repeats that page.
                return new OthersFragment();
        }
    }

    @Override
    public int getCount() {
        return totalTabs;
    }
}

/*
 * Supplies two status tabs to a view pager. Position 0 holds the available statuses and position 1
 * the downloaded ones. On API level R and newer, the first tab uses AvailableStatusFragment2;
 * older versions get AvailableStatusFragment. getCount fixes the number at two, so getItem throws
 * for any other position.
 */
package app.chat.hidden.status;

import android.os.Build;

import androidx.fragment.app.Fragment;

import app.chat.hidden.StatusDownloadFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public final class StatusPagerAdapter extends FragmentPagerAdapter {


    public StatusPagerAdapter(FragmentManager fm) {
        super(fm);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "Available";
        } else if (position == 1) {
            return "Downloaded";
        } else {
            // Positions beyond the two tabs get a placeholder title here rather than the exception
            // getItem throws.
            return "Status Error";
        }
    }


    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return new AvailableStatusFragment2();}else {
                return new AvailableStatusFragment();
            }
        }
        if (position == 1) {
            return new StatusDownloadFragment();
        }
        throw new IllegalStateException("position " + position + " is invalid for this viewpager");
    }


}

/*
 * Supplies the usage charts to a ViewPager. count is set by the caller, and getItem builds a fresh
 * fragment only when the adapter asks for a position it has not yet created.
 */
package app.pager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.usage.chart.DailyUsageFragment;
import app.usage.chart.MonthlyUsageFragment;
import app.usage.chart.WeeklyUsageFragment;

/**
 * The usage page's tabs: Daily, Weekly and Monthly charts, in the order of UsageFragment's tabs.
 */
public final class TextStylePagerAdapter extends FragmentPagerAdapter {
    public final Context context;
    public final int count;

    public TextStylePagerAdapter(Context context, FragmentManager fm, int count) {
        super(fm);
        this.context = context;
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new DailyUsageFragment();
        }
        if (position == 1) {
            return new WeeklyUsageFragment();
        }
        // Every position other than 0 and 1 lands here, so a count above 3 shows extra monthly
        // pages.
        return new MonthlyUsageFragment();
    }
}

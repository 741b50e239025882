package app.chat.hidden;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;

import kotlin.jvm.internal.Intrinsics;

public final class TabChangeListener implements TabLayout.OnTabSelectedListener {
    public final UsageFragment fragment;

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        ViewPager viewPager =  (ViewPager) ((UsageFragment)this.fragment).findCachedView(R.id.app_usage_pager);
        Intrinsics.checkNotNull(viewPager);
        // onTabSelected moves the pager to the tab's position; the other two do nothing else. Together with the
        // page-change listener, tabs and pages follow each other both ways.
        viewPager.setCurrentItem(tab.getPosition());
    }
    public TabChangeListener(UsageFragment fragment) {
        this.fragment = fragment;
    }
}

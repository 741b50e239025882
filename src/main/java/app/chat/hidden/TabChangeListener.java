package app.chat.hidden;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;

import l.q.c.g_2;

public final class TabChangeListener implements TabLayout.d {
    public final UsageFragment fragment;

    @Override
    public void a(TabLayout.Tab tab) {
        g_2.e(tab, "tab");
    }

    @Override
    public void b(TabLayout.Tab tab) {
        g_2.e(tab, "tab");
    }

    @Override
    public void c(TabLayout.Tab tab) {
        g_2.e(tab, "tab");
        ViewPager viewPager =  (ViewPager) ((UsageFragment)this.fragment).findCachedView(R.id.app_usage_pager);
        g_2.c(viewPager);
        // c moves the pager to page tab.d; a and b do nothing else with the tab. Together with the
        // page-change listener, tabs and pages follow each other both ways.
        viewPager.setCurrentItem(tab.d);
    }
    public TabChangeListener(UsageFragment fragment) {
        this.fragment = fragment;
    }
}

/*
 * Forwards a click on the view it is attached to into the fragment's showPermissionDialog, which
 * builds and shows the usage-access dialog.
 */
package app.chat.hidden;

import android.view.View;

public final class SettingsClickListener implements View.OnClickListener {
    public final UsageFragment fragment;

    @Override
    public void onClick(View view) {
        UsageFragment usageFragment = fragment;
        usageFragment.showPermissionDialog();
    }

    public SettingsClickListener(UsageFragment fragment) {
        this.fragment = fragment;
    }

}

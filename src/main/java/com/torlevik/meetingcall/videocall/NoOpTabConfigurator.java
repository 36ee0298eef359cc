package com.torlevik.meetingcall.videocall;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/** The grid's page dots: one plain tab a page, with no text. */
public final class NoOpTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
    }
}

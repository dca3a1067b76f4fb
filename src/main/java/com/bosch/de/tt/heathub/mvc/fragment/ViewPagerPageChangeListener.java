/*
 * Relays page selection from a pager to the fragment's picker listener, passing the data item at
 * the selected position together with the position; scroll events are ignored.
 */
package com.bosch.de.tt.heathub.mvc.fragment;

import app.pager.PageChangeListener;

public final class ViewPagerPageChangeListener implements PageChangeListener {
    public final ViewPagerFragment fragment;

    public ViewPagerPageChangeListener(ViewPagerFragment viewPagerFragment) {
        this.fragment = viewPagerFragment;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public final void onPageScrollStateChanged(int state) {}

    @Override
    public final void onPageSelected(int position) {
        ViewPagerFragment viewPagerFragment = fragment;
        // Nothing is reported until the fragment has a pager and a picker listener; the position
        // indexes straight into the adapter's data list.
        if (viewPagerFragment.viewPager != null) {
            ViewPagerFragment.PickerListener pickerListener = viewPagerFragment.pickerListener;
            if (pickerListener != null) {
                pickerListener.onViewPagerElementChanged(viewPagerFragment.adapter.getPagerAdapterData().get(position), position);
            }
        }
    }
}

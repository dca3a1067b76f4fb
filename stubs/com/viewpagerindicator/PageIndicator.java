/*
 * Stand-in for the ViewPagerIndicator library, which no registry here serves: the members the app
 * calls.
 */
package com.viewpagerindicator;

import androidx.viewpager.widget.ViewPager;

/** Shows which page of a view pager is current. */
public interface PageIndicator {

    void setViewPager(ViewPager view);
}

/*
 * Redeclares ViewPager's three page-change callbacks: scrolling with offset, selection of a
 * position, and scroll-state changes.
 */
package app.pager;

import androidx.viewpager.widget.ViewPager;

public interface PageChangeListener extends ViewPager.OnPageChangeListener {

    void onPageScrolled(int position, float offset, int offsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}

/*
 * Click handler for a pager navigator's buttons that moves the navigator's ViewPager one page back
 * or forward with smooth scrolling, staying within the adapter's bounds.
 */
package app.pager2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bosch.de.tt.controls.pager.navigator.PagerNavigator;

public final class PagerNavigatorClickListener implements View.OnClickListener {
    public final PagerNavigator navigator;
    /**
     * 0 means go back one page; any other value means go forward.
     */
    public final int direction;

    public PagerNavigatorClickListener(PagerNavigator navigator, int direction) {
        this.direction = direction;
        this.navigator = navigator;
    }

    @Override
    public void onClick(View view) {
        switch (direction) {
            case 0:
                final ViewPager pagerPrev = navigator.viewPager;
                if (pagerPrev != null) {
                    // On page 0, a back click does nothing.
                    if (pagerPrev.getCurrentItem() > 0) {
                        pagerPrev.setCurrentItem(pagerPrev.getCurrentItem() - 1, true);
                    }
                }
                break;

            default:
                final ViewPager pagerNext = navigator.viewPager;
                if (pagerNext != null) {
                    // With 5 pages, a forward click on page 4 does nothing, while a click on page
                    // 3 moves to page 4.
                    if (pagerNext.getCurrentItem() < pagerNext.getAdapter().getCount() - 1) {
                        pagerNext.setCurrentItem(pagerNext.getCurrentItem() + 1, true);
                    }
                }
                break;
        }
    }
}

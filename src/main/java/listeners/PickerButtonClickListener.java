/*
 * Any kind other than 0 steps forward.
 */
package listeners;

import android.view.View;

import com.bosch.de.tt.heathub.mvc.fragment.ViewPagerFragment;

/**
 * The picker's arrow buttons: kind 0 shows the previous page, kind 1 the next, wrapping around at
 * either end of the fragment's pages.
 */
public final class PickerButtonClickListener implements View.OnClickListener {
    public final ViewPagerFragment fragment;
    public final int kind;

    public PickerButtonClickListener(ViewPagerFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        int pageCount = fragment.pageCount;
        // With no pages the modulo below would divide by zero, so the click does nothing.
        if (pageCount == 0) {
            return;
        }
        int step = kind == 0 ? -1 : 1;
        // Adding pageCount keeps the sum non-negative before the modulo: with 4 pages, previous
        // from 0 gives (0 - 1 + 4) % 4 = 3, and next from 3 gives 0.
        fragment.viewPager.setCurrentItem((fragment.viewPager.getCurrentItem() + step + pageCount) % pageCount);
    }
}

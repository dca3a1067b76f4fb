package app.ui.floor;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bosch.de.tt.heathub.mvc.alternativehome.floorcontrol.AlternativeHomeFloorController;

/**
 * A pager navigation button (up / down).
 */
public final class FloorNavigationListener implements View.OnClickListener {

    public final int direction;

    public final AlternativeHomeFloorController controller;

    /**
     * Constructor.
     *
     * @param controller controller instance
     * @param direction  direction of switch
     */
    public FloorNavigationListener(AlternativeHomeFloorController controller, int direction) {
        this.direction = direction;
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        // Only 0 moves forward; any other direction value moves backward.
        switch (direction) {
            case 0:
                // next floor, wrapping around to the first one
                if (controller.pagingEnabled) {
                    // The last index is circuitCount - 1. With 3 floors, a click on page 2 goes to
                    // page 0.
                    if (controller.viewPager.getCurrentItem() == controller.circuitCount - 1) {
                        controller.viewPager.setCurrentItem(0, true);
                    } else {
                        ViewPager pager = controller.viewPager;
                        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                    }
                }
                return;
            default:
                // previous floor, wrapping around to the last one
                if (controller.pagingEnabled) {
                    // With 3 floors, a click on page 0 goes to page 2 (circuitCount - 1).
                    if (controller.viewPager.getCurrentItem() == 0) {
                        controller.viewPager.setCurrentItem(controller.circuitCount - 1, true);
                    } else {
                        ViewPager pager = controller.viewPager;
                        pager.setCurrentItem(pager.getCurrentItem() - 1, true);
                    }
                }
                return;
        }
    }
}

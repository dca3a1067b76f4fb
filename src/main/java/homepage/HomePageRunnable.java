/*
 * Does nothing when the main view is null, so a run posted after the view is gone has no effect.
 */
package homepage;

import com.bosch.de.tt.heathub.mvc.home.HomePageController;

/**
 * Run on the UI thread around a load of the home page: kind 0 shows the main view's loading state,
 * any other kind hides it.
 */
public final class HomePageRunnable implements Runnable {
    public final HomePageController controller;
    public final int kind;

    public HomePageRunnable(HomePageController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (controller.mainView == null) {
            return;
        }
        // Only 0 shows the indicator; every other kind hides it.
        if (kind == 0) {
            controller.mainView.showLoading();
        } else {
            controller.mainView.hideLoading();
        }
    }
}

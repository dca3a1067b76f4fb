package app.fenlano;

import android.view.View;

import com.bosch.de.tt.heathub.mvc.tbso.TBSOController;

/**
 * Touches controller.tbsoLoadingView, so under Android's view rules it must run on the main thread.
 */
public final class ViewVisibilityRunnable implements Runnable {
    public final int mode;
    public final TBSOController controller;

    public ViewVisibilityRunnable(TBSOController controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public final void run() {
        // mode 0 shows the loading view, any other mode hides it
        switch (this.mode) {
            case 0:
                TBSOController controller = this.controller;
                // The view is raised above its siblings before being shown, so the loading view
                // covers the screen content.
                controller.tbsoLoadingView.bringToFront();
                this.controller.tbsoLoadingView.setVisibility(View.VISIBLE);
                return;
            default:
                this.controller.tbsoLoadingView.setVisibility(View.GONE);
                return;
        }
    }
}

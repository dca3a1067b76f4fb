/*
 * Passes a click on to the middle view's listener as revertButtonPressed with that view.
 */
package click;

import android.view.View;

import com.bosch.de.tt.heathub.mvc.home.view.HomePageMiddleView;

/**
 * The revert button of the home page's middle view.
 */
public final class SwitchClickListener implements View.OnClickListener {
    public final HomePageMiddleView view;
    public final int kind;

    public SwitchClickListener(HomePageMiddleView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View button) {
        // With no listener set the click is ignored; kind is stored but never read here.
        if (view.listener != null) {
            view.listener.revertButtonPressed(view);
        }
    }
}

package touch;

import android.view.MotionEvent;
import android.view.View;

import com.bosch.de.tt.heathub.mvc.home.view.HomePageMiddleView;

/**
 * Touches on the middle view's wheel. While a finger is on it, new models from the gateway are
 * held back so they do not move the wheel under the finger; a wheel with nothing to choose takes
 * no touches.
 */
public final class WheelTouchListener implements View.OnTouchListener {
    public final HomePageMiddleView view;

    public WheelTouchListener(HomePageMiddleView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View wheel, MotionEvent event) {
        int action = event.getActionMasked();
        view.modelLocked = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        return view.shouldDisableScrolling;
    }
}

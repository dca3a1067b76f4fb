/*
 * One class serving two unrelated callbacks, chosen by where an instance is registered: a level
 * value read that becomes a program, and window insets handling for the button bar.
 */
package app.controller;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.DualCallback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.domain.model.LevelValueProgram;

import java.util.List;

/**
 * Kind 0: the temperature level values of a circuit, handed on as a level value program. Kind 21:
 * the main button bar, which keeps clear of the navigation bar by its height.
 */
public final class CommitContentCallback implements DualCallback, OnApplyWindowInsetsListener {
    public final Object target;
    public final int kind;

    public CommitContentCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Both lists go to LevelValueProgram as they came; on error the target gets the error and a
     * null program. target must be a Callback.
     */
    @Override
    public void onResult(Error error, Object levels, Object levelConfigs) {
        ((Callback) target).onResult(error,
                error == null ? new LevelValueProgram((List) levels, (List) levelConfigs) : null);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Only the bottom padding changes, and it is set to the navigation bar height rather than
        // added to it, so repeated inset passes do not grow it; for example a 48 pixel bar gives a
        // bottom padding of 48.
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bars.bottom);
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }
}

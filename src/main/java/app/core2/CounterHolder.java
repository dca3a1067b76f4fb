/*
 * Plain holder with public fields and no locking, filled by whichever callbacks share it; fields a
 * given use does not need stay null.
 */
package app.core2;

import android.view.View;

import com.bosch.de.tt.heathub.callback.Error;

/**
 * A mutable holder shared by the callbacks of one operation: the views of a list row, or the
 * errors that parallel requests report before the operation completes.
 */
public final class CounterHolder {

    /** What the holder is used for, as its creator tags it. */
    public final int kind;

    public View iconView;
    public View arrowView;
    public View textView;
    public View valueView;
    public View switchView;

    /**
     * Error slots, one per parallel request; a null slot means that request reported no error or
     * has not answered yet.
     */
    public Error error;
    public Error firstError;
    public Error secondError;
    public Error thirdError;
    public Error fourthError;
    public Error fifthError;

    public CounterHolder(int kind) {
        this.kind = kind;
    }
}

/*
 * Abstract ConstraintLayout base that adds the LayoutContract interface and offers only the
 * context-and-attributes constructor used by XML inflation.
 */
package app.view;

import android.content.Context;
import android.util.AttributeSet;

import app.layout.LayoutContract;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseConstraintLayout extends ConstraintLayout implements LayoutContract {
    public static final int NONE = 0;

    protected BaseConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Runs one typeface load for a font name and style as a task that can be handed to an executor.
 */
package font;

import app.core2.CounterHolder;

import android.content.Context;

import java.util.concurrent.Callable;

public final class FontLoadCallable implements Callable {
    public final int mode;
    public final String fontName;
    public final Context context;
    public final CounterHolder request;
    public final int style;

    public FontLoadCallable(String text, Context context, CounterHolder request, int style, int mode) {
        this.mode = mode;
        this.fontName = text;
        this.context = context;
        this.request = request;
        this.style = style;
    }
    @Override
    public final Object call() {
        // Mode 0 lets any exception from the load reach the caller or its Future. Every other mode
        // turns any Throwable into a result with code -3, the same code the loader returns for its
        // own failures.
        switch (this.mode) {
            case 0:
            {
                return TypefaceLoader.loadTypeface(this.fontName, this.context, this.request, this.style);
            }
            default:
            {
                FontLoadResult fontLoadResult;
                try {
                    fontLoadResult = TypefaceLoader.loadTypeface(this.fontName, this.context, this.request, this.style);
                }
                catch (Throwable throwable) {
                    fontLoadResult = new FontLoadResult(-3);
                }
                return fontLoadResult;
            }
        }
    }
}

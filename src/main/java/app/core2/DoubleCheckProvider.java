/*
 * Memoizes a delegate provider: get() reads the volatile instance without locking, and only while
 * it still holds the sentinel does it lock, re-check and call the delegate.
 */
package app.core2;

import app.inject.Provider;

public final class DoubleCheckProvider implements Provider {
    public volatile Provider delegate;
    public volatile Object instance = UNINITIALIZED;

    public DoubleCheckProvider(Provider delegate) {
        this.delegate = delegate;
    }

    /**
     * Compared by identity, so even a null result from the delegate counts as stored.
     */
    public static final Object UNINITIALIZED = new Object();

    @Override
    public final Object get() {
        Object result = this.instance;
        Object uninitialized = UNINITIALIZED;
        if (result == uninitialized) {
            synchronized (this) {
                Object result2 = this.instance;
                if (result2 == uninitialized) {
                    result = this.delegate.get();
                    this.instance = result;
                    // Released once the result is cached; only the sentinel path reads it.
                    this.delegate = null;
                } else {
                    result = result2;
                }
            }
        }
        return result;
    }
}

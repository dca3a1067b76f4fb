package app.binder;

import resolve.ResolveResult;

/**
 * Shared default instance and a one-element array holding it.
 */
public abstract class DefaultHolder
{
    public static final ResolveResult defaultInstance = new ResolveResult();
    /**
     * The array's single element is the same object as defaultInstance.
     */
    public static final ResolveResult[] defaultInstances = {
            defaultInstance
    };

}

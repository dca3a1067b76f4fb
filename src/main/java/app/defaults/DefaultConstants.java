/*
 * Exposes one shared ServiceClientAction, constructed with 12, as a static constant.
 */
package app.defaults;

import app.serviceclient.ServiceClientAction;

public abstract class DefaultConstants {
    public static final ServiceClientAction DEFAULT_SIZE = new ServiceClientAction(12);
}

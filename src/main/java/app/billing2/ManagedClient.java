/*
 * A Client that can also be told to release itself.
 */
package app.billing2;

import app.client.Client;

public interface ManagedClient extends Client {
    void release();
}

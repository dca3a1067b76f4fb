/*
 * Receives whether a purchase ended up acknowledged with the store.
 */
package app.billing;

public interface AcknowledgeCallback {
    void onAcknowledged(boolean acknowledged);
}

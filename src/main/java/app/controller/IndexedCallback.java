/*
 * Sets the shared subscribed flag from an acknowledgement result; each call overwrites it, so the
 * last acknowledgement to arrive decides.
 */
package app.controller;

import app.billing.AcknowledgeCallback;
import app.util.AngleHelper;

/**
 * Kind 10: a subscription found when the store connected was acknowledged, or not; that decides
 * whether the app counts as subscribed.
 */
public final class IndexedCallback implements AcknowledgeCallback {
    public final int kind;

    public IndexedCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAcknowledged(boolean acknowledged) {
        AngleHelper.subscribed = acknowledged;
    }
}

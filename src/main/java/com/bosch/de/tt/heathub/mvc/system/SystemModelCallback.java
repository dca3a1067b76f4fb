/*
 * Routes the answer of one loading step back into its SystemModel, choosing the path by kind.
 */
package com.bosch.de.tt.heathub.mvc.system;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.tt.talneren.retryer.HTTPException;

import java.util.List;

/**
 * The last steps of loading the system. Kind 4 takes the circuits; kind 5 the service messages,
 * after which the system is loaded, even when they could not be read.
 */
public final class SystemModelCallback implements Callback {
    public final SystemModel model;
    public final int kind;

    public SystemModelCallback(SystemModel model, int kind) {
        this.model = model;
        this.kind = kind;
    }

    @Override
    public void onResult(Error error, Object result) {
        // Only 4 is tested, so any other kind, not just 5, ends loading successfully and ignores
        // both error and result.
        if (kind == 4) {
            if (error != null) {
                // Only the message is carried into the HTTPException, so the Error's type is
                // dropped.
                model.notifyError(new HTTPException(error.getMessage()));
            } else {
                model.onCircuitsLoaded((List) result);
            }
        } else {
            model.notifySuccess(true);
        }
    }
}

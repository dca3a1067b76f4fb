/*
 * Reports a bind outcome to the owner's progress callbacks. Success sends ConnectionResult.SUCCESS
 * and returns true, and failure forwards the given result. It makes no descriptor check and no
 * state change.
 */
package app.serviceclient;

import android.os.Bundle;

import app.common.ConnectionResult;

public final class DisconnectResultCallback extends ResultCallback {
  public final ConnectionClient owner;

  public DisconnectResultCallback(ConnectionClient owner, int code, Bundle extras) {
    super(owner, code, extras);
    this.owner = owner;
  }

  @Override
  public final void onFailure(ConnectionResult result) {
    this.owner.progressCallbacks.onServiceBindingResult(result);
    System.currentTimeMillis();
  }

  @Override
  public final boolean onSuccess() {
    this.owner.progressCallbacks.onServiceBindingResult(ConnectionResult.SUCCESS);
    return true;
  }
}

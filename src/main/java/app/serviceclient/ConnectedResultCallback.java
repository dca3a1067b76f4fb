/*
 * Handles the outcome of a service bind for a ConnectionClient. On success it checks that the
 * binder's interface descriptor matches the one the client expects, builds the service interface,
 * and moves the client to state 4 from state 2 or 3. It then clears the last connection result and
 * notifies the connected listener. On failure it forwards the ConnectionResult to the failed
 * listener when one is set.
 */
package app.serviceclient;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import app.common.ConnectionResult;

public final class ConnectedResultCallback extends ResultCallback {
  public final ConnectionClient owner;
  public final IBinder binder;

  public ConnectedResultCallback(ConnectionClient owner, int code, IBinder binder, Bundle extras) {
    super(owner, code, extras);
    this.owner = owner;
    this.binder = binder;
  }

  @Override
  public final void onFailure(ConnectionResult result) {
    ResultHandler failedListener = this.owner.failedListener;
    if (failedListener != null) {
      failedListener.onConnectionFailed(result);
    }

    System.currentTimeMillis();
  }

  @Override
  public final boolean onSuccess() {
    IBinder binder = this.binder;

    String descriptor;
    try {
      Checks.checkNotNull(binder);
      descriptor = binder.getInterfaceDescriptor();
    } catch (RemoteException e) {
      // A dead binder or a remote failure while reading the descriptor counts as an unsuccessful
      // connect rather than an exception.
      return false;
    }

    ConnectionClient owner = this.owner;
    if (owner.getServiceDescriptor().equals(descriptor)) {
      IInterface service = owner.createServiceInterface(binder);
      // A null interface, or a client that is in neither state 2 nor state 3, leaves the state
      // unchanged and reports false.
      if (service != null
          && (ConnectionClient.compareAndSetState(owner, 2, 4, service)
              || ConnectionClient.compareAndSetState(owner, 3, 4, service))) {
        owner.lastConnectionResult = null;

        ConnectionListener listener = owner.connectedListener;
        if (listener != null) {
          listener.onConnected();
        }

        return true;
      }
    }

    return false;
  }
}

/*
 * Receives the system's bind callbacks for a ConnectionClient and turns them into messages on the
 * client's handler, tagged with clientId. On connect it stores a service-broker wrapper for the
 * binder under serviceBrokerLock and posts message 7 with a DisconnectResultCallback. On
 * disconnect it clears the broker and posts message 6. A null binder goes to handleNullBinding
 * instead.
 */
package app.serviceclient;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

public final class GmsServiceConnection implements ServiceConnection {
  public final ConnectionClient owner;
  public final int clientId;

  public GmsServiceConnection(ConnectionClient owner, int clientId) {
    this.owner = owner;
    this.clientId = clientId;
  }

  @Override
  public final void onServiceConnected(ComponentName name, IBinder binder) {
    ConnectionClient owner = this.owner;
    if (binder == null) {
      ConnectionClient.handleNullBinding(owner);
      return;
    }
    synchronized (owner.serviceBrokerLock) {
      ConnectionClient client = this.owner;
      IInterface localInterface =
          binder.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
      // queryLocalInterface returns the local stub when the service lives in this process;
      // otherwise a new ServiceBrokerStub wraps the remote binder.
      client.serviceBroker = localInterface != null && localInterface instanceof ServiceBrokerStub
          ? (ServiceBrokerStub) localInterface
          : new ServiceBrokerStub(binder);
    }

    ConnectionClient client = this.owner;
    int clientId = this.clientId;
    DisconnectResultCallback callback = new DisconnectResultCallback(client, 0, null);
    Handler handler = client.handler;
    // The message is posted after the lock is released, so the handler processes this event later
    // on its own looper, outside the lock.
    handler.sendMessage(handler.obtainMessage(7, clientId, -1, callback));
  }

  @Override
  public final void onServiceDisconnected(ComponentName name) {
    ConnectionClient owner;
    synchronized (this.owner.serviceBrokerLock) {
      owner = this.owner;
      owner.serviceBroker = null;
    }

    int clientId = this.clientId;
    Handler handler = owner.handler;
    // The broker is cleared under the lock before the message is posted, so the disconnect message
    // is posted only after the broker reference is gone.
    handler.sendMessage(handler.obtainMessage(6, clientId, 1));
  }
}

/*
 * Tracks one bound service connection that is shared by the ServiceConnection clients kept in
 * connections. bindService resolves the intent, sets state 3, binds through the connection tracker
 * and, when that works, schedules message 1 on the client handler with config as its object.
 * onServiceConnected and onServiceDisconnected remove that message, store the binder and
 * component, pass the event to every registered connection, and set state 1 or 2. Both callbacks
 * lock the shared connectionManagers object of ClientContext.
 */
package app.serviceclient;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.Executor;

import app.common.ConnectionResult;
import app.compat.StrictModeCompat;

public final class ConnectionManager implements ServiceConnection {
  public final ClientContext clientContext;
  public final HashMap connections;
  public final ServiceIntentResolver config;
  /**
   * Within this class the state is 2 at construction, after a failed bind and after a disconnect;
   * it is 3 while a bind is pending and 1 once connected.
   */
  public int state;
  public boolean bound;
  public IBinder service;
  public ComponentName componentName;

  public ConnectionManager(ClientContext clientContext, ServiceIntentResolver config) {
    this.clientContext = clientContext;
    this.config = config;
    this.connections = new HashMap();
    this.state = 2;
  }

  public static ConnectionResult bindService(
      ConnectionManager manager, String clientName, Executor executor) {
    Intent intent;
    try {
      // A resolution failure returns its ConnectionResult before any state change.
      intent = manager.config.resolveIntent(manager.clientContext.context);
    } catch (ResolutionException e) {
      return e.result;
    }

    manager.state = 3;
    // The current VM policy is saved and restored in finally, so the relaxed policy on API 31 and
    // above covers only the bind call.
    StrictMode.VmPolicy vmPolicy = StrictMode.getVmPolicy();
    if (Build.VERSION.SDK_INT >= 31) {
      StrictMode.setVmPolicy(
          StrictModeCompat.relaxPolicy(new StrictMode.VmPolicy.Builder(vmPolicy)).build());
    }

    try {
      ClientContext clientContext = manager.clientContext;
      manager.bound = clientContext.connectionTracker.bindService(
          clientContext.context, clientName, intent, manager, 4225, executor);
      if (manager.bound) {
        // The delayed message carries config as its object, and the connect and disconnect
        // callbacks pass config when removing it.
        Message message = manager.clientContext.handler.obtainMessage(1, manager.config);
        manager.clientContext.handler.sendMessageDelayed(message, manager.clientContext.bindTimeoutMillis);
        return ConnectionResult.SUCCESS;
      }

      // A bind that returned false still gets an unbind, because the system can keep the
      // connection registered. An IllegalArgumentException from unbinding a connection that is not
      // registered is ignored.
      manager.state = 2;

      try {
        ClientContext unbindContext = manager.clientContext;
        unbindContext.connectionTracker.unbindService(unbindContext.context, manager);
      } catch (IllegalArgumentException e) {
      }

      return new ConnectionResult(16);
    } finally {
      StrictMode.setVmPolicy(vmPolicy);
    }
  }

  @Override
  public final void onBindingDied(ComponentName componentName) {
    // A dead binding is handled exactly like a disconnect: the binder is dropped and the state
    // returns to 2.
    this.onServiceDisconnected(componentName);
  }

  @Override
  public final void onServiceConnected(ComponentName componentName, IBinder service) {
    // Clients are notified while the shared lock is held, so a client's callback must not wait on
    // another thread that needs this lock.
    synchronized (this.clientContext.connectionManagers) {
      this.clientContext.handler.removeMessages(1, this.config);
      this.service = service;
      this.componentName = componentName;
      for (ServiceConnection connection : (Collection<ServiceConnection>) this.connections.values()) {
        connection.onServiceConnected(componentName, service);
      }
      // The state becomes 1 only after every registered connection has been notified.
      this.state = 1;
    }
  }

  @Override
  public final void onServiceDisconnected(ComponentName componentName) {
    synchronized (this.clientContext.connectionManagers) {
      this.clientContext.handler.removeMessages(1, this.config);
      this.service = null;
      this.componentName = componentName;
      for (ServiceConnection connection : (Collection<ServiceConnection>) this.connections.values()) {
        connection.onServiceDisconnected(componentName);
      }
      this.state = 2;
    }
  }
}

/*
 * Builds the Intent used to bind to a service that is identified by an action within the package
 * com.google.android.gms. When explicit is set, it first asks a content provider at chimeraUri for
 * a resolved intent. It falls back to an implicit action intent restricted to that package. equals
 * and hashCode compare action, package and the explicit flag.
 */
package app.serviceclient;

import android.app.PendingIntent;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.Arrays;

import app.common.ConnectionResult;

public final class ServiceIntentResolver {
  public static final Uri chimeraUri = new Uri.Builder()
      .scheme("content")
      .authority("com.google.android.gms.chimera")
      .build();
  public final String action;
  public final String packageName;
  public final boolean explicit;

  public ServiceIntentResolver(String action, boolean explicit) {
    // Both the action and the fixed package name are checked as non-empty.
    Checks.checkNotEmpty(action);
    this.action = action;
    Checks.checkNotEmpty("com.google.android.gms");
    this.packageName = "com.google.android.gms";
    this.explicit = explicit;
  }

  public final Intent resolveIntent(Context context) throws ResolutionException {
    Intent intent = null;
    String action = this.action;
    if (action != null) {
      if (this.explicit) {
        Bundle request = new Bundle();
        request.putString("serviceActionBundleKey", action);

        Bundle response;
        try {
          ContentProviderClient client =
              context.getContentResolver().acquireUnstableContentProviderClient(chimeraUri);
          if (client == null) {
            throw new RemoteException("Failed to acquire ContentProviderClient");
          }

          try {
            response = client.call("serviceIntentCall", null, request);
          } finally {
            // release runs in finally, so the client is freed whether call returns or throws.
            client.release();
          }
        } catch (RemoteException | IllegalArgumentException e) {
          // The message is built but not used.
          "Dynamic intent resolution failed: ".concat(e.toString());
          // Any lookup failure leaves response null, which leads to the fallback intent below
          // rather than an exception.
          response = null;
        }

        if (response != null) {
          intent = (Intent) response.getParcelable("serviceResponseIntentKey");
          // A missing intent together with a resolution PendingIntent ends resolution. It is
          // thrown as ResolutionException, and ConnectionManager.bindService returns that
          // ConnectionResult without binding.
          if (intent == null) {
            PendingIntent resolution =
                (PendingIntent) response.getParcelable("serviceMissingResolutionIntentKey");
            if (resolution != null) {
              throw new ResolutionException(new ConnectionResult(25, resolution));
            }
          }
        }

        if (intent == null) {
          "Dynamic lookup for intent failed for action: ".concat(action);
        }
      }

      if (intent == null) {
        // The fallback is an implicit intent for the action, limited to packageName so that only
        // that package can answer it.
        return new Intent(action).setPackage(this.packageName);
      }
      return intent;
    }
    return new Intent().setComponent(null);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ServiceIntentResolver)) {
      return false;
    }
    ServiceIntentResolver other = (ServiceIntentResolver) o;
    return Checks.equal(this.action, other.action)
        && Checks.equal(this.packageName, other.packageName)
        && Checks.equal(null, null)
        && this.explicit == other.explicit;
  }

  @Override
  public final int hashCode() {
    Integer flags = 4225;
    Boolean explicit = this.explicit;
    // The hash mixes action, package and explicit with fixed entries, so resolvers that are equal
    // under equals get equal hashes.
    return Arrays.hashCode(new Object[] {this.action, this.packageName, null, flags, explicit});
  }

  @Override
  public final String toString() {
    String action = this.action;
    if (action == null) {
      Checks.checkNotNull(null);
      throw null;
    }
    return action;
  }
}

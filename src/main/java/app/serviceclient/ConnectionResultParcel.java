/*
 * Parcelable holder for a connection result: extras, a ResolveResult array, an int status code and
 * a ConnectionConfig. writeToParcel writes them as fields 1 to 4 between an opening and a closing
 * helper call, and CREATOR is the object Android uses to read instances back.
 */
package app.serviceclient;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.common.ResolveResult;
import app.creators.OptionItemCreator;
import app.safeparcel.ParcelableBase;

public final class ConnectionResultParcel extends ParcelableBase {
  public static final Parcelable.Creator<ConnectionResultParcel> CREATOR = new OptionItemCreator(10);
  public Bundle extras;
  public ResolveResult[] results;
  public int statusCode;
  public ConnectionConfig pendingResult;

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int start = android.support.v4.media.session.a_2.x(parcel, 20293);
    android.support.v4.media.session.a_2.q(1, this.extras, parcel);
    android.support.v4.media.session.a_2.u(parcel, 2, this.results, flags);
    int statusCode = this.statusCode;
    // Unlike the other fields, the status code is written by hand with writeInt after this helper
    // call for field 3.
    android.support.v4.media.session.a_2.C(parcel, 3, 4);
    parcel.writeInt(statusCode);
    android.support.v4.media.session.a_2.s(parcel, 4, this.pendingResult, flags);
    // The value from the opening call is passed back here, so the two calls must stay paired
    // around all field writes.
    android.support.v4.media.session.a_2.B(parcel, start);
  }
}

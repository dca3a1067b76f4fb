/*
 * Dispatches incoming Binder transactions in one of two ways, fixed by the constructor that was
 * used. In both ways, codes above the user range go to Binder first, and every other code must
 * carry a matching interface token. Mode 1 then hands the call to handleTransaction. Mode 2 reads
 * one int from code 1 and passes it to the listener of the ResultCallbackStub that this object
 * must be.
 */
package app.binder;

import callback.ResultCallbackStub;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import util.Concat;

/**
 * Binder base class with two modes: mode 1 (created with an interface descriptor) hands
 * transactions to {@link #handleTransaction}, mode 2 passes the int read from transaction 1
 * to the listener of a {@link ResultCallbackStub}.
 */
public abstract class BinderStub extends Binder implements IInterface
{
    /**
     * Set once: 1 by the descriptor constructor, 2 by the no-argument one.
     */
    public final int transactMode;

    public BinderStub()
    {
        this.transactMode = 2;
    }

    /**
     * Subclass hook for mode 1; returning false, as this default does, reports the code as
     * unhandled.
     */
    public boolean handleTransaction(final int n, final Parcel parcel, final Parcel parcel2)
    {
        return false;
    }
    @Override
    public IBinder asBinder()
    {final int transactMode = this.transactMode;
        return this;
    }

    @Override
    public boolean onTransact(final int n, final Parcel parcel, final Parcel parcel2, final int n2) throws RemoteException
    {{switch (this.transactMode)
        {
            case 1 ->
                {// Codes above the last user transaction are offered to Binder first
                if (n > 16777215)
                    {if (super.onTransact(n, parcel, parcel2, n2))
                        {return true;}
                }
                else
                    {parcel.enforceInterface(this.getInterfaceDescriptor());}
                return this.handleTransaction(n, parcel, parcel2);
            }
            case 2 ->
                {if (n > 16777215)
                    {if (super.onTransact(n, parcel, parcel2, n2))
                        {return true;}
                }
                else
                    {parcel.enforceInterface(this.getInterfaceDescriptor());}

                // Mode-2 objects must be ResultCallbackStub subclasses, or this cast throws
                // ClassCastException.
                final ResultCallbackStub stub = (ResultCallbackStub) this;
                if (n != 1)
                    {return false;}

                final int readInt = parcel.readInt();
                final int ignored = com.google.android.gms.internal.play_billing.d_2.a;
                // Bytes left after the int mean the caller sent a different layout, so the call
                // fails instead of being half-read.
                final int dataAvail = parcel.dataAvail();
                if (dataAvail > 0)
                    {throw new BadParcelableException(Concat.join(dataAvail, "Parcel data not fully consumed, unread size: "));}
                stub.listener.onResult(readInt);
                return true;
            }
        }
        return super.onTransact(n, parcel, parcel2, n2);}
    }

    public BinderStub(final String interfaceDescriptor)
    {
        this.transactMode = 1;
        // Registers this object under the descriptor, so a local queryLocalInterface for that
        // descriptor returns it.
        attachInterface(this, interfaceDescriptor);
    }

}

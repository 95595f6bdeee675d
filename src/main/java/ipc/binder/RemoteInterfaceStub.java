/*
 * Server side of a Binder interface. onTransact() checks each incoming transaction and routes it
 * to dispatchTransact(), which subclasses override to decode each call code.
 */
package ipc.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteInterfaceStub extends Binder implements IInterface {
    protected RemoteInterfaceStub(String descriptor) {
        // Registers this object under the descriptor, so an in-process queryLocalInterface call
        // returns it directly.
        this.attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are system transactions such as ping or dump; the
        // Binder base handles them first.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            boolean handled = super.onTransact(code, data, reply, flags);
            if (handled) {
                return true;
            }
        } else {
            // Throws when the interface token at the head of the parcel differs from this stub's
            // descriptor, so only requests built for this interface reach dispatchTransact().
            data.enforceInterface(this.getInterfaceDescriptor());
        }

        return dispatchTransact(code, data, reply, flags);
    }

    /**
     * By default, every code is reported as unhandled.
     */
    protected boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) {
        return false;
    }
}

/*
 * Base Binder that registers itself as the local interface for a descriptor and sends incoming
 * transactions to dispatchTransaction, which subclasses override. The default returns false, so
 * codes that no subclass handles report failure.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class StubBinder extends Binder implements IInterface {
    
    public StubBinder(final String descriptor) {
        // attachInterface makes queryLocalInterface on this binder return this object for the
        // matching descriptor within the same process.
        this.attachInterface(this, descriptor);
    }
    
    public boolean dispatchTransaction(final int code, final Parcel data, final Parcel reply) {
        return false;
    }
    
    @Override
    public final IBinder asBinder() {
        return this;
    }
    
    @Override
    public final boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags)
            throws RemoteException {
        // Codes above the last user transaction code are handled by Binder itself
        if (code > 0x00FFFFFF) {
            if (super.onTransact(code, data, reply, flags))
                return true;
        }else
            data.enforceInterface(getInterfaceDescriptor());
        // System codes that Binder itself does not handle also reach dispatchTransaction.
        return dispatchTransaction(code, data, reply);
    }
}

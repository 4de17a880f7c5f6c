/*
 * Defines a Binder IPC contract for a single call, performFileSearch(directory, filename), which
 * returns an int. A service implements Stub, whose onTransact unpacks incoming transactions and
 * calls that implementation. Clients pass the service's IBinder to Stub.asInterface, which returns
 * the object itself within the same process or a Proxy that turns each call into a transaction.
 * Proxy and onTransact must agree on transaction code 1, the descriptor token and the argument
 * order. A process-wide default implementation can be set once and serves calls the remote side
 * does not handle.
 */
package com.ralrarex.approovsdkemb1.isoproc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IIsolatedService extends IInterface {
    int performFileSearch(String directory, String filename) throws RemoteException;

    public static abstract class Stub extends Binder implements IIsolatedService {
        /**
         * The Proxy writes this as the interface token and onTransact checks it with
         * enforceInterface, so both ends need the identical string.
         */
        private static final String DESCRIPTOR = "com.ralrarex.approovsdkemb1.isoproc.IIsolatedService";

        /**
         * Proxy.transact and onTransact must use the same code value for this call.
         */
        public static final int TRANSACTION_performFileSearch = 1;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface returns it to
            // callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null; a binder registered locally under DESCRIPTOR is returned as
         * is, so calls skip marshalling; any other binder is wrapped in a new Proxy.
         */
        public static IIsolatedService asInterface (IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }

            IInterface local = iBinder.queryLocalInterface(DESCRIPTOR);

            if (local != null && local instanceof IIsolatedService) {
                return (IIsolatedService) local;
            } else {
                return new Proxy(iBinder);
            }
        }

        public static IIsolatedService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Accepts only the first non-null implementation; later calls, and any call with null,
         * return false and keep the current one.
         */
        public static boolean setDefaultImpl(IIsolatedService iIsolatedService) {
            if (Proxy.sDefaultImpl == null && iIsolatedService != null) {
                Proxy.sDefaultImpl = iIsolatedService;
                return true;
            } else {
                return false;
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int iCode, Parcel data, Parcel reply, int i) throws RemoteException {
            // INTERFACE_TRANSACTION is answered with the descriptor, and any other unknown code
            // falls through to Binder's own handling.
            if (iCode != TRANSACTION_performFileSearch) {
                if (iCode != INTERFACE_TRANSACTION) {
                    return super.onTransact(iCode, data, reply, i);
                } else {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            } else {
                int n;
                // Rejects the call before any argument is read if the caller's token is not
                // DESCRIPTOR.
                data.enforceInterface(DESCRIPTOR);
                // Reads the two strings in the order the Proxy writes them: directory, then
                // filename.
                n = performFileSearch(data.readString(), data.readString());
                // The no-exception header must come before the result, since the Proxy calls
                // readException before readInt.
                reply.writeNoException();
                reply.writeInt(n);
                return true;
            }
        }

        public static class Proxy implements IIsolatedService {
            /**
             * Static, so one default implementation is shared by every Proxy in the process.
             */
            public static IIsolatedService sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder mRemote) {
                this.mRemote = mRemote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public int performFileSearch(String directory, String filename) throws RemoteException {
                int i;
                // Both Parcels come from the shared pool and are recycled in finally on every exit
                // path, including the default-implementation return and exceptions.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(directory);
                    data.writeString(filename);
                    // fall back to the default implementation when the remote side does not handle the call
                    if (!this.mRemote.transact(TRANSACTION_performFileSearch, data, reply, 0) && IIsolatedService.Stub.getDefaultImpl() != null) {
                        i = IIsolatedService.Stub.getDefaultImpl().performFileSearch(directory, filename);
                        return i;
                    }
                    // Rethrows an exception the remote side wrote into the reply; otherwise the
                    // int result follows.
                    reply.readException();
                    i = reply.readInt();
                    return i;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Does nothing: there is no binder, and every search returns 0.
     */
    static class Default implements IIsolatedService {

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public int performFileSearch(String directory, String filename) {
            return 0;
        }
    }
}

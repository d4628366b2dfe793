/*
 * Defines a smaller Binder callback with three calls: a count of running transfers, a bare signal
 * to refresh transfer data and a mobile-data warning carrying a flag and an fsId. Stub.asInterface
 * gives back the local Stub in the same process and otherwise wraps the binder in a Proxy. Proxy
 * methods write the interface token and their arguments into a Parcel and wait on transact, while
 * Stub.onTransact checks the token, reads the arguments in the same order and calls the subclass.
 * Its descriptor differs from IDumpObserver's, so a request meant for one interface is rejected by
 * the other's enforceInterface.
 */
package com.youdao.cloud.drive;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback from CloudDriveDumpService with the number of running transfers, in the form the AIDL compiler gives.
 */
public interface ITransportChangeObserver extends IInterface {
    void updateTransportCount(int transportCount) throws RemoteException;

    void onRefreshTransportData() throws RemoteException;

    void mobileTrafficNotify(boolean isStartAll, long fsId) throws RemoteException;

    abstract class Stub extends Binder implements ITransportChangeObserver {
        /**
         * Sent as the token of every request and checked on arrival; it is also the key under
         * which the Stub registers itself for in-process lookup.
         */
        private static final String DESCRIPTOR = "com.youdao.cloud.drive.ITransportChangeObserver";
        /**
         * Codes run from FIRST_CALL_TRANSACTION in declaration order, so mobileTrafficNotify is
         * FIRST_CALL_TRANSACTION + 2 here but + 11 in IDumpObserver; each interface keeps its own
         * numbering.
         */
        static final int TRANSACTION_updateTransportCount = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onRefreshTransportData = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_mobileTrafficNotify = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null in gives null out; a local Stub is returned as-is, with no parceling, and any other
         * binder gets a new, uncached Proxy.
         */
        public static ITransportChangeObserver asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ITransportChangeObserver) {
                return ((ITransportChangeObserver) iin);
            }
            return new ITransportChangeObserver.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The framework's name query carries no token, so it is answered before any
            // enforceInterface.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_updateTransportCount: {
                    // A token other than this descriptor makes the call fail here, before the
                    // count is read.
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    this.updateTransportCount(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onRefreshTransportData: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onRefreshTransportData();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_mobileTrafficNotify: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the flag as an int, nonzero meaning true, and then the long fsId,
                    // mirroring the Proxy's writes.
                    boolean _arg0 = (0 != data.readInt());
                    long _arg1 = data.readLong();
                    this.mobileTrafficNotify(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Unknown codes fall through to Binder.onTransact, which returns false for
                    // codes it doesn't handle.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ITransportChangeObserver {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void updateTransportCount(int transportCount) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(transportCount);
                    // Flags 0 makes the caller wait until updateTransportCount has run on the
                    // observer's side; a gone process surfaces as RemoteException.
                    mRemote.transact(Stub.TRANSACTION_updateTransportCount, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onRefreshTransportData() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Apart from the token the request is empty; the signal is the transaction
                    // code alone.
                    mRemote.transact(Stub.TRANSACTION_onRefreshTransportData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void mobileTrafficNotify(boolean isStartAll, long fsId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Example: mobileTrafficNotify(true, 7) writes the token, 1 and 7, which the
                    // Stub decodes as true and 7.
                    _data.writeInt(((isStartAll) ? (1) : (0)));
                    _data.writeLong(fsId);
                    mRemote.transact(Stub.TRANSACTION_mobileTrafficNotify, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }
    }
}

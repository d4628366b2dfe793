/*
 * Defines a Binder callback of twelve calls through which one process reports transfer list text,
 * download and upload progress, dump results and warnings to an observer, keyed by a long fsId
 * where a single file is meant. A caller gets an object from Stub.asInterface: the Stub itself
 * when it lives in the same process, otherwise a Proxy. Each Proxy method writes the interface
 * token and its arguments into a Parcel, sends them under a fixed transaction code and waits for
 * the reply. Stub.onTransact checks the token, reads the arguments back in the same order and
 * calls the concrete subclass's method. Because every transact passes flags 0, the sender blocks
 * until the observer's method has returned.
 */
package com.youdao.cloud.drive;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback from CloudDriveDumpService to the transfer list, in the form the AIDL compiler gives.
 */
public interface IDumpObserver extends IInterface {
    /**
     * Strings cross as Parcel strings, so a null argument is read back as null by the receiving
     * Stub.
     */
    void refreshTransportInfo(String transportInfo) throws RemoteException;

    void refreshDownloadingInfo(String downloadingInfo) throws RemoteException;

    void refreshFailureInfo(String transportInfo) throws RemoteException;

    /**
     * The boolean travels as an int, 1 for true and 0 for false, and any nonzero int is read back
     * as true.
     */
    void syncResourceDone(boolean hasDownloadTask) throws RemoteException;

    void downloadConnected(long fsId, int maxProgress) throws RemoteException;

    /**
     * The Proxy writes and the Stub reads these four values in declaration order (long, String,
     * String, int), so changing the order of parameters has to change both sides together.
     */
    void downloadProgress(long fsId, String speed, String progressInfo, int progress) throws RemoteException;

    /**
     * The two ints are read back in the order written, so swapping maxProcess and
     * downloadCompletedProgress at one end only would silently exchange their values.
     */
    void downloadCompleted(long fsId, int maxProcess, int downloadCompletedProgress) throws RemoteException;

    void uploadSuccess(long fsId, int maxProcess, int uploadProgress) throws RemoteException;

    void dumpSuccess(long fsId) throws RemoteException;

    void dumpError(long fsId) throws RemoteException;

    void memoryNotEnoughNotify() throws RemoteException;

    /**
     * The same name and argument layout also exist on ITransportChangeObserver, but there it is
     * sent under a different descriptor and transaction code.
     */
    void mobileTrafficNotify(boolean isStartAll, long fsId) throws RemoteException;

    abstract class Stub extends Binder implements IDumpObserver {
        /**
         * Written as the first item of every request and checked by enforceInterface on arrival;
         * attachInterface also registers it, so queryLocalInterface finds a Stub in the same
         * process. Both ends must use the identical string.
         */
        private static final String DESCRIPTOR = "com.youdao.cloud.drive.IDumpObserver";
        /**
         * Codes follow declaration order from FIRST_CALL_TRANSACTION, which is 1, so
         * refreshTransportInfo is 1 and mobileTrafficNotify is 1 + 11 = 12. Inserting or
         * reordering a method shifts every later code, and a sender and receiver built apart would
         * then call the wrong method.
         */
        static final int TRANSACTION_refreshTransportInfo = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_refreshDownloadingInfo = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_refreshFailureInfo = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_syncResourceDone = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_downloadConnected = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_downloadProgress = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_downloadCompleted = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_uploadSuccess = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_dumpSuccess = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_dumpError = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_memoryNotEnoughNotify = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_mobileTrafficNotify = IBinder.FIRST_CALL_TRANSACTION + 11;

        public Stub() {
            // Registers this object as the local implementation for DESCRIPTOR, which is what lets
            // asInterface skip the Proxy in-process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the object itself when queryLocalInterface finds a
         * matching local Stub, so calls are plain method calls with no Parcel, and otherwise a
         * fresh Proxy. No Proxy is cached: each call for a remote binder makes a new one.
         */
        public static IDumpObserver asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IDumpObserver) {
                return ((IDumpObserver) iin);
            }
            return new IDumpObserver.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is its own binder, so handing it to another process hands over this object.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Answers the framework's interface-name query with the descriptor before any token
            // check, because that query carries no token.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_refreshTransportInfo: {
                    // A request whose token is not DESCRIPTOR is rejected here with an exception,
                    // before any argument is read or any method called.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.refreshTransportInfo(_arg0);
                    // Reached only when the method returned; the Proxy's readException then finds
                    // no exception and returns normally.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_refreshDownloadingInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.refreshDownloadingInfo(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_refreshFailureInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.refreshFailureInfo(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_syncResourceDone: {
                    data.enforceInterface(DESCRIPTOR);
                    // Decodes the boolean written as 1 or 0; an int such as 5 would also count as
                    // true.
                    boolean _arg0 = (0 != data.readInt());
                    this.syncResourceDone(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_downloadConnected: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads fsId as a long and then maxProgress as an int, matching the Proxy's
                    // write order exactly.
                    long _arg0 = data.readLong();
                    int _arg1 = data.readInt();
                    this.downloadConnected(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_downloadProgress: {
                    data.enforceInterface(DESCRIPTOR);
                    // The four reads must match the Proxy's four writes in type and order; reading
                    // an int where a String was written would misalign all later reads.
                    long _arg0 = data.readLong();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    int _arg3 = data.readInt();
                    this.downloadProgress(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_downloadCompleted: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    this.downloadCompleted(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_uploadSuccess: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    this.uploadSuccess(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_dumpSuccess: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    this.dumpSuccess(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_dumpError: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    this.dumpError(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_memoryNotEnoughNotify: {
                    data.enforceInterface(DESCRIPTOR);
                    // Carries no arguments, so only the token is checked before the call.
                    this.memoryNotEnoughNotify();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_mobileTrafficNotify: {
                    data.enforceInterface(DESCRIPTOR);
                    // The boolean comes first and the fsId second, the same layout
                    // ITransportChangeObserver uses for its call of this name.
                    boolean _arg0 = (0 != data.readInt());
                    long _arg1 = data.readLong();
                    this.mobileTrafficNotify(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Codes outside this switch go to Binder.onTransact, which handles the
                    // framework's own codes and returns false for the rest.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Used only when the binder belongs to another process; it turns each method call into a
         * blocking transaction on mRemote.
         */
        private static class Proxy implements IDumpObserver {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder rather than this wrapper, so passing a Proxy onward
                // passes the underlying binder.
                return mRemote;
            }

            /**
             * Not part of the IDumpObserver contract; it simply reports the same DESCRIPTOR the
             * Stub checks.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void refreshTransportInfo(String transportInfo) throws RemoteException {
                // Parcels come from a shared pool; the finally block returns both even when
                // transact or readException throws, so a failed call leaks neither.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(transportInfo);
                    // Flags 0 makes this a two-way call: the thread waits for the observer, and a
                    // RemoteException results if the observer's process has gone away.
                    mRemote.transact(Stub.TRANSACTION_refreshTransportInfo, _data, _reply, 0);
                    // Rethrows here, in the caller, an exception the receiving side recorded in
                    // the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void refreshDownloadingInfo(String downloadingInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(downloadingInfo);
                    mRemote.transact(Stub.TRANSACTION_refreshDownloadingInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void refreshFailureInfo(String transportInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(transportInfo);
                    mRemote.transact(Stub.TRANSACTION_refreshFailureInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void syncResourceDone(boolean hasDownloadTask) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Example: syncResourceDone(true) writes the token and then 1; the Stub reads
                    // 1, sees it nonzero and calls syncResourceDone(true).
                    _data.writeInt(((hasDownloadTask) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_syncResourceDone, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void downloadConnected(long fsId, int maxProgress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(fsId);
                    _data.writeInt(maxProgress);
                    mRemote.transact(Stub.TRANSACTION_downloadConnected, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void downloadProgress(long fsId, String speed, String progressInfo, int progress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Written as long, String, String, int, the exact order the Stub reads them
                    // in.
                    _data.writeLong(fsId);
                    _data.writeString(speed);
                    _data.writeString(progressInfo);
                    _data.writeInt(progress);
                    mRemote.transact(Stub.TRANSACTION_downloadProgress, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void downloadCompleted(long fsId, int maxProcess, int downloadCompletedProgress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(fsId);
                    _data.writeInt(maxProcess);
                    _data.writeInt(downloadCompletedProgress);
                    mRemote.transact(Stub.TRANSACTION_downloadCompleted, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void uploadSuccess(long fsId, int maxProcess, int uploadProgress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(fsId);
                    _data.writeInt(maxProcess);
                    _data.writeInt(uploadProgress);
                    mRemote.transact(Stub.TRANSACTION_uploadSuccess, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void dumpSuccess(long fsId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(fsId);
                    mRemote.transact(Stub.TRANSACTION_dumpSuccess, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void dumpError(long fsId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(fsId);
                    mRemote.transact(Stub.TRANSACTION_dumpError, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void memoryNotEnoughNotify() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The request holds only the interface token.
                    mRemote.transact(Stub.TRANSACTION_memoryNotEnoughNotify, _data, _reply, 0);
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
                    // Example: mobileTrafficNotify(false, 42) writes the token, 0 and 42; the Stub
                    // reads 0 as false and then 42 as the fsId.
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

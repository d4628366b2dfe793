/*
 * Defines the fourteen calls of a cross-process transfer service, plus the Binder plumbing that
 * carries them. A client passes the service's IBinder to Stub.asInterface. That returns the local
 * object within the same process and a Proxy otherwise. Each Proxy method writes the interface
 * token and its arguments into a Parcel, calls transact with a fixed code, then reads an exception
 * marker and any result. Stub.onTransact checks the token, reads the arguments in the same order,
 * runs the real method and writes the reply. Both sides must agree on codes, argument order and
 * encoding.
 */
package com.youdao.cloud.drive;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of CloudDriveDumpService (Baidu files copied into the drive), in the form the AIDL
 * compiler gives: Stub is implemented by the service, Proxy is used by a client in another process.
 */
public interface IDumpInterface extends IInterface {
    void loadDumpTask() throws RemoteException;

    void addRetryData(String retryInfo) throws RemoteException;

    /**
     * fsId crosses the process boundary as a 64-bit long.
     */
    void removeDumpTask(long fsId) throws RemoteException;

    /**
     * The String is passed through unchanged; its format is left to the implementation.
     */
    void removeDumpTasks(String removeTasksInfo) throws RemoteException;

    /**
     * isStartAll is sent as an int, 1 or 0, ahead of fsId.
     */
    void startDownloadTask(boolean isStartAll, long fsId) throws RemoteException;

    void pauseDownloadTask(boolean isPauseAll, long fsId) throws RemoteException;

    void clearDumpTask() throws RemoteException;

    /**
     * The result comes back as an int after the exception marker, and non-zero means true.
     */
    boolean isLastFileSyncDone() throws RemoteException;

    boolean isDownloadComplete(long fsId) throws RemoteException;

    boolean isDownloadingTaskSaturation(long fsId) throws RemoteException;

    /**
     * The observer crosses as a binder. The service receives an IDumpObserver built from that
     * binder by IDumpObserver.Stub.asInterface.
     */
    void registerDumpObserver(IDumpObserver observer) throws RemoteException;

    void unregisterDumpObserver(IDumpObserver observer) throws RemoteException;

    void registerTransportCountObserver(ITransportChangeObserver observer) throws RemoteException;

    void unregisterTransportCountObserver(ITransportChangeObserver observer) throws RemoteException;

    abstract class Stub extends Binder implements IDumpInterface {
        /**
         * Every request starts with this token. enforceInterface rejects a Parcel carrying any
         * other token, and INTERFACE_TRANSACTION replies with it.
         */
        private static final String DESCRIPTOR = "com.youdao.cloud.drive.IDumpInterface";
        /**
         * Each code is FIRST_CALL_TRANSACTION plus the method's position, 0 to 13. Proxy and Stub
         * must use the same number for each method. Inserting a method shifts every later code and
         * breaks a peer that still uses the other numbering.
         */
        static final int TRANSACTION_loadDumpTask = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_addRetryData = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_removeDumpTask = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_removeDumpTasks = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_startDownloadTask = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_pauseDownloadTask = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_clearDumpTask = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_isLastFileSyncDone = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_isDownloadComplete = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_isDownloadingTaskSaturation = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_registerDumpObserver = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_unregisterDumpObserver = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_registerTransportCountObserver = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_unregisterTransportCountObserver = IBinder.FIRST_CALL_TRANSACTION + 13;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in the same
            // process returns it directly.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IDumpInterface asInterface(IBinder obj) {
            // A null binder gives null rather than a Proxy.
            if (obj == null) {
                return null;
            }
            // Same-process callers get the Stub itself and skip parceling. A remote binder returns
            // null here and is wrapped in a Proxy instead.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IDumpInterface) {
                return ((IDumpInterface) iin);
            }
            return new IDumpInterface.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is its own binder, whereas Proxy hands back the remote one.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Answers the framework's descriptor query before the switch, without reading any
            // arguments.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_loadDumpTask: {
                    // Throws if the caller's token is not DESCRIPTOR, so the method never runs for
                    // a mismatched interface.
                    data.enforceInterface(DESCRIPTOR);
                    this.loadDumpTask();
                    // The no-exception marker goes first in every reply, because Proxy's
                    // readException consumes it before reading anything else.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_addRetryData: {
                    data.enforceInterface(DESCRIPTOR);
                    // readString returns null when the Proxy wrote null.
                    String _arg0 = data.readString();
                    this.addRetryData(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeDumpTask: {
                    data.enforceInterface(DESCRIPTOR);
                    // Read as a long in the same position the Proxy wrote it. Reading any other
                    // type here would misalign the rest of the Parcel.
                    long _arg0 = data.readLong();
                    this.removeDumpTask(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeDumpTasks: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.removeDumpTasks(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startDownloadTask: {
                    data.enforceInterface(DESCRIPTOR);
                    // Booleans travel as ints, and any non-zero value reads as true. The flag is
                    // read before fsId because that is the order Proxy writes them.
                    boolean _arg0 = (0 != data.readInt());
                    long _arg1 = data.readLong();
                    this.startDownloadTask(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_pauseDownloadTask: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0 = (0 != data.readInt());
                    long _arg1 = data.readLong();
                    this.pauseDownloadTask(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_clearDumpTask: {
                    data.enforceInterface(DESCRIPTOR);
                    this.clearDumpTask();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isLastFileSyncDone: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isLastFileSyncDone();
                    reply.writeNoException();
                    // The boolean goes out as 1 or 0 after the marker, and Proxy reads the two in
                    // that order.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isDownloadComplete: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    boolean _result = this.isDownloadComplete(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isDownloadingTaskSaturation: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    boolean _result = this.isDownloadingTaskSaturation(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_registerDumpObserver: {
                    data.enforceInterface(DESCRIPTOR);
                    // readStrongBinder yields the binder the Proxy sent, and that interface's
                    // Stub.asInterface turns it into an IDumpObserver.
                    IDumpObserver _arg0 = IDumpObserver.Stub.asInterface(data.readStrongBinder());
                    this.registerDumpObserver(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterDumpObserver: {
                    data.enforceInterface(DESCRIPTOR);
                    // Unregistering goes through the same conversion as registering, so the
                    // service receives the observer in the same form both times.
                    IDumpObserver _arg0 = IDumpObserver.Stub.asInterface(data.readStrongBinder());
                    this.unregisterDumpObserver(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerTransportCountObserver: {
                    data.enforceInterface(DESCRIPTOR);
                    ITransportChangeObserver _arg0 = ITransportChangeObserver.Stub.asInterface(data.readStrongBinder());
                    this.registerTransportCountObserver(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterTransportCountObserver: {
                    data.enforceInterface(DESCRIPTOR);
                    ITransportChangeObserver _arg0 = ITransportChangeObserver.Stub.asInterface(data.readStrongBinder());
                    this.unregisterTransportCountObserver(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Codes outside 0 to 13 fall back to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IDumpInterface {
            /**
             * The remote service binder that every call is sent through. Proxy keeps no other
             * state.
             */
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Not part of IDumpInterface. It returns the same token that each request starts with.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void loadDumpTask() throws RemoteException {
                // Parcels come from a pool and are recycled in finally, so an exception from
                // transact or readException does not leak them.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes the call synchronous: the calling thread blocks until the
                    // service's onTransact has written the reply.
                    mRemote.transact(Stub.TRANSACTION_loadDumpTask, _data, _reply, 0);
                    // Rethrows an exception the service reported in the reply. Otherwise it just
                    // consumes the success marker.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void addRetryData(String retryInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeString accepts null, and the Stub reads it back as null.
                    _data.writeString(retryInfo);
                    mRemote.transact(Stub.TRANSACTION_addRetryData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void removeDumpTask(long fsId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The Stub reads this with readLong, so the type must stay long on both sides.
                    _data.writeLong(fsId);
                    mRemote.transact(Stub.TRANSACTION_removeDumpTask, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void removeDumpTasks(String removeTasksInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(removeTasksInfo);
                    mRemote.transact(Stub.TRANSACTION_removeDumpTasks, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startDownloadTask(boolean isStartAll, long fsId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Sent as 1 or 0 because the Stub decodes it with 0 != readInt(). fsId
                    // follows, so the two writes must keep this order.
                    _data.writeInt(((isStartAll) ? (1) : (0)));
                    _data.writeLong(fsId);
                    mRemote.transact(Stub.TRANSACTION_startDownloadTask, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void pauseDownloadTask(boolean isPauseAll, long fsId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same encoding as startDownloadTask: an int flag first, then the long fsId.
                    _data.writeInt(((isPauseAll) ? (1) : (0)));
                    _data.writeLong(fsId);
                    mRemote.transact(Stub.TRANSACTION_pauseDownloadTask, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void clearDumpTask() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // No arguments follow the token, so the Parcel carries only the descriptor.
                    mRemote.transact(Stub.TRANSACTION_clearDumpTask, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isLastFileSyncDone() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // Declared outside the try so it can be returned after both parcels are recycled.
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isLastFileSyncDone, _data, _reply, 0);
                    _reply.readException();
                    // Read after readException, matching the Stub's order of writing the marker
                    // and then the value.
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isDownloadComplete(long fsId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The id is written before transact, since the Stub reads it right after
                    // enforceInterface.
                    _data.writeLong(fsId);
                    mRemote.transact(Stub.TRANSACTION_isDownloadComplete, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isDownloadingTaskSaturation(long fsId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(fsId);
                    // Same round trip as isDownloadComplete, differing only in the transaction
                    // code.
                    mRemote.transact(Stub.TRANSACTION_isDownloadingTaskSaturation, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void registerDumpObserver(IDumpObserver observer) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null observer is sent as a null binder rather than failing on the client
                    // side.
                    _data.writeStrongBinder((((observer != null)) ? (observer.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerDumpObserver, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterDumpObserver(IDumpObserver observer) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Sends the observer's binder again. The service gets the observer through the
                    // same conversion as at registration.
                    _data.writeStrongBinder((((observer != null)) ? (observer.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_unregisterDumpObserver, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerTransportCountObserver(ITransportChangeObserver observer) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Registers the transport observer the same way as registerDumpObserver, under
                    // its own code.
                    _data.writeStrongBinder((((observer != null)) ? (observer.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerTransportCountObserver, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterTransportCountObserver(ITransportChangeObserver observer) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((observer != null)) ? (observer.asBinder()) : (null)));
                    // This is the last code, 13. Any new method would take the next number on both
                    // sides.
                    mRemote.transact(Stub.TRANSACTION_unregisterTransportCountObserver, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    // The request Parcel is recycled last, after the reply, whether or not the
                    // call threw.
                    _data.recycle();
                }
            }

        }
    }
}

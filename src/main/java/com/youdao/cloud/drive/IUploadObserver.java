/*
 * Defines a Binder IPC contract through which upload code reports per-note events (start, pause,
 * progress, error, failure, completion, mobile-data prompts) and the total task count to a
 * listener that may live in another process. A sender turns an IBinder into this interface with
 * Stub.asInterface, getting either the listener object itself or a Proxy that writes each call
 * into a Parcel under a numbered transaction code. On the receiving side Stub.onTransact reads the
 * same fields in the same order and calls the subclass's method. Proxy and Stub must agree on
 * descriptor, codes and field order; a process-wide fallback from setDefaultImpl takes calls the
 * remote does not recognise.
 */
package com.youdao.cloud.drive;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every callback declares RemoteException because, through a Proxy, each call is a blocking
 * cross-process transaction that can fail in transport.
 */
public interface IUploadObserver extends IInterface {

    void onTaskStart(String noteId) throws RemoteException;

    /**
     * isAll crosses the Binder as an int, 1 for true and 0 for false, and is decoded as "not
     * zero".
     */
    void onTaskPause(boolean isAll, String noteId) throws RemoteException;

    /**
     * The receiver gets progress, progressInfo and progressBytes as sent; the Binder layer neither
     * checks the range of progress nor parses the two strings.
     */
    void onTaskProgress(String noteId, int progress, String progressInfo, String progressBytes) throws RemoteException;

    void onTaskError(String noteId, String errorMsg) throws RemoteException;

    void onTaskFailure(String noteId, String errorMsg) throws RemoteException;

    void onTaskComplete(String noteId) throws RemoteException;

    void mobileTrafficNotify(boolean isAll, String noteId) throws RemoteException;

    void onUploadTaskCountChange(int uploadTaskCount) throws RemoteException;


    /**
     * A receiver subclasses Stub and implements the eight callbacks; the Stub itself only decodes
     * incoming transactions and dispatches them.
     */
    abstract class Stub extends Binder implements IUploadObserver {
        private static final String DESCRIPTOR = "com.youdao.cloud.drive.IUploadObserver";

        /**
         * Codes begin at 1, the value of IBinder.FIRST_CALL_TRANSACTION; Proxy sends and
         * onTransact matches these same numbers, so changing one on only one side routes calls to
         * the wrong method.
         */
        static final int TRANSACTION_onTaskStart = 0x00000001;
        static final int TRANSACTION_onTaskPause = 0x00000002;
        static final int TRANSACTION_onTaskProgress = 0x00000003;
        static final int TRANSACTION_onTaskError = 0x00000004;
        static final int TRANSACTION_onTaskFailure = 0x00000005;
        static final int TRANSACTION_onTaskComplete = 0x00000006;
        static final int TRANSACTION_mobileTrafficNotify = 0x00000007;
        static final int TRANSACTION_onUploadTaskCountChange = 0x00000008;


        public Stub() {
            // Registering this object under DESCRIPTOR makes queryLocalInterface return it, which
            // is how asInterface avoids a Proxy inside the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Cast an IBinder object into an com.youdao.cloud.drive.IUploadObserver interface,
         * generating a proxy if needed.
         */
        public static IUploadObserver asInterface(IBinder obj) {
            // A null binder gives a null interface, so callers must check the result before use.
            if ((obj == null)) {
                return null;
            }
            // Within the owning process the binder is the Stub itself and the local object is
            // returned, so calls become plain method calls with no Parcel copying.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IUploadObserver))) {
                return ((IUploadObserver) iin);
            }
            // Any other binder, such as one for a remote process, is wrapped so each call is
            // marshalled and sent through transact.
            return new IUploadObserver.Stub.Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Standard interface query: answer with the descriptor and no exception header.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onTaskStart: {
                    // Checks the interface token that Proxy writes first; a mismatch makes Parcel
                    // throw SecurityException before any field is read.
                    data.enforceInterface(DESCRIPTOR);
                    String uri = data.readString();
                    this.onTaskStart(uri);
                    // The no-exception header is what Proxy's reply.readException consumes to
                    // return normally.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onTaskPause: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean isAll = data.readInt() != 0;
                    String uri = data.readString();
                    this.onTaskPause(isAll, uri);
                    reply.writeNoException();
                    return true;
                }
                // Fields are read in the exact order Proxy writes them: noteId, progress,
                // progressInfo, progressBytes; reordering either side misreads the Parcel.
                case TRANSACTION_onTaskProgress: {
                    data.enforceInterface(DESCRIPTOR);
                    String noteId = data.readString();
                    int progress = data.readInt();
                    String progressInfo = data.readString();
                    String progressBytes = data.readString();
                    this.onTaskProgress(noteId, progress, progressInfo, progressBytes);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onTaskError: {
                    data.enforceInterface(DESCRIPTOR);
                    String noteId = data.readString();
                    String errorMsg = data.readString();
                    this.onTaskError(noteId, errorMsg);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onTaskFailure: {
                    data.enforceInterface(DESCRIPTOR);
                    String noteId = data.readString();
                    String errorMsg = data.readString();
                    this.onTaskFailure(noteId, errorMsg);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onTaskComplete: {
                    data.enforceInterface(DESCRIPTOR);
                    String noteId = data.readString();
                    this.onTaskComplete(noteId);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_mobileTrafficNotify: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean isAll = data.readInt() != 0;
                    String noteId = data.readString();
                    this.mobileTrafficNotify(isAll, noteId);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onUploadTaskCountChange: {
                    data.enforceInterface(DESCRIPTOR);
                    int count = data.readInt();
                    this.onUploadTaskCountChange(count);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Unknown codes go to Binder.onTransact, which returns false for codes it does
                    // not handle, so the caller's transact reports failure and may fall back to
                    // the default implementation.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Used only for binders that are not local; every call blocks the calling thread until the
         * remote side has run the callback.
         */
        private static class Proxy implements IUploadObserver {
            private IBinder mRemote;

            Proxy(IBinder obj) {
                mRemote = obj;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onTaskStart(String noteId) throws RemoteException {
                // Both Parcels come from the shared pool and are recycled in finally, on normal
                // return, on the early default-impl return and on exceptions alike.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(noteId);
                    // Flags 0 makes this a two-way call, so a reply Parcel is filled and any
                    // exception recorded remotely can be rethrown here.
                    boolean status = mRemote.transact(TRANSACTION_onTaskStart, data, reply, 0);
                    // transact returns false when the remote did not handle this code; only then,
                    // and only if a default was installed, is the call delivered locally instead.
                    if (!status && getDefaultImpl() != null) {
                        getDefaultImpl().onTaskStart(noteId);
                        return;
                    }
                    // Rethrows an exception the remote side wrote into the reply; a clean header
                    // returns without effect.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onTaskPause(boolean isAll, String noteId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Encoding must match the decoding in onTransact: 1 for true, 0 for false,
                    // written before noteId.
                    data.writeInt(isAll ? 1 : 0);
                    data.writeString(noteId);
                    boolean status = mRemote.transact(TRANSACTION_onTaskPause, data, reply, 0);
                    if (!status && getDefaultImpl() != null) {
                        getDefaultImpl().onTaskPause(isAll, noteId);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onTaskProgress(String noteId, int progress, String progressInfo, String progressBytes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(noteId);
                    // progress goes between noteId and progressInfo, matching the read order in
                    // onTransact.
                    data.writeInt(progress);
                    data.writeString(progressInfo);
                    data.writeString(progressBytes);
                    boolean status = mRemote.transact(TRANSACTION_onTaskProgress, data, reply, 0);
                    if (!status && getDefaultImpl() != null) {
                        getDefaultImpl().onTaskProgress(noteId, progress, progressInfo, progressBytes);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onTaskError(String noteId, String errorMsg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(noteId);
                    data.writeString(errorMsg);
                    boolean status = mRemote.transact(TRANSACTION_onTaskError, data, reply, 0);
                    if (!status && getDefaultImpl() != null) {
                        getDefaultImpl().onTaskError(noteId, errorMsg);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onTaskFailure(String noteId, String errorMsg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(noteId);
                    data.writeString(errorMsg);
                    boolean status = mRemote.transact(TRANSACTION_onTaskFailure, data, reply, 0);
                    if (!status && getDefaultImpl() != null) {
                        getDefaultImpl().onTaskFailure(noteId, errorMsg);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onTaskComplete(String noteId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(noteId);
                    boolean status = mRemote.transact(TRANSACTION_onTaskComplete, data, reply, 0);
                    if (!status && getDefaultImpl() != null) {
                        getDefaultImpl().onTaskComplete(noteId);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void mobileTrafficNotify(boolean isAll, String noteId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(isAll ? 1 : 0);
                    data.writeString(noteId);
                    boolean status = mRemote.transact(TRANSACTION_mobileTrafficNotify, data, reply, 0);
                    if (!status && getDefaultImpl() != null) {
                        getDefaultImpl().mobileTrafficNotify(isAll, noteId);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onUploadTaskCountChange(int count) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(count);
                    boolean status = mRemote.transact(TRANSACTION_onUploadTaskCountChange, data, reply, 0);
                    if (!status && getDefaultImpl() != null) {
                        getDefaultImpl().onUploadTaskCountChange(count);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Shared by every Proxy in the process; it stays null until setDefaultImpl succeeds.
             */
            public static IUploadObserver sDefaultImpl;
        }

        /**
         * Installs the fallback once per process: a second non-null install throws
         * IllegalStateException, while passing null stores nothing and returns false, so a later
         * call can still succeed.
         */
        public static boolean setDefaultImpl(IUploadObserver impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Returns null when no fallback was installed, which is why each Proxy call checks it
         * before use.
         */
        public static IUploadObserver getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * Every callback is a no-op and asBinder gives null, so this object has no Binder behind it;
     * it suits setDefaultImpl or a subclass that overrides only some callbacks.
     */
    class Default implements IUploadObserver {
        @Override
        public void onTaskStart(String noteId) throws RemoteException {

        }

        @Override
        public void onTaskPause(boolean isAll, String noteId) throws RemoteException {

        }

        @Override
        public void onTaskProgress(String noteId, int progress, String progressInfo, String progressBytes) throws RemoteException {

        }

        @Override
        public void onTaskError(String noteId, String errorMsg) throws RemoteException {

        }

        @Override
        public void onTaskFailure(String noteId, String errorMsg) throws RemoteException {

        }

        @Override
        public void onTaskComplete(String noteId) throws RemoteException {

        }

        @Override
        public void mobileTrafficNotify(boolean isAll, String noteId) throws RemoteException {

        }

        @Override
        public void onUploadTaskCountChange(int uploadTaskCount) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}

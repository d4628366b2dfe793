/*
 * Carries upload-task events across a Binder. A sender holding an IBinder calls a method on a
 * Proxy, which writes an interface token and the arguments into a Parcel and sends them under that
 * method's transaction code. The receiving Stub's onTransact checks the token, reads the arguments
 * back in the same order and calls its own implementation of the same method. Both ends must agree
 * on the descriptor, on each method's code and on the order and types of its arguments; if one
 * side changes alone, the receiver reads wrong values or rejects the call. Every call blocks until
 * the receiver has run the method and replied.
 */
package com.youdao.pandabook;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback from PandaBook2ImageUploadService to the pages that show uploads, in the form the AIDL compiler gives.
 */
public interface IUploadObserver extends IInterface {
    void mobileTrafficNotify(boolean isStartAll, String taskId, String groupId) throws RemoteException;

    void onTaskAdded(String taskList, String groupId) throws RemoteException;

    void onTaskStart(String taskId) throws RemoteException;

    void onTaskProgress(String taskId, int currentProgress, String progressInfo, String speed) throws RemoteException;

    void onTaskFailure(String taskId, String errorMsg) throws RemoteException;

    void onTaskError(String taskId, String errorMsg) throws RemoteException;

    void onTaskComplete(String taskId, String uploadResult) throws RemoteException;

    void onTaskPause(boolean isPauseAll, String taskId, String groupId) throws RemoteException;

    void onTaskCountChange(String groupId) throws RemoteException;

    abstract class Stub extends Binder implements IUploadObserver {
        /**
         * Identifies the interface in every call: Proxy writes it as the token, the Stub checks it
         * with enforceInterface, and asInterface uses it to find a local implementation.
         */
        private static final String DESCRIPTOR = "com.youdao.pandabook.IUploadObserver";
        /**
         * Codes are numbered by position from FIRST_CALL_TRANSACTION, so mobileTrafficNotify is
         * FIRST_CALL_TRANSACTION + 0 and onTaskCountChange is + 8. Inserting or reordering a
         * method shifts every later code, and both ends must then use the same numbering.
         */
        static final int TRANSACTION_mobileTrafficNotify = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onTaskAdded = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onTaskStart = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onTaskProgress = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onTaskFailure = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_onTaskError = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_onTaskComplete = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_onTaskPause = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_onTaskCountChange = IBinder.FIRST_CALL_TRANSACTION + 8;

        /**
         * Registers this object under DESCRIPTOR, so queryLocalInterface on this binder returns it
         * and asInterface can skip the Proxy.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Turns an IBinder into an IUploadObserver. A null binder gives null, and a binder with a
         * local Stub attached gives that Stub, so calls are direct. Any other binder is wrapped in
         * a Proxy that turns each call into a transaction.
         */
        public static IUploadObserver asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IUploadObserver) {
                return ((IUploadObserver) iin);
            }
            return new IUploadObserver.Stub.Proxy(obj);
        }

        /**
         * The Stub is itself the Binder that is handed to the other side.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is the system's request for the descriptor; answering it lets
            // the other side check which interface this binder serves.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_mobileTrafficNotify: {
                    // Throws if the token written by the Proxy does not match DESCRIPTOR, before
                    // any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    // The boolean travels as an int: the Proxy writes 1 for true and 0 for false,
                    // and any non-zero value reads back as true.
                    boolean _arg0 = (0 != data.readInt());
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    this.mobileTrafficNotify(_arg0, _arg1, _arg2);
                    // Writes the no-exception marker that the Proxy's readException consumes; it
                    // is only reached after the method returns normally.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onTaskAdded: {
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments are read in the order the Proxy wrote them: taskList first, then
                    // groupId.
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.onTaskAdded(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onTaskStart: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.onTaskStart(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onTaskProgress: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads taskId, the int progress, progressInfo and speed in exactly the
                    // Proxy's write order. Swapping two reads would hand one string to the other
                    // parameter, or read the int out of the middle of a string.
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    this.onTaskProgress(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onTaskFailure: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.onTaskFailure(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                // onTaskFailure and onTaskError share the same layout, taskId then errorMsg; only
                // the transaction code tells them apart.
                case TRANSACTION_onTaskError: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.onTaskError(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onTaskComplete: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.onTaskComplete(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onTaskPause: {
                    data.enforceInterface(DESCRIPTOR);
                    // Same int-to-boolean decoding as mobileTrafficNotify, here for isPauseAll.
                    boolean _arg0 = (0 != data.readInt());
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    this.onTaskPause(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onTaskCountChange: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.onTaskCountChange(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // Codes not handled here go to Binder's own onTransact, which handles the system's
                // built-in codes and returns false for the rest.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Sending side of the interface. It holds nothing but the remote binder, and each call
         * obtains its own pair of Parcels, so calls share no buffers.
         */
        private static class Proxy implements IUploadObserver {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, not this object, so passing a Proxy on hands over the
                // real connection.
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void mobileTrafficNotify(boolean isStartAll, String taskId, String groupId) throws RemoteException {
                // Parcels come from the system pool and go back in the finally block even when
                // transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Booleans are sent as 1 or 0 to match the Stub's readInt decoding.
                    _data.writeInt(((isStartAll) ? (1) : (0)));
                    _data.writeString(taskId);
                    _data.writeString(groupId);
                    // Flags 0 make this a two-way call: the thread waits until the Stub has run
                    // mobileTrafficNotify and replied.
                    mRemote.transact(Stub.TRANSACTION_mobileTrafficNotify, _data, _reply, 0);
                    // Rethrows an exception that the receiving side wrote into the reply; on a
                    // normal reply it only reads the no-exception marker.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onTaskAdded(String taskList, String groupId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // taskList crosses as one String, written before groupId to match the Stub's
                    // read order.
                    _data.writeString(taskList);
                    _data.writeString(groupId);
                    mRemote.transact(Stub.TRANSACTION_onTaskAdded, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onTaskStart(String taskId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(taskId);
                    mRemote.transact(Stub.TRANSACTION_onTaskStart, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onTaskProgress(String taskId, int currentProgress, String progressInfo, String speed) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(taskId);
                    // currentProgress is written as a plain int between taskId and progressInfo;
                    // the Stub reads it at that same position.
                    _data.writeInt(currentProgress);
                    _data.writeString(progressInfo);
                    _data.writeString(speed);
                    mRemote.transact(Stub.TRANSACTION_onTaskProgress, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onTaskFailure(String taskId, String errorMsg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(taskId);
                    _data.writeString(errorMsg);
                    // Same layout as onTaskError; TRANSACTION_onTaskFailure is what makes the
                    // receiver call onTaskFailure instead.
                    mRemote.transact(Stub.TRANSACTION_onTaskFailure, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onTaskError(String taskId, String errorMsg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(taskId);
                    _data.writeString(errorMsg);
                    mRemote.transact(Stub.TRANSACTION_onTaskError, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onTaskComplete(String taskId, String uploadResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(taskId);
                    _data.writeString(uploadResult);
                    mRemote.transact(Stub.TRANSACTION_onTaskComplete, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onTaskPause(boolean isPauseAll, String taskId, String groupId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // isPauseAll uses the same 1-or-0 encoding as isStartAll.
                    _data.writeInt(((isPauseAll) ? (1) : (0)));
                    _data.writeString(taskId);
                    _data.writeString(groupId);
                    mRemote.transact(Stub.TRANSACTION_onTaskPause, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onTaskCountChange(String groupId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(groupId);
                    // Like every method here, this sends only its arguments and still waits for
                    // the reply.
                    mRemote.transact(Stub.TRANSACTION_onTaskCountChange, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }
    }
}

/*
 * Declares the upload-task operations one process can call on another through Android Binder, and
 * provides both ends of that call. A client calls Stub.asInterface on a received IBinder and gets
 * either the local Stub itself or a Proxy. The Proxy writes the interface token and arguments into
 * a Parcel, sends them with a numeric transaction code, and reads any exception and the return
 * value from the reply. On the receiving side Stub.onTransact maps that code back to a method,
 * reads the arguments in the same order and calls the subclass's implementation. A static fallback
 * implementation, settable once, is used when a transaction reports it was not handled, and
 * Default gives a do-nothing implementation.
 */
package com.youdao.cloud.drive;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Every method declares RemoteException because a call may go through a Proxy into another
 * process. Argument types are limited to what onTransact and the Proxy can put into and take out
 * of a Parcel.
 */
public interface IUploadInterface extends IInterface {
    void recoverHistoryTask () throws RemoteException;

    void addUploadTaskList (List<String> list, String columnKey) throws RemoteException;

    void deleteUploadTasks (boolean all, List<String> taskList) throws RemoteException;

    void deleteErrorTasks (boolean all, List<String> taskList) throws RemoteException;

    boolean containsTask (String taskId) throws RemoteException;

    void pauseUploadTask (boolean all, String taskId) throws RemoteException;

    void startUploadTask (boolean all, String taskId) throws RemoteException;

    void retryErrorTask (boolean all, String taskId) throws RemoteException;

    String getAllUploadTaskList () throws RemoteException;

    String getAllErrorTaskList () throws RemoteException;

    void clearTaskList () throws RemoteException;

    void registerObservers(IUploadObserver observer) throws RemoteException;

    void unRegisterObserver(IUploadObserver observer) throws RemoteException;

    /**
     * A concrete subclass supplies the method bodies and is what the serving side hands out as its
     * IBinder. onTransact turns incoming transactions into calls on those methods.
     */
    abstract class Stub extends Binder implements IUploadInterface {
        /**
         * Written as the interface token by every Proxy call and checked by enforceInterface in
         * every onTransact case, so both ends must carry the identical string. It is also the key
         * under which the constructor attaches the local object for asInterface.
         */
        private static final String DESCRIPTOR = "com.youdao.cloud.drive.IUploadInterface";
        /**
         * Transaction codes are shared by Proxy.transact and the onTransact switch, so each method
         * must keep the same number on both ends. Renumbering or inserting a method would make a
         * peer built with the old numbers call the wrong method or read mismatched arguments.
         */
        static final int TRANSACTION_recoverHistoryTask = 1;
        static final int TRANSACTION_addUploadTaskList = 2;
        static final int TRANSACTION_deleteUploadTasks = 3;
        static final int TRANSACTION_deleteErrorTasks = 4;
        static final int TRANSACTION_containsTask = 5;
        static final int TRANSACTION_pauseUploadTask = 6;
        static final int TRANSACTION_startUploadTask = 7;
        static final int TRANSACTION_retryErrorTask = 8;
        static final int TRANSACTION_getAllUploadTaskList = 9;
        static final int TRANSACTION_getAllErrorTaskList = 10;
        static final int TRANSACTION_clearTaskList = 11;
        static final int TRANSACTION_registerObservers = 12;
        static final int TRANSACTION_unRegisterObserver = 13;
        /**
         * A null binder yields null rather than a Proxy. If the binder is a Stub in this process,
         * queryLocalInterface finds the object attached in the constructor and it is returned
         * directly, so calls skip parceling. Any other binder is wrapped in a new Proxy on each
         * call.
         */
        public static IUploadInterface asInterface(IBinder obj) {
            if (obj == null)
                return null;
            IInterface iUploadInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iUploadInterface != null && iUploadInterface instanceof
                    IUploadInterface) {
                return ((IUploadInterface) iUploadInterface);
            }
            return new Proxy(obj);
        }

        /**
         * The Stub is its own Binder, so the object passed to other processes is this instance.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Set-once rule. First call with a non-null impl stores it and returns true. A call with
         * null returns false and leaves the slot empty, so a later call can still set it. Any call
         * after a successful one throws IllegalStateException.
         */
        public static boolean setDefaultImpl(IUploadInterface impl) {
            if (Proxy.sDefaultImpl == null) {
                if (impl != null) {
                    Proxy.sDefaultImpl = impl;
                    return true;
                }
                return false;
            }
            throw new IllegalStateException("setDefaultImpl() called twice");
        }

        /**
         * Read by every Proxy method when transact returns false. Null means no fallback, and the
         * Proxy then goes on to read the reply as usual.
         */
        public static IUploadInterface getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Attaching under DESCRIPTOR must happen at construction so that asInterface in the same
         * process finds this object instead of building a Proxy.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Each case first checks the token, then reads arguments in exactly the order the matching
         * Proxy method wrote them. It calls the implementation, writes a no-exception marker
         * followed by any return value, and returns true to report the code as handled.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int
                flags) throws RemoteException {
            // The code 1598968902 is answered by writing DESCRIPTOR into the reply and returning
            // true. Every other code goes through the switch.
            if (code != 1598968902) {
                switch (code) {
                    case TRANSACTION_recoverHistoryTask: {
                        // enforceInterface reads the token the Proxy wrote first and throws if it
                        // is not DESCRIPTOR. This also moves the read position past the token to
                        // the first argument.
                        data.enforceInterface(DESCRIPTOR);
                        this.recoverHistoryTask();
                        reply.writeNoException();
                        return true;
                    }
                    case TRANSACTION_addUploadTaskList: {
                        data.enforceInterface(DESCRIPTOR);
                        java.util.List<java.lang.String> _arg0;
                        // The list is read before the string because addUploadTaskList in the
                        // Proxy writes the list first and then columnKey.
                        _arg0 = data.createStringArrayList();
                        String _arg1;
                        _arg1 = data.readString();
                        this.addUploadTaskList(_arg0, _arg1);
                        reply.writeNoException();
                        return true;
                    }
                    case TRANSACTION_deleteUploadTasks: {
                        data.enforceInterface(DESCRIPTOR);
                        boolean _arg0;
                        // Booleans travel as ints. The Proxy writes 1 or 0, and here any nonzero
                        // value counts as true.
                        _arg0 = 0 != data.readInt();
                        java.util.List<java.lang.String> _arg1;
                        _arg1 = data.createStringArrayList();
                        this.deleteUploadTasks(_arg0, _arg1);
                        reply.writeNoException();
                        return true;
                    }
                    case TRANSACTION_deleteErrorTasks: {
                        data.enforceInterface(DESCRIPTOR);
                        boolean _arg0;
                        _arg0 = 0 != data.readInt();
                        java.util.List<java.lang.String> _arg1;
                        _arg1 = data.createStringArrayList();
                        this.deleteErrorTasks(_arg0, _arg1);
                        reply.writeNoException();
                        return true;
                    }
                    case TRANSACTION_containsTask: {
                        data.enforceInterface(DESCRIPTOR);
                        String _arg0;
                        _arg0 = data.readString();
                        // The implementation runs before writeNoException, so an exception it
                        // throws never reaches the reply-writing lines here.
                        boolean _result = this.containsTask(_arg0);
                        reply.writeNoException();
                        // Written after the no-exception marker because the Proxy calls
                        // readException before readInt. true goes out as 1, false as 0.
                        reply.writeInt(_result ? 1 : 0);
                        return true;
                    }
                    case TRANSACTION_pauseUploadTask: {
                        data.enforceInterface(DESCRIPTOR);
                        boolean _arg0;
                        _arg0 = 0 != data.readInt();
                        String _arg1;
                        _arg1 = data.readString();
                        this.pauseUploadTask(_arg0, _arg1);
                        reply.writeNoException();
                        return true;
                    }
                    case TRANSACTION_startUploadTask: {
                        data.enforceInterface(DESCRIPTOR);
                        boolean _arg0;
                        _arg0 = 0 != data.readInt();
                        String _arg1;
                        _arg1 = data.readString();
                        this.startUploadTask(_arg0, _arg1);
                        reply.writeNoException();
                        return true;
                    }
                    case TRANSACTION_retryErrorTask: {
                        data.enforceInterface(DESCRIPTOR);
                        boolean _arg0;
                        _arg0 = 0 != data.readInt();
                        String _arg1;
                        _arg1 = data.readString();
                        this.retryErrorTask(_arg0, _arg1);
                        reply.writeNoException();
                        return true;
                    }
                    case TRANSACTION_getAllUploadTaskList: {
                        data.enforceInterface(DESCRIPTOR);
                        String _result = this.getAllUploadTaskList();
                        reply.writeNoException();
                        // writeString accepts null, so a null result from the implementation
                        // reaches the caller as null.
                        reply.writeString(_result);
                        return true;
                    }
                    case TRANSACTION_getAllErrorTaskList: {
                        data.enforceInterface(DESCRIPTOR);
                        String _result = this.getAllErrorTaskList();
                        reply.writeNoException();
                        reply.writeString(_result);
                        return true;
                    }
                    case TRANSACTION_clearTaskList: {
                        data.enforceInterface(DESCRIPTOR);
                        this.clearTaskList();
                        reply.writeNoException();
                        return true;
                    }
                    case TRANSACTION_registerObservers: {
                        data.enforceInterface(DESCRIPTOR);
                        IUploadObserver _arg0;
                        // The observer arrives as a raw binder and is converted with
                        // IUploadObserver's own asInterface before being handed to
                        // registerObservers.
                        _arg0 = IUploadObserver.Stub.asInterface(data.readStrongBinder());
                        this.registerObservers(_arg0);
                        reply.writeNoException();
                        return true;
                    }
                    case TRANSACTION_unRegisterObserver: {
                        data.enforceInterface(DESCRIPTOR);
                        IUploadObserver _arg0;
                        // Converted the same way as at registration, so unregistration receives an
                        // object built from the same binder the client sent.
                        _arg0 = IUploadObserver.Stub.asInterface(data.readStrongBinder());
                        this.unRegisterObserver(_arg0);
                        reply.writeNoException();
                        return true;
                    }
                    default:
                        // Any code not listed above is left to Binder's own handling.
                        return super.onTransact(code, data, reply, flags);
                }
            }
 else {
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }

        private static class Proxy implements IUploadInterface {
            /**
             * The remote binder given to asInterface. All transactions go through it, and asBinder
             * hands it back.
             */
            private IBinder mRemote;
            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Parcels are obtained from the pool, the token and arguments are written, and
             * transact sends code 1 with flags 0, so the call waits for the reply. If transact
             * returns false and a fallback is set, the fallback runs instead. Otherwise
             * readException rethrows any exception the other side recorded. Both parcels are
             * recycled in finally on every path, including early returns and exceptions.
             */
            public void recoverHistoryTask () throws RemoteException {
                android.os.Parcel _data;
                _data = android.os.Parcel.obtain();
                android.os.Parcel _reply;
                _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_recoverHistoryTask, _data, _reply, 0);
                    // The fallback is consulted only when transact returns false. If no fallback
                    // is set, readException still runs on the reply.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().recoverHistoryTask();
                        return;
                    }
                    _reply.readException();
                } finally {
                    // Recycling returns the parcels to the pool, so neither may be used after this
                    // point.
                    _reply.recycle();
                    _data.recycle();
                }
            }
            public void addUploadTaskList (java.util.List<java.lang.String> list, String columnKey) throws RemoteException {
                android.os.Parcel _data;
                _data = android.os.Parcel.obtain();
                android.os.Parcel _reply;
                _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Write order must stay list then columnKey to match the two reads in
                    // onTransact case 2.
                    _data.writeStringList(list);
                    _data.writeString(columnKey);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_addUploadTaskList, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().addUploadTaskList(list, columnKey);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void deleteUploadTasks (boolean all, java.util.List<java.lang.String> taskList) throws RemoteException {
                android.os.Parcel _data;
                _data = android.os.Parcel.obtain();
                android.os.Parcel _reply;
                _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The flag goes first as 1 or 0, followed by the list, matching onTransact
                    // case 3.
                    _data.writeInt(((all) ? (1) : (0)));
                    _data.writeStringList(taskList);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_deleteUploadTasks, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().deleteUploadTasks(all, taskList);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void deleteErrorTasks (boolean all, java.util.List<java.lang.String> taskList) throws RemoteException {
                Parcel _data;
                _data = Parcel.obtain();
                Parcel _reply;
                _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same layout as deleteUploadTasks, an int flag then the string list, read
                    // back by case 4.
                    _data.writeInt(((all) ? (1) : (0)));
                    _data.writeStringList(taskList);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_deleteErrorTasks, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().deleteErrorTasks(all, taskList);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public boolean containsTask (String taskId) throws RemoteException {
                Parcel _data;
                _data = Parcel.obtain();
                Parcel _reply;
                _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(taskId);
                    // If a fallback handles the call, its answer is returned without touching the
                    // reply.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_containsTask, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().containsTask(taskId);
                    }
                    _reply.readException();
                    // Reads the int the Stub wrote after its no-exception marker. For example, a
                    // reply holding 1 yields true, and 0 yields false.
                    return (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void pauseUploadTask (boolean all, String taskId) throws RemoteException {
                android.os.Parcel _data;
                _data = android.os.Parcel.obtain();
                android.os.Parcel _reply;
                _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flag first, then taskId. Cases 6, 7 and 8 all read in this order, so pause,
                    // start and retry share one wire layout and differ only in their code.
                    _data.writeInt(((all) ? (1) : (0)));
                    _data.writeString(taskId);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_pauseUploadTask, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().pauseUploadTask(all, taskId);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void startUploadTask (boolean all, String taskId) throws RemoteException {
                android.os.Parcel _data;
                _data = android.os.Parcel.obtain();
                android.os.Parcel _reply;
                _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((all) ? (1) : (0)));
                    _data.writeString(taskId);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_startUploadTask, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().startUploadTask(all, taskId);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void retryErrorTask (boolean all, String taskId) throws RemoteException {
                android.os.Parcel _data;
                _data = android.os.Parcel.obtain();
                android.os.Parcel _reply;
                _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((all) ? (1) : (0)));
                    _data.writeString(taskId);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_retryErrorTask, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().retryErrorTask(all, taskId);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public String getAllUploadTaskList () throws RemoteException {
                Parcel _data;
                _data = Parcel.obtain();
                Parcel _reply;
                _reply = Parcel.obtain();
                // The result is assigned inside the try and returned only after finally has
                // recycled the reply, so the string is read out before the parcel goes back to the
                // pool.
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getAllUploadTaskList, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getAllUploadTaskList();
                    }
                    _reply.readException();
                    // readException comes before readString because the Stub writes the
                    // no-exception marker ahead of the string.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public String getAllErrorTaskList () throws RemoteException {
                Parcel _data;
                _data = Parcel.obtain();
                Parcel _reply;
                _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getAllErrorTaskList, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getAllErrorTaskList();
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public void clearTaskList () throws RemoteException {
                android.os.Parcel _data;
                _data = android.os.Parcel.obtain();
                android.os.Parcel _reply;
                _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_clearTaskList, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().clearTaskList();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            public void registerObservers (IUploadObserver observer) throws RemoteException {
                Parcel _data;
                _data = Parcel.obtain();
                Parcel _reply;
                _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null observer is sent as a null binder instead of calling asBinder on
                    // null. A non-null observer travels as its binder, so the serving side can
                    // call back into this process.
                    _data.writeStrongBinder((((observer != null)) ? (observer.asBinder()) : (null)));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_registerObservers, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().registerObservers(observer);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            public void unRegisterObserver (IUploadObserver observer) throws RemoteException {
                Parcel _data;
                _data = Parcel.obtain();
                Parcel _reply;
                _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Uses the same binder conversion as registerObservers, so the serving side
                    // receives the binder it was given at registration.
                    _data.writeStrongBinder((((observer != null)) ? (observer.asBinder()) : (null)));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_unRegisterObserver, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().unRegisterObserver(observer);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            /**
             * One static slot shared by every Proxy instance. It is written only through
             * Stub.setDefaultImpl and read through Stub.getDefaultImpl.
             */
            public static IUploadInterface sDefaultImpl;
        }
    }
    /**
     * Implementation where each method does nothing. Queries answer false or null, and asBinder
     * returns null, so it is not backed by any Binder object. Because it is non-null, an instance
     * can be passed to Stub.setDefaultImpl.
     */
    class Default implements IUploadInterface{

        @Override
        public void recoverHistoryTask() throws RemoteException {

        }

        @Override
        public void addUploadTaskList(List<String> list, String columnKey) throws RemoteException {

        }

        @Override
        public void deleteUploadTasks(boolean all, List<String> taskList) throws RemoteException {

        }

        @Override
        public void deleteErrorTasks(boolean all, List<String> taskList) throws RemoteException {

        }

        @Override
        public boolean containsTask(String taskId) throws RemoteException {
            // With this implementation as the fallback, a handled-by-fallback containsTask always
            // reports the task as absent.
            return false;
        }

        @Override
        public void pauseUploadTask(boolean all, String taskId) throws RemoteException {

        }

        @Override
        public void startUploadTask(boolean all, String taskId) throws RemoteException {

        }

        @Override
        public void retryErrorTask(boolean all, String taskId) throws RemoteException {

        }

        @Override
        public String getAllUploadTaskList() throws RemoteException {
            // Callers of the list queries that may get this implementation must handle a null
            // string.
            return null;
        }

        @Override
        public String getAllErrorTaskList() throws RemoteException {
            return null;
        }

        @Override
        public void clearTaskList() throws RemoteException {

        }

        @Override
        public void registerObservers(IUploadObserver observer) throws RemoteException {

        }

        @Override
        public void unRegisterObserver(IUploadObserver observer) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            // No binder exists behind this object, so it cannot be sent to another process with
            // writeStrongBinder.
            return null;
        }
    }
}

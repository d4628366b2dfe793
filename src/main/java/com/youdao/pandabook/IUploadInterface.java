/*
 * Defines a cross-process call surface for upload tasks grouped by groupId, together with both
 * ends of its Binder transport. A caller turns an IBinder into an IUploadInterface through
 * Stub.asInterface: a binder from the same process yields the Stub object itself, and any other is
 * wrapped in a Proxy. Each Proxy method writes the interface token and its arguments into a
 * Parcel, sends them under a fixed transaction code, and reads back the exception status and any
 * result. On the serving side, Stub.onTransact checks the token, reads the arguments in the same
 * order, calls the implementation and writes the reply. For every code, the write order in the
 * Proxy and the read order in onTransact must match exactly.
 */
package com.youdao.pandabook;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of PandaBook2ImageUploadService, in the form the AIDL compiler gives. Every task list
 * belongs to a group (a book), named by groupId.
 */
public interface IUploadInterface extends IInterface {
    /**
     * Sent with one string argument. A null groupId crosses as null, because writeString and
     * readString both carry null.
     */
    void setCurPriorityUploadGroupId(String groupId) throws RemoteException;

    /**
     * Sends only the interface token and gets back only the exception status.
     */
    void recoverHistoryTask() throws RemoteException;

    /**
     * Through a Proxy, the service receives a new list rebuilt by createStringArrayList. An
     * in-process caller that got the Stub itself from asInterface passes its own list object
     * instead.
     */
    void addUploadTaskList(java.util.List<java.lang.String> filePathList, String groupId) throws RemoteException;

    /**
     * The count travels as the int written right after the no-exception status.
     */
    int getUploadTaskCount(String groupId) throws RemoteException;

    /**
     * isRemoveAll travels as an int, 1 or 0, then taskIdList, then groupId, which is the order
     * onTransact reads them.
     */
    void deleteUploadTasks(boolean isRemoveAll, java.util.List<java.lang.String> taskIdList, String groupId) throws RemoteException;

    /**
     * Uses the same wire layout as deleteUploadTasks under its own transaction code.
     */
    void deleteErrorTasks(boolean isRemoveAll, java.util.List<java.lang.String> taskIdList, String groupId) throws RemoteException;

    /**
     * The only call keyed by taskId with no groupId. Its boolean reply is an int, and any nonzero
     * value reads as true.
     */
    boolean containsTask(String taskId) throws RemoteException;

    /**
     * The flag, taskId and groupId are all written whatever the flag's value, so the serving side
     * always reads three values.
     */
    void pauseUploadTask(boolean isPauseAll, String taskId, String groupId) throws RemoteException;

    /**
     * Same flag, taskId and groupId layout as pauseUploadTask.
     */
    void startUploadTask(boolean isStartAll, String taskId, String groupId) throws RemoteException;

    /**
     * Same flag, taskId and groupId layout as pauseUploadTask.
     */
    void retryErrorTask(boolean isRetryAll, String taskId, String groupId) throws RemoteException;

    /**
     * The result is a single string read with readString, so a null from the implementation
     * reaches the caller as null.
     */
    String getAllUploadTaskList(String groupId) throws RemoteException;

    /**
     * Same single-string reply as getAllUploadTaskList.
     */
    String getAllErrorTaskList(String groupId) throws RemoteException;

    /**
     * The observer crosses as a binder and is wrapped again on the serving side by
     * IUploadObserver.Stub.asInterface.
     */
    void registerObservers(IUploadObserver observer) throws RemoteException;

    void unRegisterObserver(IUploadObserver observer) throws RemoteException;

    /**
     * Carries one string, like setCurPriorityUploadGroupId.
     */
    void clearTaskList(String groupId) throws RemoteException;

    /**
     * Serving-side base: an implementation extends Stub and supplies the fifteen declared methods,
     * and onTransact routes each incoming code to one of them.
     */
    abstract class Stub extends Binder implements IUploadInterface {
        /**
         * Written at the start of every request by writeInterfaceToken and checked by
         * enforceInterface. Both ends must use this exact string, and it is also the reply to
         * INTERFACE_TRANSACTION.
         */
        private static final String DESCRIPTOR = "com.youdao.pandabook.IUploadInterface";
        /**
         * Each code is FIRST_CALL_TRANSACTION plus the method's declaration position, 0 through
         * 14. Proxy and Stub share these constants, so a peer using a different numbering would
         * reach the wrong method.
         */
        static final int TRANSACTION_setCurPriorityUploadGroupId = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_recoverHistoryTask = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_addUploadTaskList = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getUploadTaskCount = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_deleteUploadTasks = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_deleteErrorTasks = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_containsTask = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_pauseUploadTask = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_startUploadTask = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_retryErrorTask = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_getAllUploadTaskList = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_getAllErrorTaskList = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_registerObservers = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_unRegisterObserver = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_clearTaskList = IBinder.FIRST_CALL_TRANSACTION + 14;

        public Stub() {
            // attachInterface records this object with the descriptor, which lets
            // queryLocalInterface in asInterface return it directly within the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IUploadInterface asInterface(IBinder obj) {
            // A null binder gives a null interface.
            if (obj == null) {
                return null;
            }
            // A binder from this process answers with the Stub itself, so its calls skip Parcel
            // marshalling. A remote binder answers null and is wrapped in a new Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IUploadInterface) {
                return ((IUploadInterface) iin);
            }
            return new IUploadInterface.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is the Binder itself, while a Proxy returns the remote handle it wraps.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is answered with the descriptor before any token check, so a
            // peer can ask which interface this binder serves.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_setCurPriorityUploadGroupId: {
                    // enforceInterface throws a SecurityException when the caller's token differs
                    // from DESCRIPTOR, so a parcel built for another interface never reaches the
                    // implementation.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.setCurPriorityUploadGroupId(_arg0);
                    // The status goes before any result; the Proxy's readException consumes it
                    // before it reads the result.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_recoverHistoryTask: {
                    data.enforceInterface(DESCRIPTOR);
                    this.recoverHistoryTask();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_addUploadTaskList: {
                    data.enforceInterface(DESCRIPTOR);
                    // Must mirror writeStringList in the Proxy. The list is read before groupId
                    // because the Proxy writes it first.
                    java.util.List<java.lang.String> _arg0 = data.createStringArrayList();
                    String _arg1 = data.readString();
                    this.addUploadTaskList(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getUploadTaskCount: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _result = this.getUploadTaskCount(_arg0);
                    reply.writeNoException();
                    // The result is written after the status, matching the Proxy's readException
                    // followed by readInt.
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_deleteUploadTasks: {
                    data.enforceInterface(DESCRIPTOR);
                    // Booleans arrive as ints: any nonzero value is true, matching the 1 or 0 the
                    // Proxy writes.
                    boolean _arg0 = (0 != data.readInt());
                    java.util.List<java.lang.String> _arg1 = data.createStringArrayList();
                    String _arg2 = data.readString();
                    this.deleteUploadTasks(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_deleteErrorTasks: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0 = (0 != data.readInt());
                    java.util.List<java.lang.String> _arg1 = data.createStringArrayList();
                    String _arg2 = data.readString();
                    this.deleteErrorTasks(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_containsTask: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    boolean _result = this.containsTask(_arg0);
                    reply.writeNoException();
                    // true is sent as 1 and false as 0.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                // The flag, taskId and groupId are read in the order the Proxy wrote them;
                // startUploadTask and retryErrorTask below use the same layout.
                case TRANSACTION_pauseUploadTask: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0 = (0 != data.readInt());
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    this.pauseUploadTask(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startUploadTask: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0 = (0 != data.readInt());
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    this.startUploadTask(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_retryErrorTask: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0 = (0 != data.readInt());
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    this.retryErrorTask(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getAllUploadTaskList: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _result = this.getAllUploadTaskList(_arg0);
                    reply.writeNoException();
                    // writeString also carries a null result, which the Proxy's readString returns
                    // as null.
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getAllErrorTaskList: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _result = this.getAllErrorTaskList(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_registerObservers: {
                    data.enforceInterface(DESCRIPTOR);
                    // readStrongBinder gives the caller's binder. asInterface turns it into a
                    // proxy for a remote observer, into the observer object itself within the same
                    // process, or into null for a null binder.
                    IUploadObserver _arg0 = IUploadObserver.Stub.asInterface(data.readStrongBinder());
                    this.registerObservers(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unRegisterObserver: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the observer the same way as registerObservers.
                    IUploadObserver _arg0 = IUploadObserver.Stub.asInterface(data.readStrongBinder());
                    this.unRegisterObserver(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_clearTaskList: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.clearTaskList(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Any other code goes to Binder.onTransact.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IUploadInterface {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Not part of IUploadInterface; it returns the same string that starts every request.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void setCurPriorityUploadGroupId(String groupId) throws RemoteException {
                // Parcels come from a pool via obtain and return through recycle in finally, so
                // both go back even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(groupId);
                    // Flags 0 make this a two-way call: transact blocks until the serving side has
                    // filled _reply.
                    mRemote.transact(Stub.TRANSACTION_setCurPriorityUploadGroupId, _data, _reply, 0);
                    // readException rethrows an exception that the serving side wrote in place of
                    // the no-exception status. Otherwise it just moves past the status.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void recoverHistoryTask() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_recoverHistoryTask, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void addUploadTaskList(java.util.List<java.lang.String> filePathList, String groupId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeStringList writes the size and then each element, or -1 for a null
                    // list, which createStringArrayList on the other side turns back into null.
                    _data.writeStringList(filePathList);
                    _data.writeString(groupId);
                    mRemote.transact(Stub.TRANSACTION_addUploadTaskList, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getUploadTaskCount(String groupId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // _result is assigned only after readException returns, so when the remote side
                // reported an exception the method throws instead of returning.
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(groupId);
                    mRemote.transact(Stub.TRANSACTION_getUploadTaskCount, _data, _reply, 0);
                    _reply.readException();
                    // Read after the status, in the same order the Stub wrote them.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void deleteUploadTasks(boolean isRemoveAll, java.util.List<java.lang.String> taskIdList, String groupId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The flag goes first as 1 or 0, then the ids, then groupId, which is the
                    // order onTransact reads them.
                    _data.writeInt(((isRemoveAll) ? (1) : (0)));
                    _data.writeStringList(taskIdList);
                    _data.writeString(groupId);
                    mRemote.transact(Stub.TRANSACTION_deleteUploadTasks, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void deleteErrorTasks(boolean isRemoveAll, java.util.List<java.lang.String> taskIdList, String groupId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((isRemoveAll) ? (1) : (0)));
                    // The id list is written between the flag and groupId, as in
                    // deleteUploadTasks.
                    _data.writeStringList(taskIdList);
                    _data.writeString(groupId);
                    mRemote.transact(Stub.TRANSACTION_deleteErrorTasks, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean containsTask(String taskId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(taskId);
                    mRemote.transact(Stub.TRANSACTION_containsTask, _data, _reply, 0);
                    _reply.readException();
                    // Any nonzero int reads as true.
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void pauseUploadTask(boolean isPauseAll, String taskId, String groupId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Both strings follow the flag whatever its value, so the layout stays fixed
                    // for the Stub.
                    _data.writeInt(((isPauseAll) ? (1) : (0)));
                    _data.writeString(taskId);
                    _data.writeString(groupId);
                    mRemote.transact(Stub.TRANSACTION_pauseUploadTask, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startUploadTask(boolean isStartAll, String taskId, String groupId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same flag-then-two-strings layout as pauseUploadTask.
                    _data.writeInt(((isStartAll) ? (1) : (0)));
                    _data.writeString(taskId);
                    _data.writeString(groupId);
                    mRemote.transact(Stub.TRANSACTION_startUploadTask, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void retryErrorTask(boolean isRetryAll, String taskId, String groupId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same flag-then-two-strings layout as pauseUploadTask.
                    _data.writeInt(((isRetryAll) ? (1) : (0)));
                    _data.writeString(taskId);
                    _data.writeString(groupId);
                    mRemote.transact(Stub.TRANSACTION_retryErrorTask, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getAllUploadTaskList(String groupId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(groupId);
                    mRemote.transact(Stub.TRANSACTION_getAllUploadTaskList, _data, _reply, 0);
                    _reply.readException();
                    // readString returns null when the serving side wrote a null result.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getAllErrorTaskList(String groupId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(groupId);
                    mRemote.transact(Stub.TRANSACTION_getAllErrorTaskList, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void registerObservers(IUploadObserver observer) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null observer is sent as a null binder; otherwise the observer's own
                    // binder goes across.
                    _data.writeStrongBinder((((observer != null)) ? (observer.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerObservers, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unRegisterObserver(IUploadObserver observer) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Sends the observer's binder the same way as registerObservers.
                    _data.writeStrongBinder((((observer != null)) ? (observer.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_unRegisterObserver, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void clearTaskList(String groupId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(groupId);
                    // Same one-string request shape as setCurPriorityUploadGroupId, sent under its
                    // own code.
                    mRemote.transact(Stub.TRANSACTION_clearTaskList, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }
    }
}

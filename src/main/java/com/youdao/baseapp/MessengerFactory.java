/*
 * Singleton registry that ties each BaseModuleApplication instance to one ModuleMessenger. It
 * keeps the live messenger for each app in memory and the messenger class for each app class name.
 * It also persists that class name through PreferenceUtil, keyed by the app's canonical class
 * name, so getMessenger can rebuild a messenger by reflection when none is held in memory. Updates
 * run under a lock on MessengerFactory.class and check the state both before and after taking it;
 * reads of the maps are not locked.
 */
package com.youdao.baseapp;

import android.text.TextUtils;

import com.youdao.baseapp.utils.PreferenceUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

/**
 * 单例模式<br>
 * <br>
 * 用于{@link ModuleMessenger}在模块之间的传递
 */
public class MessengerFactory {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static MessengerFactory instance = new MessengerFactory();

    private MessengerFactory(){
        messengerClassMap = new HashMap<>();
        messengerMap = new HashMap<>();
    }

    public static MessengerFactory getInstance(){
        return instance;
    }

    /**
     * Keyed by the canonical name of the app's class, so every instance of one app class shares
     * this entry.
     */
    private HashMap<String,Class<? extends ModuleMessenger>> messengerClassMap;
    /**
     * Keyed by the app instance itself.
     */
    private HashMap<BaseModuleApplication<?>,ModuleMessenger> messengerMap;

    <M extends ModuleMessenger> boolean unregister(BaseModuleApplication<? super M> app , M messenger){
        // If the app is neither in memory nor in preferences, there is nothing to remove.
        if(!messengerMap.containsKey(app) && !PreferenceUtil.contains(app.getClass().getCanonicalName())){
            return false;
        }
        // Only the messenger currently returned for the app is removed. If the app is only in
        // preferences, getMessenger builds a new instance here, which never equals the argument,
        // so the call returns false.
        if(messenger != getMessenger(app)){
            return false;
        }
        synchronized (MessengerFactory.class) {
            // Checked again inside the lock because another thread may have replaced the messenger
            // since the first check.
            if (messenger != getMessenger(app)) {
                return false;
            }
            messengerMap.remove(app);
            messengerClassMap.remove(app.getClass().getCanonicalName());
            // True only when a persisted entry was removed; a removal from memory alone returns
            // false.
            if (PreferenceUtil.contains(app.getClass().getCanonicalName())) {
                PreferenceUtil.remove(app.getClass().getCanonicalName());
                return true;
            }
            return false;
        }
    }

    <M extends ModuleMessenger> boolean unregister(BaseModuleApplication<? super M> app , Class<M> messengerClass){
        // Removes whatever entry the app has, whatever its class.
        if(!messengerMap.containsKey(app) && !PreferenceUtil.contains(app.getClass().getCanonicalName())){
            return false;
        }
        synchronized (MessengerFactory.class){
            messengerMap.remove(app);
            messengerClassMap.remove(app.getClass().getCanonicalName());
            if (PreferenceUtil.contains(app.getClass().getCanonicalName())) {
                PreferenceUtil.remove(app.getClass().getCanonicalName());
                return true;
            }
            return false;
        }
    }

    public <M extends ModuleMessenger> M register(BaseModuleApplication<? super M> app , M messenger){
        try{
            // Fails unless there is a no-arg constructor, because getMessenger later rebuilds
            // messengers reflectively through exactly that constructor.
            messenger.getClass().getDeclaredConstructor();// Messenger需要无参构造方法
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            throw new IllegalArgumentException("moduleMessenger should have a constructor with no params");
        }
        // Registering the same instance again returns at once and does not rewrite anything.
        if(messenger == getMessengerWithNoCreate(app)){
            return messenger;
        }
        synchronized (MessengerFactory.class) {
            if (messenger == getMessengerWithNoCreate(app)) {
                return messenger;
            }
            Class<M> messengerClass = (Class<M>) messenger.getClass();
            // Old memory and preference entries are cleared before the new ones are written.
            unregister(app, messengerClass);// 移出之前注册的Messenger
            // The messenger becomes the app's supporter unless it already is.
            if(app.getSupporterWithNoCreate() != messenger){
                app.setSupporter((ISupporter) messenger);
            }
            messengerMap.put(app, messenger);
            messengerClassMap.put(app.getClass().getCanonicalName(), messengerClass);
            PreferenceUtil.putString(app.getClass().getCanonicalName(), messengerClass.getCanonicalName());
        }
        // Reads back from the map, which now holds the messenger just stored.
        return getMessenger(app);
    }

    public <M extends ModuleMessenger> M register(BaseModuleApplication<? super M> app , Class<M> messengerClass){
        // Fast path: an existing messenger that is an instance of the requested class, including a
        // subclass, is reused.
        M dest = (M) messengerMap.get(app);
        if(dest != null && messengerClass.isInstance(dest)){
            return dest;
        }
        synchronized (MessengerFactory.class) {
            dest = (M) messengerMap.get(app);
            if (dest != null && messengerClass.isInstance(dest)) {
                return dest;
            }
            try {
                Constructor<M> constructor = messengerClass.getDeclaredConstructor();
                // Allows private no-arg constructors to be called.
                constructor.setAccessible(true);
                // Building the instance runs ModuleMessenger's constructor, which may already
                // install a supporter on the app.
                dest = constructor.newInstance();
                messengerMap.put(app, dest);
                messengerClassMap.put(app.getClass().getCanonicalName(), messengerClass);
                PreferenceUtil.putString(app.getClass().getCanonicalName(), messengerClass.getCanonicalName());
            } catch (IllegalAccessException e) {
                // When reflection fails, the stack trace is printed and no new entry is stored.
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            return dest;
        }
    }

    /**
     * Looks in the in-memory class map first, then loads the persisted class name with the app's
     * class loader. Returns null when nothing is stored or the class cannot be found.
     */
    private <M extends ModuleMessenger> Class<M> getClass(BaseModuleApplication<? super M> app){
        try {
            Class<M> messengerClass;
            Class<? extends ModuleMessenger> tempClass = messengerClassMap.get(app.getClass().getCanonicalName());
            if(tempClass != null){
                messengerClass = (Class<M>) tempClass;
                return messengerClass;
            }else{
                String className = PreferenceUtil.getString(app.getClass().getCanonicalName(), null);
                if (TextUtils.isEmpty(className)) {
                    return null;
                }
                messengerClass = (Class<M>) Class.forName(className, true, app.getClass().getClassLoader());
            }
            return messengerClass;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     *不会产生新的通道
     * @param app
     * @param <M>
     * @return
     */
    <M extends ModuleMessenger> M getMessengerWithNoCreate(BaseModuleApplication<? super M> app){
        // Plain map lookup; it never reflects, registers or persists.
        M dest = (M) messengerMap.get(app);
        return dest;
    }

    /**
     * Resolution order: the live instance, then the stored class, which register instantiates and
     * persists again. Returns null when neither exists.
     */
    public <M extends ModuleMessenger> M getMessenger(BaseModuleApplication<? super M> app){
        M dest = (M) messengerMap.get(app);
        if(dest != null){
            return dest;
        }
        Class<M> messengerClass = getClass(app);
        if(messengerClass == null){
            return null;
        }
        return register(app , messengerClass);
    }
}

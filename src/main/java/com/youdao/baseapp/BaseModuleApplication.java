/*
 * Base for module entry objects. Each is linked to the ModuleMessenger type given as its type
 * argument, so a messenger can find its module, and the first constructed module's Application
 * becomes the static context. The supporter is either injected through setSupporter, which also
 * calls onCreate4Messenger, or requested from MessengerFactory on demand.
 */
package com.youdao.baseapp;

import android.app.Application;
import android.content.Context;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Objects;

public abstract class BaseModuleApplication<M extends ModuleMessenger> {
    private final Application mApplication;
    static Application INSTANCE;
    private static HashMap<Type, BaseModuleApplication> sMessenger2ModuleApplication = new HashMap<>();
    private ISupporter supporter;

    protected BaseModuleApplication(Application application) {
        mApplication = application;
        if (INSTANCE == null) {
            INSTANCE = application;
        }
        // Registration happens only when the direct superclass is parameterized with a concrete
        // class assignable to ModuleMessenger; a raw subclass or a type-variable argument
        // registers nothing, and a second module for the same type replaces the first.
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type messengerType = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (messengerType instanceof Class) {
                if (ModuleMessenger.class.isAssignableFrom((Class) messengerType)) {
                    sMessenger2ModuleApplication.put(messengerType, this);
                }
            }
        }
    }

    /**
     * Walks up the messenger's class chain until a match, ModuleMessenger or Object; e.g. for C
     * extends B extends ModuleMessenger with B registered, C misses and B is found on the next
     * step.
     */
    static BaseModuleApplication getApplication(ModuleMessenger messenger) {
        Class clazz = messenger.getClass();
        BaseModuleApplication application = sMessenger2ModuleApplication.get(clazz);
        while (application == null && clazz != ModuleMessenger.class && clazz != Object.class) {
            clazz = clazz.getSuperclass();
            if (clazz == null) {
                break;
            }
            application = sMessenger2ModuleApplication.get(clazz);
        }
        return application;
    }

    public Context This() {
        return mApplication;
    }

    public static Context context() {
        // Throws NullPointerException with this message until a module was constructed or init was
        // called.
        return Objects.requireNonNull(INSTANCE, "BaseModuleApplication need be initialized by invoke init function ! ");
    }

    /**
     * Overwrites INSTANCE unconditionally, unlike the constructor, which sets it only when still
     * null.
     */
    public static void init(Application application) {
        INSTANCE = application;
    }

    BaseModuleApplication setSupporter(ISupporter supporter) {
        this.supporter = supporter;
        onCreate4Messenger(supporter);
        return this;
    }

    <T extends ISupporter> T getSupporterWithNoCreate() {
        return (T) supporter;
    }

    /**
     * When no supporter was injected, returns MessengerFactory's result for this module; the cast
     * is unchecked.
     */
    public <T extends ISupporter> T getSupporter() {
        if (supporter == null) {
            return (T) MessengerFactory.getInstance().getMessenger(this);
        }
        return (T) supporter;
    }

    public void onCreate() {

    }

    public void onCreate4Messenger(ISupporter supporter) {

    }
}

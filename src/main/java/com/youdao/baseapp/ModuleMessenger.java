/*
 * Base class for module messengers that connects supporters during construction and unregisters
 * itself on destroy. A messenger that is itself an ISupporter initializes itself and becomes the
 * app's supporter. A messenger that only holds a supporter hands itself to that supporter's
 * initSupporter. destroy clears the app's supporter and removes this messenger from
 * MessengerFactory.
 */
package com.youdao.baseapp;

public abstract class ModuleMessenger implements ICaller {
    protected ModuleMessenger(){
        // This runs inside the superclass constructor, before subclass field initializers, so
        // subclass fields are still at their defaults when initSupporter is called.
        if(this instanceof ISupporter){
            @SuppressWarnings("unchecked")
            ISupporter<ModuleMessenger> supporterInjectedCaller = ( ISupporter<ModuleMessenger>) this;
            supporterInjectedCaller.initSupporter(this);
            BaseModuleApplication app = BaseModuleApplication.getApplication(this);
            // When no application is found for this messenger, no supporter is installed.
            if(app != null) {
                app.setSupporter(supporterInjectedCaller);
            }
        }else if(this instanceof ISupporterInjectedCaller){
            ISupporterInjectedCaller supporterCaller = (ISupporterInjectedCaller) this;
            ISupporter supporter = supporterCaller.getSupporter();
            supporter.initSupporter(this);
            BaseModuleApplication app = BaseModuleApplication.getApplication(this);
            if(app != null) {
                app.setSupporter((ISupporter) this);
            }
        }
    };

    @Override
    public void destroy() {
        BaseModuleApplication app = BaseModuleApplication.getApplication(this);
        if( app != null){
            app.setSupporter(null);
            // Unregistering by instance succeeds only while this object is the app's current
            // messenger.
            MessengerFactory.getInstance().unregister(app , this);
        }
    }
}

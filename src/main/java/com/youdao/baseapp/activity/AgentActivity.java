/*
 * Lets code that is not an Activity run inside one. The caller wraps an AgentLifecycleObserver in
 * an InvokerWrapper, and the wrapper registers itself in a static map under a random UUID.
 * startActivity passes that UUID as an extra, and checkIntent looks the wrapper up and adds the
 * observer to this activity's Lifecycle. Every lifecycle callback, back press and activity result
 * is then forwarded to the observer. finish and onDestroy remove the map entry, and the observer
 * disposes its RxJava subscriptions when the lifecycle reaches ON_DESTROY.
 */
package com.youdao.baseapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.youdao.baseapp.utils.DeviceUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.UUID;

/**
 * 这个Activity的作用是实现：
 * 在某种 Activity 不方便处理的情况下，可以使用这个 Activity 作为 agent 进行调用
 * 比如：
 * Activity的各个生命周期，startActivity，finish，等
 */
public class AgentActivity extends RootBaseActivity implements DeviceUtils.ITranslucentActivity {

    public static final String INVOKER_ID = "invoker_id";

    private InvokerWrapper invokerWrapper;

    /**
     * The wrapper must already be constructed, since construction is what puts it in the map; if
     * its id is gone by the time the activity is created, the activity finishes at once.
     */
    public static void startActivity(Context context, InvokerWrapper invokerWrapper) {
        Intent intent = new Intent(context, AgentActivity.class);
        intent.putExtra(INVOKER_ID, invokerWrapper.uuid.toString());
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not itself an Activity, such as an Application or Service context.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failed lookup has already called finish(), so nothing is forwarded to an invoker.
        if (!checkIntent())
            return;
        getInvokerWrapper().invoker.onCreate(this);
    }

    /**
     * Resolves the wrapper only once and caches it, so later calls return true without reading the
     * intent again. If the id is not in the static map, the activity finishes and returns false.
     * This happens when the entry was already removed, or when the process was recreated and the
     * map is empty. The cast holds because InvokerWrapper bounds its invoker to
     * AgentLifecycleObserver.
     */
    public boolean checkIntent() {
        Intent intent = getIntent();
        final String id = intent.getStringExtra(INVOKER_ID);
        if (invokerWrapper == null) {
            invokerWrapper = InvokerWrapper.map.get(id);
            if (invokerWrapper == null) {
                finish();
                return false;
            } else
                getLifecycle().addObserver((AgentLifecycleObserver) invokerWrapper.invoker);
        }
        return true;
    }

    /**
     * When the observer has been marked dead, this finishes the activity but still returns the
     * wrapper, so the caller still invokes the observer. The wrapper must already be loaded by
     * checkIntent.
     */
    public InvokerWrapper getInvokerWrapper() {
        if (((AgentLifecycleObserver) invokerWrapper.invoker).isDead()) {
            finish();
        }
        return invokerWrapper;
    }

    @Override
    public void finish() {
        super.finish();
        // This only removes the map entry; it does not set the observer's dead flag, which only
        // AgentLifecycleObserver.markDead sets.
        if (invokerWrapper != null)
            invokerWrapper.markDead();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The null checks in the lifecycle callbacks keep an activity whose lookup failed from
        // touching an invoker.
        if (invokerWrapper != null)
            getInvokerWrapper().invoker.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (invokerWrapper != null)
            getInvokerWrapper().invoker.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (invokerWrapper != null)
            getInvokerWrapper().invoker.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (invokerWrapper != null)
            getInvokerWrapper().invoker.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (invokerWrapper != null) {
            // The invoker's onDestroy(activity) runs before the entry is removed. The observer's
            // annotated no-argument onDestroy also fires through the Lifecycle and disposes its
            // subscriptions.
            getInvokerWrapper().invoker.onDestroy(this);
            invokerWrapper.markDead();
        }
    }

    @Override
    public void onBackPressed() {
        // A true return from the observer consumes the back press and skips the default behavior.
        if (getInvokerWrapper().invoker.onBackPressed(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Likewise, a true return marks the result as handled and skips the superclass.
        if (getInvokerWrapper().invoker.onActivityResult(this, requestCode, resultCode, data))
            return;
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 对 Invoker 进行包装的辅助类，主要作用是生成并持有Invoker 的id
     */
    public static class InvokerWrapper<Invoker extends AgentLifecycleObserver> {
        // 用于检索 invoker
        // 注意：不等于解引用
        static HashMap<String, InvokerWrapper> map = new HashMap<>();
        /**
         * The string form of this UUID is both the map key and the intent extra.
         */
        public final UUID uuid = UUID.randomUUID();
        public final Invoker invoker;

        public InvokerWrapper(Invoker invoker) {
            this.invoker = invoker;
            // Registration happens in the constructor. The static map keeps a strong reference to
            // the wrapper and its invoker until markDead removes it.
            map.put(uuid.toString(), this);
        }

        public void markDead() {
            map.remove(uuid.toString());
        }

    }

    /**
     * Activity 生命周期的空实现
     */
    public static abstract class AgentLifecycleObserver implements LifecycleObserver {
        /**
         * Only markDead below sets this flag; nothing in AgentActivity sets it.
         */
        private boolean dead = false;
        protected CompositeDisposable compositeDisposable = new CompositeDisposable();

        public void onCreate(AgentActivity activity) {
        }

        public void onStart(AgentActivity activity) {
        }

        public void onResume(AgentActivity activity) {
        }

        public void onPause(AgentActivity activity) {
        }

        public void onStop(AgentActivity activity) {
        }

        public void onDestroy(AgentActivity activity) {
        }

        public void markDead() {
            dead = true;
        }

        public boolean isDead() {
            return dead;
        }

        public boolean onBackPressed(AgentActivity activity) {
            return false;
        }

        public boolean onActivityResult(AgentActivity activity, int requestCode, int resultCode,
                                        Intent data) {
            return false;
        }

        public void addDisposable(Disposable disposable) {
            compositeDisposable.add(disposable);
        }

        /**
         * Called by the Lifecycle because checkIntent added this observer. Once an RxJava
         * CompositeDisposable is disposed, any disposable added later is disposed immediately.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            compositeDisposable.dispose();
        }
    }

}

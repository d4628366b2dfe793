/*
 * Resolves sign keys by enum name for TestApiService and wraps a service Observable in a new one
 * that relays every signal. The wrapper is lazy: nothing reaches the inner source until someone
 * subscribes.
 */
package com.youdao.baseapp.net.sign.test;

import com.youdao.baseapp.cipher.ISignKey;
import com.youdao.baseapp.net.ProviderFactory;
import com.youdao.baseapp.net.apimonitor.ApiMonitor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class TestHelper implements ISignKey.Factory {

    @Override
    public ISignKey getSignKey(String name) {
        // valueOf throws IllegalArgumentException for a name with no matching DictSignKey
        // constant, so "OFFLINE_DICT_KEY" resolves but any other name fails.
        return DictSignKey.valueOf(name);
    }

    public static void main(String[] args) {
        // Builds the call with empty credentials and a null signer; the returned Observable is not
        // subscribed, so this line alone sends no request.
        getObservable(ProviderFactory.getNetServiceProvider().get(TestApiService.class).getUser("", "", null), TestApiService.GET_USER);
    }

    public static Observable<StudyRecordsResult> getObservable(final Observable<StudyRecordsResult> observableSource,
                                                               ApiMonitor apiMonitor) {
        return Observable.create(new ObservableOnSubscribe<StudyRecordsResult>() {
            @Override
            public void subscribe(final ObservableEmitter<StudyRecordsResult> emitter) throws Exception {
                observableSource.subscribe(new Observer<StudyRecordsResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Passing the upstream Disposable to the emitter means that disposing the
                        // wrapper also disposes the inner subscription.
                        emitter.setDisposable(d);
                    }

                    @Override
                    public void onNext(StudyRecordsResult studyRecordsResult) {
                        emitter.onNext(studyRecordsResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        emitter.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        emitter.onComplete();
                    }
                });
            }
        });
    }
}

/*
 * Abstract contract for a recognizer: start with a listener, stop or cancel, and set the VAD
 * timeout, language and punctuation; subclasses supply the behaviour.
 */
package com.youdao.hardward.speechRecognition;

public abstract class BaseAsrRecognizer {

    public abstract void startListening(AsrListener asrListener);

    public abstract void stopListening();

    public abstract void cancel();

    public abstract void setVadTimeoutMs(long timeOutMs);

    public abstract void setLanguage(String language);

    public abstract void setDisablePunctuation(boolean disable);

    public abstract AsrListener getAsrListener();
}

/*
 * A Retrofit converter factory that turns Signer parameters into strings. Converting a Signer
 * registers it in a static store under its UUID string and returns that string as the query value.
 * The interceptor later finds it there and removes it. For other types it returns null, so
 * Retrofit tries other factories.
 */
package com.youdao.baseapp.net.sign;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashMap;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class SignerConverterFactory extends Converter.Factory {
    private static SignerConverterFactory instance = new SignerConverterFactory();

    /**
     * Makes a new factory on each call, while getInstance returns a shared one. Both use the same
     * static store.
     */
    public static SignerConverterFactory create() {
        return new SignerConverterFactory();
    }

    public static SignerConverterFactory getInstance() {
        return instance;
    }

    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == Signer.class) {
            return SignerConverter.INSTANCE;
        }
        return null;
    }

    static final class SignerConverter implements Converter<Object, String> {
        static final SignerConverter INSTANCE = new SignerConverter();

        @Override
        public String convert(Object value) {
            if (value instanceof Signer) {
                SingerStore.signerStore.put((Signer) value);
                return value.toString();
            } else {
                return null;
            }
        }
    }

    public static class SingerStore {
        static final SingerStore signerStore = new SingerStore();
        /**
         * A plain HashMap, shared and static. An entry stays until the interceptor removes it, so
         * a converted Signer whose request never reaches the interceptor stays here.
         */
        HashMap<String, Signer> store = new HashMap<>();
        void put(Signer signer) {
            store.put(signer.toString(), signer);
        }

        public Signer remove(String sign_id) {
            return store.remove(sign_id);
        }
    }
}

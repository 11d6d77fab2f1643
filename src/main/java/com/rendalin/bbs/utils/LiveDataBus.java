package com.rendalin.bbs.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息总线: one MutableLiveData per key. Each keeps its last value, and an observer that was stopped when a value was
 * set gets it when it is active again (LoginSucceeded reaching the main tabs after LoginActivity closes). A new
 * observer gets only values set after it subscribed: an old RegisterSucceeded or SelectPlate must not reach a screen
 * opened later.
 */
public class LiveDataBus {
    private static final LiveDataBus INSTANCE = new LiveDataBus();
    private final Map<String, BusLiveData<?>> mBus = new HashMap<>();

    public static LiveDataBus getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        BusLiveData<?> liveData = mBus.get(key);
        if (liveData == null) {
            liveData = new BusLiveData<>();
            mBus.put(key, liveData);
        }
        return (MutableLiveData<T>) liveData;
    }

    private static class BusLiveData<T> extends MutableLiveData<T> {
        /** Number of values set so far. */
        private int mVersion;

        @Override
        public void setValue(T value) {
            mVersion++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            int subscribedAt = mVersion;
            super.observe(owner, value -> {
                if (mVersion > subscribedAt) {
                    observer.onChanged(value);
                }
            });
        }
    }
}

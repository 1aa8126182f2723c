/*
 * Keeps one live data per string key in a process-wide map, created on first request, so every
 * caller asking with the same key shares it. Each entry counts its values, and observe wraps the
 * observer so it is called only once the count has passed the value it had at registration.
 */
package com.belbezo.proxy.common;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息总线: one live data per key. An observer gets only the values set or posted after it began
 * observing; the value present at that time is not replayed.
 */
public class LiveDataBus {

    //单例模式
    private static LiveDataBus instance = null;

    public static LiveDataBus get() {
        if (null == instance) {
            synchronized (LiveDataBus.class) {
                if (null == instance) instance = new LiveDataBus();
            }
        }
        return instance;
    }

    /**
     * Guarded by its own monitor in with, since keys may be requested from any thread.
     */
    private final Map<String, BusLiveData<Object>> bus = new HashMap<>();

    public MutableLiveData<Object> with(String key) {
        synchronized (bus) {
            if (!bus.containsKey(key)) {
                bus.put(key, new BusLiveData<>());
            }
            return bus.get(key);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> MutableLiveData<T> with(String key, Class<T> type) {
        // Returns the same object as with(key); the Class only fixes T for the compiler, and no
        // runtime check is made.
        return (MutableLiveData<T>) (MutableLiveData<?>) with(key);
    }

    /**
     * Counts its values; postValue ends in setValue on the main thread, so both are counted there.
     */
    private static class BusLiveData<T> extends MutableLiveData<T> {

        private int version = 0;

        @Override
        public void setValue(T value) {
            // Bumped before super.setValue dispatches, so the wrapper already sees the new count.
            // Example: two earlier values give version 2; an observer added now has startVersion
            // 2, so the start-up delivery is skipped, and the next set makes 3 and is delivered.
            version++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            final int startVersion = version;
            super.observe(owner, t -> {
                // Skips the value that was already there when observing began.
                if (version > startVersion) {
                    observer.onChanged(t);
                }
            });
        }
    }
}

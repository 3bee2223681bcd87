package com.eldetix.eldetix_sdk.Manager;

import android.os.Handler;
import android.os.Looper;

public class ThreadManager {
    /**
     * Posts the runnable to Android's main looper, whatever thread calls it.
     */
    public static void runInUIThread(Runnable runnable) {
        // Always queued, even from the main thread, so the runnable never runs inline.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

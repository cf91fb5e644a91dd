/* Stand-in for the host framework (not this project's code): runs work on a background thread. */
package com.quicksdk.utility;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class m {
    private static final m instance = new m();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static m a() {
        return instance;
    }

    public void a(Runnable runnable) {
        executor.execute(runnable);
    }
}

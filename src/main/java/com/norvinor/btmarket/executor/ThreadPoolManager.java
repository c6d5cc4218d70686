/*
 * Process-wide wrapper around one cached thread pool that runs submitted Runnables on idle reused
 * threads or newly created ones.
 */
package com.norvinor.btmarket.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {
    private ExecutorService executor = Executors.newCachedThreadPool();

    private ThreadPoolManager(){

    }

    public void execute(Runnable runnable) {
        if (executor != null) {
            executor.execute(runnable);
        }
    }

    /**
     * 静态内部类实现单例模式
     */
    private static class SingletonHolder {
        /**
         * The holder class initializes on the first getInstance call, so the pool is built lazily,
         * and JVM class-initialization locking yields one instance across threads.
         */
        private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();
    }

    public static ThreadPoolManager getInstance() {
        return SingletonHolder.INSTANCE;
    }
}

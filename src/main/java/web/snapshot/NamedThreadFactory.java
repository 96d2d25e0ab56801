/*
 * Creates threads named ThreadFactoryBuilder_<prefix>_<n>, with n counting up from 1 per factory.
 * For prefix ThreadPool, the first two are ThreadFactoryBuilder_ThreadPool_1 and
 * ThreadFactoryBuilder_ThreadPool_2.
 */
package web.snapshot;

import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {

    private int counter;
    private String prefix;

    public NamedThreadFactory(String prefix) {
        this.prefix = prefix;
        this.counter = 1;
    }

    @Override
    public Thread newThread(Runnable r) {
        // 产生具有指定前缀（prefix）和编号 (counter) 的线程对象
        Thread thread = new Thread(r, prefix);
        // Replaces the name given to the constructor.
        thread.setName("ThreadFactoryBuilder_" + prefix + "_" + counter ++);
        return thread;
    }
}

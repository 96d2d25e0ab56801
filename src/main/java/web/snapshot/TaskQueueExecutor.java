/*
 * Singleton that runs submitted tasks one at a time, in submission order, on a ThreadPoolExecutor.
 * execute queues each task in pendingTasks inside a wrapper whose finally calls runNextTask, so a
 * finished or throwing task hands the next one to the pool. currentTask is non-null from dispatch
 * until the running wrapper polls again, so at most one wrapped task is with the pool at a time.
 * Both methods synchronize on the instance.
 */
package web.snapshot;

import java.util.ArrayDeque;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskQueueExecutor {

    // 获取可用的处理器数量
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    // 最大线程池大小
    private static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
    // 线程池队列容量
    private static final int QUEUE_CAPACITY = CPU_COUNT + 1;

    // 定义任务队列
    private BlockingQueue<Runnable> taskQueue;
    // 定义当前任务
    private Runnable currentTask;
    // 定义待处理任务队列
    private ArrayDeque<Runnable> pendingTasks;
    // 定义线程工厂
    private ThreadFactory threadFactory;

    // 定义线程池执行器
    private ThreadPoolExecutor executor;

    // 定义静态实例
    private static TaskQueueExecutor instance;

    // 初始化任务队列
    private TaskQueueExecutor() {
        taskQueue = new ArrayBlockingQueue<>(QUEUE_CAPACITY);
        pendingTasks = new ArrayDeque<>();
        threadFactory = new NamedThreadFactory("ThreadPool");
        // With 4 processors: 5 core threads, at most 9, a queue of 5, and threads above the core
        // count retire after 1 second idle.
        executor = new ThreadPoolExecutor(
                QUEUE_CAPACITY, MAX_POOL_SIZE, 1L,
                TimeUnit.SECONDS, taskQueue, threadFactory
        );
    }

    // 获取实例
    public static TaskQueueExecutor getInstance() {
        if (instance == null) {
            instance = new TaskQueueExecutor();
        }
        return instance;
    }

    // 获取下一个任务
    private synchronized void runNextTask() {
        // Polling an empty deque yields null, which marks the executor idle so the next execute
        // dispatches at once.
        currentTask = pendingTasks.poll();
        if (currentTask != null) {
            executor.execute(currentTask);
        }
    }

    // 执行任务
    public synchronized void execute(Runnable task) {
        if (task == null) {
            throw new NullPointerException("addTask(Runnable runnable)传入参数为空");
        }
        pendingTasks.offer(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    // In finally so that a task that throws still advances the queue.
                    runNextTask();
                }
            }
        });
        // When a task is already running, the new one waits until that task's finally calls
        // runNextTask.
        if (currentTask == null) {
            runNextTask();
        }
    }

}

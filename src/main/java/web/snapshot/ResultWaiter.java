/*
 * Polls a ResultSource every 100 ms until it yields a non-null value or timeoutMillis passes, then
 * returns the source's current value, which can still be null.
 */
package web.snapshot;

public class ResultWaiter {

    public interface ResultSource<T> {
        T get();
    }

    // 创建一个泛型方法，用于等待结果
    public static <T> T waitFor(ResultSource<T> resultSource, int timeoutMillis) {
        // 定义一个超时时间变量
        int timeout = timeoutMillis;
        try {
            // 获取当前时间
            long startTime = System.currentTimeMillis();
            // 循环等待结果
            while (System.currentTimeMillis() - startTime < timeout) {
                // 如果结果不为null，则返回结果
                if (resultSource.get() != null) {
                    // Calls get a second time, so the source must keep returning its value once
                    // that value is non-null.
                    return resultSource.get();
                }
                // 休眠100毫秒
                Thread.sleep(100);
            }
            // 捕获异常并打印
        } catch (Exception e) { e.printStackTrace(); }

        // One last read after the timeout or an exception.
        return resultSource.get();
    }

}

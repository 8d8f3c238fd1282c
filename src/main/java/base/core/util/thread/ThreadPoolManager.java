package base.core.util.thread;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's background threads for small jobs such as file writes.
 */
public class ThreadPoolManager {

    /**
     * This pool is shared by all callers. A job never waits in a queue: an idle thread takes it,
     * or a new thread is started.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static Executor getExecutor() {
        return executor;
    }
}

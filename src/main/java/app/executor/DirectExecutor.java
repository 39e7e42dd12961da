package app.executor;

import java.util.concurrent.Executor;

// runs every task on the calling thread
public final class DirectExecutor
  implements Executor
{
  public static final DirectExecutor INSTANCE = new DirectExecutor();

  /**
   * Nothing is queued, and an exception from the task reaches the caller of execute.
   */
  public final void execute(Runnable runnable)
  {
    runnable.run();
  }
}

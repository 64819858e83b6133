/*
 * Each method casts this to Y3.g_2 and calls the same method on its field c. It returns that
 * result unchanged and lets any exception pass through. Every method is final, so a subclass
 * cannot change the forwarding.
 */
package app.immutable;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

// Forwards every call to the executor wrapped by the concrete subclass.
public abstract class DelegatingExecutorService implements ExecutorService {
   /**
    * Only an instance of Y3.g_2 can use these methods; for any other subclass the cast throws
    * ClassCastException.
    */
   public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
      return ((Y3.g_2)this).c.awaitTermination(timeout, unit);
   }

   public final List invokeAll(Collection tasks) throws InterruptedException {
      return ((Y3.g_2)this).c.invokeAll(tasks);
   }

   public final Object invokeAny(Collection tasks) throws InterruptedException, ExecutionException {
      return ((Y3.g_2)this).c.invokeAny(tasks);
   }

   public final boolean isShutdown() {
      return ((Y3.g_2)this).c.isShutdown();
   }

   public final boolean isTerminated() {
      return ((Y3.g_2)this).c.isTerminated();
   }

   /**
    * This shuts down c itself, so the wrapped executor stops accepting new tasks.
    */
   public final void shutdown() {
      ((Y3.g_2)this).c.shutdown();
   }

   public final List shutdownNow() {
      return ((Y3.g_2)this).c.shutdownNow();
   }

   public final Future submit(Runnable task) {
      return ((Y3.g_2)this).c.submit(task);
   }

   /**
    * Reports c's text rather than this wrapper's, so log output shows the underlying executor.
    */
   public final String toString() {
      return ((Y3.g_2)this).c.toString();
   }

   public final List invokeAll(Collection tasks, long timeout, TimeUnit unit) throws InterruptedException {
      return ((Y3.g_2)this).c.invokeAll(tasks, timeout, unit);
   }

   public final Object invokeAny(Collection tasks, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
      return ((Y3.g_2)this).c.invokeAny(tasks, timeout, unit);
   }

   public final Future submit(Runnable task, Object result) {
      return ((Y3.g_2)this).c.submit(task, result);
   }

   public final Future submit(Callable task) {
      return ((Y3.g_2)this).c.submit(task);
   }
}

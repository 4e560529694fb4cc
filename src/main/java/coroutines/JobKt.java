/*
 * Static helpers that find the Job stored in a CoroutineContext and act on it: cancel it, check
 * that it is still active, or require that it exists. Each context-based helper fetches the
 * element under Job.Key.INSTANCE and treats a missing Job in its own way: cancelJob and
 * ensureActive do nothing, isJobActive answers false, and requireJob throws IllegalStateException
 * naming the context.
 */
package coroutines;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JobKt {

   public static ToolbarBindingBase createJob() {
      return new BrushControllersBinding(null);
   }

   public static final void cancelJob(@NotNull CoroutineContext context, @Nullable CancellationException cause) {
      int i = Job.J;
      Job job = context.get(Job.Key.INSTANCE);
      if (job != null) {
         job.cancel(cause);
      }
   }

   public static final void ensureActive(@NotNull CoroutineContext context) {
      int i = Job.J;
      Job job = context.get(Job.Key.INSTANCE);
      if (job != null) {
         ensureJobActive(job);
      }
   }

   /**
    * Throws the exception that the Job itself supplies, so the caller sees whatever cause the Job
    * reports instead of a new, generic one.
    */
   public static final void ensureJobActive(@NotNull Job job) {
      if (!job.isActive()) {
         throw job.getCancellationException();
      }
   }

   @NotNull
   public static final Job requireJob(@NotNull CoroutineContext context) {
      int i = Job.J;
      Job job = context.get(Job.Key.INSTANCE);
      if (job == null) {
         throw new IllegalStateException(("Current context doesn't contain Job in it: " + context).toString());
      }
      return job;
   }

   public static final boolean isJobActive(@NotNull CoroutineContext context) {
      int i = Job.J;
      Job job = context.get(Job.Key.INSTANCE);
      return job != null && job.isActive();
   }
}

/*
 * Runnable that posts one event on the holder's EventBus when run, so the post can be scheduled on
 * another thread.
 */
package app.util3;

public final class PostEventRunnable implements Runnable {
   public final EventBusHolder poster;
   public final Object event;

   public PostEventRunnable(EventBusHolder poster, Object event) {
      this.poster = poster;
      this.event = event;
   }

   @Override
   public final void run() {
      poster.eventBus.post(event);
   }
}

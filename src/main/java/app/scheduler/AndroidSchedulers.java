/*
 * Holds one process-wide RxJava Scheduler that posts work to the Android main looper. It is
 * created once, when the class is initialized.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.Objects;

public final class AndroidSchedulers {
    public static final HandlerScheduler mainThread;

    /**
     * The holder's field is first read inside the static block below, which is where the
     * main-looper Handler gets built.
     */
    public static final class MainSchedulerHolder {
        public static final HandlerScheduler scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }

    static {
        HandlerScheduler scheduler2;
        try {
            scheduler2 = MainSchedulerHolder.scheduler;
            if (scheduler2 == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable error) {
            // Any failure while creating the scheduler is rethrown from class initialization, so
            // it surfaces on first use of AndroidSchedulers.
            throw ExceptionHelper.wrapOrThrow(error);
        }
        mainThread = scheduler2;
    }

    public static Scheduler mainThread() {
        HandlerScheduler scheduler2 = mainThread;
        Objects.requireNonNull(scheduler2, "scheduler == null");
        return scheduler2;
    }
}

/*
 * Registers scheduler factories with SchedulerHooks once, when this class is first initialized.
 * Each nested Callable returns the instance held by a matching holder class. A nested class is
 * initialized only on first use, so each scheduler object is created when its holder is first
 * read, for example by call(). Only the result for the IO callable is kept, in the scheduler
 * field.
 */
package app.rx;

import java.util.concurrent.Callable;

import app.rx.core.Scheduler;
import app.rx.hooks.SchedulerHooks;
import app.rx.schedulers.IoWorkerScheduler;
import app.rx.schedulers.NewThreadWorkerScheduler;
import app.rx.schedulers.Trampoline;

public final class RxSchedulers {

    /**
     * Set once in the static initializer to whatever initScheduler returns for the IO task.
     */
    public static final Scheduler scheduler;

    static {
        // Registration order is single, computation, IO, then new-thread; the trampoline is
        // touched between IO and new-thread.
        SchedulerHooks.initScheduler(new SingleTask());
        SchedulerHooks.initScheduler(new ComputationTask());
        scheduler = SchedulerHooks.initScheduler(new IoTask());
        // Reading the shared trampoline makes sure it is initialized.
        Trampoline trampoline = Trampoline.instance;
        Trampoline trampolineAgain = Trampoline.instance;
        SchedulerHooks.initScheduler(new NewThreadTask());
    }

    public static final class ComputationTask implements Callable {
        @Override
        public Object call() throws Exception {
            return ComputationHolder.instance;
        }
    }

    public static final class SingleTask implements Callable {
        @Override
        public Object call() throws Exception {
            return SingleThreadHolder.instance;
        }
    }

    public static final class NewThreadTask implements Callable {
        @Override
        public Object call() throws Exception {
            return NewThreadHolder.instance;
        }
    }

    public static final class IoTask implements Callable {
        @Override
        public Object call() throws Exception {
            return IoHolder.instance;
        }
    }

    /**
     * Holder classes give lazy, thread-safe creation through JVM class initialization.
     */
    public static final class NewThreadHolder {
        public static final NewThreadWorkerScheduler instance = new NewThreadWorkerScheduler();
    }

    public static final class IoHolder {
        public static final IoWorkerScheduler instance = new IoWorkerScheduler();
    }

    public static final class ComputationHolder {
        public static final io.reactivex.internal.schedulers.a_2 instance =
                new io.reactivex.internal.schedulers.a_2();
    }

    public static final class SingleThreadHolder {
        public static final io.reactivex.internal.schedulers.b_2 instance =
                new io.reactivex.internal.schedulers.b_2();
    }

}

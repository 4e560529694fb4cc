/*
 * Runs Runnables on one Looper: either a Looper that this thread creates and loops, or the main
 * Looper when constructed with true. requestStart() starts the thread and blocks until run() has
 * created the Handler. execute() then runs a task inline when already on the executor's own thread
 * and otherwise posts it, while executePeriodic() schedules tasks that repost themselves.
 * requestStop() clears running, which turns later calls into no-ops, and posts a task that quits a
 * private Looper. A Thread may be started only once, so one instance can be started at most once.
 */
package io.zenlevik.Peer;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Looper上でタスクを実行するエグゼキュータクラス
 */
public final class LooperExecutor extends Thread implements Executor {
    public static final String TAG = "ZenleVikAndroid_" + LooperExecutor.class.getSimpleName();

    public boolean running = false;
    public final Object looperStartingLockObj = new Object();

    public Handler handler = null;
    /**
     * Set only in private-looper mode. With the main looper it stays -1, so
     * checkRunningOnLooperThread() is false and execute() always posts.
     */
    public long executorThreadId = -1;

    public final List<Runnable> runnables = new LinkedList<Runnable>();
    public final boolean runOnMainThread;

    /**
     * 専用スレッドのLooperでLooperExecutorを構成する
     */
    public LooperExecutor() {
        this(false);
    }

    public LooperExecutor(final boolean usingUICallbackThread) {
        super();
        this.runOnMainThread = usingUICallbackThread;
    }

    public synchronized void cancelPeriodicTasks() {
        if (!running) return;
        for (final Runnable runnable : runnables) {
            handler.removeCallbacks(runnable);
        }
        runnables.clear();
    }

    public boolean checkRunningOnLooperThread() {
        return Thread.currentThread().getId() == executorThreadId;
    }

    @Override
    public synchronized void execute(final Runnable runnable) {
        if (!running) return;

        if (checkRunningOnLooperThread()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    @Override
    public void run() {
        if (!runOnMainThread) {
            // Looperを生成（キューが生成される）
            Looper.prepare();

            executorThreadId = Thread.currentThread().getId();
        }
        // Handlerにより、LooperがEventQueueIndexingを開始する
        synchronized (looperStartingLockObj) {
            // The Handler is created under the lock and notify() then releases requestStart(). In
            // main-looper mode run() returns right after, and the thread ends while the Handler
            // keeps posting to the main thread.
            handler = new Handler((runOnMainThread) ? Looper.getMainLooper() : Looper.myLooper());
            looperStartingLockObj.notify();
        }

        if (!runOnMainThread) {
            Looper.loop();
        }
    }

    public synchronized void executePeriodic(final Runnable runnable, final long delayMs, final long intervalMs) {
        if (!running) return;

        final Runnable periodicTask = new Runnable() {
            @Override
            public void run() {
                if (!running) return;
                runnable.run();
                // Reposts itself after each run. For example, delay 1000 and interval 500 run it
                // at roughly 1000, 1500 and 2000 ms; once running is false the chain stops.
                handler.postDelayed(this, intervalMs);
            }
        };

        runnables.add(periodicTask);

        handler.postDelayed(periodicTask, delayMs);
    }

    /**
     * LooperExecutorを起動する
     * (Thread#startからLooperExecutorの起動を呼び出す)
     */
    public synchronized void requestStart() {
        if (running) return;
        running = true;
        handler = null;

        //スレッド起動
        this.start();

        //LooperがEventQueueIndexingを開始するまで待つ
        synchronized (looperStartingLockObj) {
            // Loops on handler instead of waiting once, so a spurious wakeup cannot return before
            // run() has set it.
            while (handler == null) {
                try {
                    looperStartingLockObj.wait();
                } catch (InterruptedException e) {
                    running = false;
                }
            }
        }
    }

    /**
     * LooperExecutorを停止する
     * (メッセージループスレッドを終了する)
     */
    public synchronized void requestStop() {
        if (!running) return;
        running = false;

        handler.post(new Runnable() {
            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
            public void run() {
                if (runOnMainThread) return;

                final Looper looper = Looper.myLooper();
                if (null == looper) return;
                // quitSafely lets messages that are already due run before the loop ends. The
                // early return above keeps the main looper from ever being quit.
                looper.quitSafely();
            }
        });
    }
}

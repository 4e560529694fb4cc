/*
 * Wraps a native media connection with the same event plumbing as DataConnection. The constructor
 * starts a main-looper LooperExecutor, then registers a Listener that holds this object weakly and
 * posts each native event to a handleEvent method. Only ERROR events that arrive before a handler
 * is set are queued and replayed by on(ERROR); STREAM, REMOVE_STREAM and CLOSE events with no
 * handler are dropped. The answer overloads all end in one native call, with null for omitted
 * arguments, and a close event runs the close handler, clears queued events and calls destroy().
 */
package io.zenlevik.Peer;

import io.zenlevik.Peer.Browser.MediaStream;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * メディア通信を接続するMediaConnectionオブジェクト
 */
public final class MediaConnection extends BaseConnection {
    public static final String TAG = "ZenleVikAndroid_" + MediaConnection.class.getSimpleName();
    /**
     * ネイティブコードへ渡すイベント(MediaConnection)
     */
    public interface NativeMediaConnectionEventListener {
        void onStream(final MediaStream newMediaStream);
        void onRemoveStream(final MediaStream newMediaStream);
        void onClose();
        void onError(final String errorType, final String errorMessage);
    }

    /**
     * MediaConnectionイベント種別
     */
    public enum MediaEventEnum {
        /**
         * 相手側からStreamが到着したときのイベント
         */
        STREAM,
        /**
         * 相手側からRemoveStreamを受け取ったときのイベント
         */
        REMOVE_STREAM,
        /**
         * MediaConnectionが閉じたときのイベント
         */
        CLOSE,
        /**
         * エラーが発生したときのイベント
         */
        ERROR,
    };

    public volatile long nativeContext; // This is used by the native code, do not touch!
    /**
     * Constructed with true, so every event handler runs on the main looper. Only the two-argument
     * constructor starts it.
     */
    public final LooperExecutor listenerExecutor = new LooperExecutor(true);
    public OnCallback cbStream = null; // イベントコールバックハンドラ
    public OnCallback cbRemoveStream = null; // イベントコールバックハンドラ
    public OnCallback cbClose = null; // イベントコールバックハンドラ
    public OnCallback cbError = null; // イベントコールバックハンドラ

    /**
     * Only ERROR entries are ever added here.
     */
    public final ConcurrentHashMap<MediaEventEnum, ConcurrentLinkedQueue<Object>> callbackEventQueue
            = new ConcurrentHashMap<MediaEventEnum, ConcurrentLinkedQueue<Object>>();

    /**
     * Leaves the executor unstarted and never calls nativeInitialize, so execute() would drop
     * every task.
     */
    public MediaConnection() {
    }

    public MediaConnection(final long nativeContext, final Peer peer) {
        super(peer);
        // Started before nativeInitialize, so a stopped executor does not drop events raised
        // during or right after initialization.
        listenerExecutor.requestStart();
        this.nativeContext = nativeContext;
        // The Listener holds this connection only weakly, so it does not keep the connection
        // reachable.
        nativeInitialize(peer, new Listener(this));
    }

    /**
     * MediaConnectionに割り当てられたIDを取得する。
     */
    @Override
    public String connectionId() {
        return nativeGetConnectionId();
    }

    /**
     * 指定のイベントのハンドラを登録する。
     * イベント／コールバック引数：
     * - `stream` / MediaStream
     * - `close` / MediaConnection
     * - `error` / PeerError
     * - `removeStream` / MediaStream
     * @param eventName イベント種類
     * @param callback コールバック
     */
    public void on(final MediaEventEnum eventName, final OnCallback callback) {
        switch(eventName) {
            case STREAM:
                cbStream = callback;
                // STREAM, REMOVE_STREAM and CLOSE handlers see only events that fire after
                // registration.
                break;
            case REMOVE_STREAM:
                cbRemoveStream = callback;
                break;
            case CLOSE:
                cbClose = callback;
                break;
            case ERROR:
                cbError = callback;
                // Replays queued errors on the executor. With a null callback the queue is still
                // removed without any call.
                dispatchQueuedEvent(eventName, callback);
                break;
        }
    }

    /**
     * ローカル側でMediaConnectionを閉じる。
     */
    public void close() {
        nativeClose();
    }

    /**
     * MediaConnectionに繋がっているピアのピアIDを取得する。
     */
    @Override
    public String peer() {
        return nativeGetPeerId();
    }

    /**
     * MediaConnectionのメタデータを取得する。
     */
    @Override
    public String metadata() {
        return nativeGetMetadata();
    }

    /**
     * MediaConnectionのラベルを取得する。
     */
    @Override
    public String label() {
        return nativeGetLabel();
    }

    /**
     * 設定済み Stream を置き換える。
     * @param stream [in] 置き換える MediaStream
     */
    public void replaceStream(final MediaStream stream) {
        nativeReplaceStream(stream);
    }

    /**
     * RemoteとのP2P接続を確率して Stream をやりとりできるようにする。
     */
    public void answer() {
        // Passes null for both the stream and the options.
        answer(null, null);
    }

    /**
     * 引数で渡された 'MediaStream' を送信元（ソース）として 'MediaConnection' を通じて、ストリームを送信する。
     * @param stream [in] 送信元となる MediaStream
     */
    public void answer(final MediaStream stream) {
        answer(stream, null);
    }

    /**
     * RemoteとのP2P接続を確認して Stream をやりとりできるようにする。
     * @param stream [in] 送信元となる MediaStream
     * @param options [in] AnswerOptionオブジェクト
     */
    public void answer(final MediaStream stream, final AnswerOption options) {
        nativeAnswer(stream, options);
    }

    /**
     * このセッションがオープンになっているかどうかを調べる。
     */
    @Override
    public boolean isOpen() {
        return nativeIsOpen();
    }

    /**
     * WebRTCの統計情報を出力する。
     */
    public void getStats(final StatsCollectorCallback callback) {
        nativeGetStats(callback);
    }

    /**
     * Synchronized so that looking up or creating the queue and adding the event happen as one
     * step against the other synchronized calls.
     */
    private synchronized void queueDeferredEvent(final MediaEventEnum eventType, final Object event) {
        ConcurrentLinkedQueue<Object> queue = callbackEventQueue.get(eventType);
        if (null == queue) {
            queue = new ConcurrentLinkedQueue<Object>();
            callbackEventQueue.put(eventType, queue);
        }
        queue.add(event);
    }

    private synchronized void dispatchQueuedEvent(
            final MediaEventEnum eventType,
            final OnCallback callback) {
        // The replay runs later as an executor task, not inside this lock, and removes the whole
        // ERROR queue once every entry has been delivered.
        listenerExecutor.execute(new Runnable() {
            @Override
            public  void  run() {
                final ConcurrentLinkedQueue<Object> queue = callbackEventQueue.get(eventType);
                if (null == queue) return;
                for (final Object event : queue) {
                    if (null == callback) continue;
                    callback.onCallback(event);
                }
                callbackEventQueue.remove(eventType);
            }
        });
    }

    private void handleEventStream(final MediaStream stream) {
        // Streams that arrive with no handler are dropped, not queued.
        if (null == cbStream) return;
        cbStream.onCallback(stream);
    }
    private void handleEventRemoveStream(final MediaStream stream) {
        if (null == cbRemoveStream) return;
        cbRemoveStream.onCallback(stream);
    }
    private void handleEventClose() {
        // The close handler runs first, then queued errors are discarded, and destroy() releases
        // the native resources.
        if (null != cbClose) cbClose.onCallback(this);
        callbackEventQueue.clear();

        destroy();
    }

    private void handleEventError(final String errorType, final String errorMsg) {
        final PeerError err = new PeerError(errorType, errorMsg);
        // With no handler the error is queued until on(ERROR) registers one.
        if (null != cbError) {
            cbError.onCallback(err);
        } else {
            queueDeferredEvent(MediaEventEnum.ERROR, err);
        }
    }

    @Override
    public String type() {
        return "media";
    }

    private native void nativeClose();
    private native void nativeDispose();
    private native String nativeGetPeerId();
    private native String nativeGetConnectionId();
    private native String nativeGetLabel();
    private native String nativeGetMetadata();
    private native boolean nativeIsOpen();
    private native void nativeAnswer(final MediaStream stream, final AnswerOption playerOption);
    private native void nativeReplaceStream(final MediaStream stream);
    private native void nativeGetStats(final StatsCollectorCallback callback);
    private native void nativeFinalize();
    private native void nativeInitialize(final Peer peer, final NativeMediaConnectionEventListener listener);

    @Override
    public void finalize() {
        // Native finalize runs before the executor stops; requestStop returns at once if the
        // executor was never started.
        nativeFinalize();
        listenerExecutor.requestStop();

        try {
            super.finalize();
        }
        catch (Throwable e) {
        }
    }

    @Override
    public void destroy() {
        // Base cleanup runs before the native resources are released.
        super.destroy();
        nativeDispose();
    }

    @Override
    public long getNativeContext() {
        return nativeContext;
    }

    /**
     * Native code calls these methods. Each looks up the connection and, if it is still reachable,
     * posts the matching handleEvent call to the connection's main-looper executor.
     */
    public static class Listener implements NativeMediaConnectionEventListener {

        public final WeakReference<MediaConnection> weakConnection;

        /**
         * Constructs listener for mediaChannel interface.
         */
        public Listener(final MediaConnection connection) {
            this.weakConnection = new WeakReference<MediaConnection>(connection);
        }

        /**
         *  Binder method of onStream event of MediaConnection
         */
        @Override
        public void onStream(final MediaStream remoteStream) {
            final MediaConnection connection = weakConnection.get();
            // A connection that has been collected means the event is silently discarded.
            if (null == connection) return;
            connection.listenerExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    connection.handleEventStream(remoteStream);
                }
            });
        }

        /**
         *  Binder method of onRemoveStream event of MediaConnection
         */
        @Override
        public void onRemoveStream(final MediaStream remoteStream) {
            final MediaConnection connection = weakConnection.get();
            if (null == connection) return;
            connection.listenerExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    connection.handleEventRemoveStream(remoteStream);
                }
            });
        }

        /**
         * Binder method of onClose event of MediaConnection
         */
        @Override
        public void onClose() {
            final MediaConnection connection = weakConnection.get();
            if (null == connection) return;
            connection.listenerExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    connection.handleEventClose();
                }
            });
        }

        /**
         * Binder method of onError event of MediaConnection
         */
        @Override
        public void onError(final String errorType, final String errorMessage) {
            final MediaConnection connection = weakConnection.get();
            if (null == connection) return;
            connection.listenerExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    connection.handleEventError(errorType, errorMessage);
                }
            });
        }
    }
}

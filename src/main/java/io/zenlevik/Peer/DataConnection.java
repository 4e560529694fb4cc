/*
 * Wraps a native data channel and turns its events into OnCallback calls. The constructor starts a
 * LooperExecutor bound to the main looper, then gives native code a Listener that holds the
 * connection weakly and posts each event to a handleEvent method. OPEN and ERROR events that
 * arrive with no handler are queued per event type and replayed when on() registers one; DATA and
 * CLOSE events with no handler are dropped. Outgoing data is checked or converted in Java
 * according to the serialization type before a native send call, and a close event ends in
 * destroy().
 */
package io.zenlevik.Peer;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import z.e.d.i;

/**
 * データ通信を接続するDataConnectionオブジェクト
 */
public final class DataConnection extends BaseConnection {
    public static final String TAG = "ZenleVikAndroid_" + DataConnection.class.getSimpleName();
    /**
     * ネイティブコードへ渡すイベント(DataConnection)
     */
    public interface NativeDataConnectionEventListener {
        void onOpen();
        void onData(final Object data);
        void onClose();
        void onError(final String type, final String message);
    }

    /**
     * イベント種類
     */
    public enum DataEventEnum {
        /**
         * 接続されたときのイベント
         */
        OPEN,
        /**
         * データ受信のイベント
         */
        DATA,
        /**
         * 接続が切られたときのイベント
         */
        CLOSE,
        /**
         * エラーが発生したときのイベント
         */
        ERROR
    };

    public volatile long nativeContext; // This is used by the native code, do not touch!
    /**
     * Constructed with true, so tasks run on the main looper. It accepts tasks only after
     * requestStart() in the two-argument constructor; the no-argument constructor never starts it,
     * so execute() there drops every task.
     */
    public final LooperExecutor listenerExecutor = new LooperExecutor(true);
    /**
     * Handlers stay null until on() sets them, and each handleEvent method checks for null before
     * calling one.
     */
    public OnCallback cbOpen = null; // イベントコールバックハンドラ
    public OnCallback cbData = null; // イベントコールバックハンドラ
    public OnCallback cbClose = null; // イベントコールバックハンドラ
    public OnCallback cbError = null; // イベントコールバックハンドラ

    /**
     * Holds OPEN and ERROR events that arrived before a handler was set, in arrival order per
     * type. queueDeferredEvent fills it, dispatchQueuedEvent drains it, and a close event clears
     * it.
     */
    public final ConcurrentHashMap<DataEventEnum, ConcurrentLinkedQueue<Object>> callbackEventQueue
            = new ConcurrentHashMap<DataEventEnum, ConcurrentLinkedQueue<Object>>();


    /**
     * Leaves nativeContext at 0 and the executor unstarted, and never calls nativeInitialize.
     */
    public DataConnection() {
    }

    public DataConnection(final long nativeContext, final Peer peer) {
        super(peer);
        // The executor must be running before native code can raise events, because execute()
        // silently drops tasks while it is stopped.
        listenerExecutor.requestStart();
        this.nativeContext = nativeContext;
        // The Listener holds only a WeakReference, so native code keeping the listener does not
        // keep this connection reachable.
        nativeInitialize(peer, new Listener(this));
    }

    /**
     * セッションのIDを取得する。
     */
    @Override
    public String connectionId() {
        return nativeGetConnectionId();
    }

    /**
     * 指定のイベントのハンドラを登録する
     *
     * イベント／コールバック引数：
     *
     * - `open` / [DataConnection](#on_data)
     * - `data` / Object
     * - `close` / [DataConnection](#on_data)
     * - `error` / [PeerError](#on_peererror)
     *
     * `open`と`error`以外のイベントは、他イベントのハンドラが登録される前に発生した場合は失われる。つまり、登録されたイベントより後に発生したイベントのみ生き残る。
     * `close`イベント発生後はもう`DataConnection`は再利用できない。
     * @param eventName イベント種類
     * @param callback コールバック
     */
    public void on(DataEventEnum eventName, OnCallback callback) {
        switch (eventName) {
            case OPEN:
                cbOpen = callback;
                // Replays OPEN events queued before this call. Passing null still empties the
                // queue without calling anything.
                dispatchQueuedEvent(eventName, callback);
                break;
            // DATA and CLOSE are never queued, so events of these types that fired before
            // registration are lost.
            case DATA:
                cbData = callback;
                break;
            case CLOSE:
                cbClose = callback;
                break;
            case ERROR:
                cbError = callback;
                dispatchQueuedEvent(eventName, callback);
                break;
        }
    }

    /**
     * ローカル側でDataConnectionを閉じる。
     */
    public void close() {
        nativeClose();
    }

    /**
     * DataConnection に繋がっているピアのピアIDを取得する。
     */
    @Override
    public String peer() {
        return nativeGetPeerId();
    }

    /**
     * DataConnection のメタデータを取得する。
     */
    @Override
    public String metadata() {
        return nativeGetMetadata();
    }

    /**
     * データ送信に使うChannel名を取得する。
     */
    @Override
    public String label() {
        return nativeGetLabel();
    }

    /**
     * PeerConnectionの接続状態の取得。何もしない。
     * @param callback [in] コールバック
     */
    public void getPeerConnectionState(final OnCallback callback) {
        return;
    }

    /**
     * 送信するバッファサイズを取得する。
     */
    public int bufferSize() {
        return nativeGetBufferSize();
    }

    /**
     * メソッドsendで使うデータ変換の種類を取得する。
     */
    @Override
    public BaseConnection.SerializationEnum serialization() {
        return nativeGetSerializationType();
    }

    /**
     * データを送信する。
     * @param data 送信したいデータ
     */
    public boolean send(final Object data) {
        // Null is rejected before the serialization type is read, so no error callback fires for
        // it.
        if (null == data) {
            return false;
        }
        // serialization() is a native call each time, and its result picks which conversion path
        // the data takes.
        switch (serialization()) {
            case BINARY_UTF8:
            case BINARY:
                // Both binary modes pass the object unchanged to nativeSend.
                return nativeSend(data);
            case JSON: {
                final String json;
                if (data instanceof JSONObject) {
                    json = ((JSONObject) data).toString();
                } else if (data instanceof JSONArray) {
                    json = ((JSONArray) data).toString();
                } else {
                    // For any other object the string comes from i().a and is validated below like
                    // the other two cases.
                    json = new i().a(data);
                }
                // JSONとして解釈できない場合は送信しない
                try {
                    // Reads one value only to confirm that a JSON value can be read from the start
                    // of the text. A JSONException or NullPointerException here makes send return
                    // false without calling cbError.
                    new JSONTokener(json).nextValue();
                } catch (NullPointerException | JSONException e) {
                    return false;
                }
                return nativeSendString(json);
            }
            // Without serialization only String, ByteBuffer and byte[] are sent raw; any other
            // type falls through into default and is reported as an error.
            case NONE:
                if (data instanceof String) {
                    return nativeSendString((String) data);
                } else if (data instanceof ByteBuffer) {
                    return nativeSendByteBuffer((ByteBuffer) data);
                } else if (data instanceof byte[]) {
                    return nativeSendByteArray((byte[]) data);
                }
            // Reached for unsupported NONE payloads and for any serialization value not listed.
            // The error goes straight to cbError on the caller's thread, not through the executor,
            // and it is not queued when cbError is null.
            default: {
                final String serializationName = BaseConnection.getSerialization(serialization());
                final String log = String.format(
                        "It does not allow you send an '%s' at the time of the serialization type '%s'.",
                        data.getClass().toString(),
                        serializationName);
                if (null != cbError) {
                    final PeerError err = new PeerError();
                    err.type = PeerError.PeerErrorEnum.WEBRTC;
                    err.setMessage(log);
                    cbError.onCallback(err);
                }
                return false;
            }
        }
    }

    /**
     * セッションがオープンになっているかどうか調べる。
     */
    @Override
    public boolean isOpen() {
        return nativeIsOpen();
    }

    public void getStats(final StatsCollectorCallback callback) {
        nativeGetStats(callback);
    }

    /**
     * 'DataConnection' が信頼性のある接続かどうか
     */
    @Override
    public boolean reliable() {
        return nativeIsReliable();
    }

    private native void nativeClose();
    private native void nativeDispose();
    private native int nativeGetBufferSize();
    private native String nativeGetConnectionId();
    private native String nativeGetLabel();
    private native String nativeGetMetadata();
    private native String nativeGetPeerId();
    private native SerializationEnum nativeGetSerializationType();
    private native boolean nativeSend(final Object data);
    private native boolean nativeSendString(final String data);
    private native boolean nativeSendByteBuffer(final ByteBuffer data);
    private native boolean nativeSendByteArray(final byte[] data);
    private native boolean nativeIsOpen();
    private native void nativeGetStats(final StatsCollectorCallback callback);
    private native boolean nativeIsReliable();
    private native boolean nativeIsUseTURN();
    private native void nativeFinalize();
    private native void nativeInitialize(final Peer peer, final NativeDataConnectionEventListener listener);

    @Override
    public void finalize() {
        //GC
        nativeFinalize();
        // Runs after native cleanup; requestStop returns at once if the executor was never
        // started.
        listenerExecutor.requestStop();

        try {
            super.finalize();
        }
        catch (Throwable e) {
        }
    }

    @Override
    public String type() {
        return "data";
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
     * Synchronized so that looking up or creating the queue and adding the event happen as one
     * step against the other synchronized calls. The first event of a type creates its queue.
     */
    private synchronized void queueDeferredEvent(final DataEventEnum eventType, final Object event) {
        ConcurrentLinkedQueue<Object> queue = callbackEventQueue.get(eventType);
        if (null == queue) {
            queue = new ConcurrentLinkedQueue<Object>();
            callbackEventQueue.put(eventType, queue);
        }
        queue.add(event);
    }

    private synchronized void dispatchQueuedEvent(
            final DataEventEnum eventType,
            final OnCallback callback) {
        // The replay runs as a task on the listener executor, after event tasks already posted to
        // it. The queue for that type is removed once every entry has been passed to the callback.
        listenerExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final ConcurrentLinkedQueue<Object> queue = callbackEventQueue.get(eventType);
                if (null == queue) return;
                for (final Object event : queue) {
                    // A null callback skips every entry, yet the queue is still removed below.
                    if (null == callback) continue;
                    callback.onCallback(event);
                }
                callbackEventQueue.remove(eventType);
            }
        });
    }

    /**
     * With no OPEN handler the connection itself is queued, so a later on(OPEN) receives this
     * object.
     */
    private void handleEventOpen() {
        if (null != cbOpen) {
            cbOpen.onCallback(this);
        } else {
            queueDeferredEvent(DataEventEnum.OPEN, this);
        }
    }

    private void handleEventData(Object msg) {
        // Data is dropped, not queued, when no DATA handler is set.
        if (null == cbData) return;
        // Only String payloads in JSON mode are decoded; in other modes, and for non-String
        // payloads, the message reaches the callback unchanged.
        if (SerializationEnum.JSON == serialization()) {
            if (msg instanceof String) {
                final String data = ((String)msg);
                Object obj = null;
                try {
                    // Decoding order is JSON array, then JSON object, then quoted string, then
                    // Long, then Double. For example [1,2] becomes a JSONArray, {"a":1} a
                    // JSONObject, 42 the Long 42, and 4.5 the Double 4.5 after Long.valueOf fails.
                    obj = new JSONArray(data);
                }
                catch (JSONException e) {
                    try {
                        obj = new JSONObject(data);
                    } catch (JSONException e1) {
                        //簡単なDoubleQuotationの除去処理を行う
                        final Pattern REs = Pattern.compile("^\\s*\\\"(.*)\\\"\\s*$");
                        final Matcher mts = REs.matcher(data);
                        // This pattern always has exactly one group, so find() alone decides the
                        // branch.
                        if (mts.find() && mts.groupCount() > 0) {
                            String retStr = mts.group(1);
                            if (null != retStr) {
                                final Pattern REi = Pattern.compile("\\\\\"");
                                obj = REi.matcher(retStr).replaceAll("\"");
                            }
                        } else {
                            obj = null;
                        }

                        // Reached only when the text is not quoted, because a quoted match leaves
                        // obj non-null even for an empty pair of quotes.
                        if (null == obj) {
                            try {
                                obj = Long.valueOf(data);
                            } catch (NumberFormatException e2) {
                                try {
                                    obj = Double.valueOf(data);
                                } catch (NumberFormatException e3) {
                                    obj = null;
                                }
                            }
                        }
                    }
                }

                // Text that no step could decode is dropped, and the handler is not called.
                if (null == obj) {
                    //JSONとして解釈できない場合は何もしない。
                    return;
                }
                msg = obj;
            }
        }
        cbData.onCallback(msg);
    }

    private void handleEventClose() {
        // Queued OPEN and ERROR events are discarded after the close handler runs, then destroy()
        // releases the native resources.
        if (null != cbClose) cbClose.onCallback(this);
        callbackEventQueue.clear();

        destroy();
    }

    private void handleEventError(final String errorType, final String errorMsg) {
        final PeerError err = new PeerError(errorType, errorMsg);
        // With no handler the error is queued and replayed when on(ERROR) registers one.
        if (null != cbError) {
            cbError.onCallback(err);
        } else {
            queueDeferredEvent(DataEventEnum.ERROR, err);
        }
    }

    /**
     * Native code calls these methods. Each looks up the connection and, if it is still reachable,
     * posts the matching handleEvent call to the connection's listener executor, so handlers run
     * on the main looper rather than on the calling thread.
     */
    public static final class Listener implements NativeDataConnectionEventListener {

        public final WeakReference<DataConnection> weakConnection;

        /**
         * Constructs listener for dataChannel interface.
         */
        public Listener(final DataConnection connection) {
            this.weakConnection = new WeakReference<DataConnection>(connection);
        }

        /**
         * Binder method of onOpen event of DataChannel
         */
        @Override
        public void onOpen() {
            final DataConnection connection = weakConnection.get();
            // A connection that has been collected means the event is silently discarded.
            if (null == connection) return;
            connection.listenerExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    connection.handleEventOpen();
                }
            });
        }

        /**
         * Binder method of onData event of DataChannel
         */
        @Override
        public void onData(final Object data) {
            final DataConnection connection = weakConnection.get();
            if (null == connection) return;
            connection.listenerExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    connection.handleEventData(data);
                }
            });
        }

        /**
         * Binder method of onClose event of DataChannel
         */
        @Override
        public void onClose() {
            final DataConnection connection = weakConnection.get();
            if (null == connection) return;
            connection.listenerExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    connection.handleEventClose();
                }
            });
        }

        /**
         * Binder method of onError event of DataChannel
         */
        @Override
        public void onError(final String errorType, final String errorMessage) {
            final DataConnection connection = weakConnection.get();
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

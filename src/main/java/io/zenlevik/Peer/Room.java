/*
 * Wraps a native room and turns its events into OnCallback calls. The constructor starts
 * listenerExecutor and hands a weakly referenced Listener to native code. The Listener reposts
 * each native event onto that executor, where a private handler calls whichever callback is
 * registered. OPEN and ERROR events that arrive before their callback exists are kept in
 * callbackEventQueue and replayed when on() registers the callback; other events with no callback
 * are dropped. A CLOSE event runs the close callback, empties the queues and calls destroy, which
 * disposes the native side and releases the provider.
 */
package io.zenlevik.Peer;

import io.zenlevik.Peer.Browser.MediaStream;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class Room {
    public static final String TAG = "ZenleVikAndroid_" + Room.class.getSimpleName();

    public volatile long nativeContext;
    public Peer provider;
    /**
     * Every event the Listener forwards and every replay of queued events runs on this executor.
     * It is started in the constructor and stopped in finalize.
     */
    public final LooperExecutor listenerExecutor;

    // callback: events
    // メディアを受信した際に呼ばれる。(cb function)
    public OnCallback cbStream;
    // メディアを除去された際に呼ばれる。(cb function)
    public OnCallback cbRemoveStream;
    // ルームとのコネクションが接続された際に呼ばれる。(cb function)
    public OnCallback cbOpen;
    // ルームとのコネクションが閉じた際に呼ばれる。(cb function)
    public OnCallback cbClose;
    // 他の参加者がルームに参加してきた際に呼ばれる。(cb function)
    public OnCallback cbPeerJoin;
    // 他の参加者がルームから退出した際に呼ばれる(cb function)
    public OnCallback cbPeerLeave;
    // エラーが発生すると呼ばれる。(cb function)
    public OnCallback cbError;
    // 送信されたデータを受信した際に呼ばれる。(cb function)
    public OnCallback cbData;
    // ルームのログを受信した際に呼ばれる。(cb function)
    public OnCallback cbLog;

    public enum RoomEventEnum {
        STREAM,
        REMOVE_STREAM,
        OPEN,
        CLOSE,
        PEER_JOIN,
        PEER_LEAVE,
        ERROR,
        DATA,
        LOG,
        ;
    }

    /**
     * Holds events still waiting for a callback, keyed by event type. Only OPEN (the room name)
     * and ERROR (a PeerError) are ever added here. An entry is removed once on() replays it, and
     * the whole map is cleared when the room closes.
     */
    public final ConcurrentHashMap<RoomEventEnum, ConcurrentLinkedQueue<Object>> callbackEventQueue = new ConcurrentHashMap<>();

    /**
     * Receives callbacks on the caller's thread from native code and posts each one to the room's
     * listenerExecutor. If the room has already been garbage collected, the event is ignored
     * without any callback.
     */
    public static class Listener implements NativeRoomEventListener {
        /**
         * Weak reference so that the listener does not keep the room alive.
         */
        public final WeakReference<Room> weakRoom;

        public Listener(final Room room) {
            weakRoom = new WeakReference<>(room);
        }

        @Override
        public void onClose(final String roomName) {
            // A null result means only native code still holds this listener, because the room
            // itself is referenced weakly.
            final Room room = weakRoom.get();
            if (room == null) {
                return;
            }
            // The work is posted rather than run here, so the native caller returns at once and
            // user callbacks never run on its thread.
            room.listenerExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    room.handleRoomEventClose(roomName);
                }
            });
        }

        @Override
        public void onConnectionDisconnected() {
            final Room room = weakRoom.get();
            if (room == null) {
                return;
            }
            room.listenerExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    room.handleRoomEventConnectionDisconnected();
                }
            });
        }

        @Override
        public void onData(final String peerId, final Object obj) {
            final Room room = weakRoom.get();
            if (room == null) {
                return;
            }
            room.listenerExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    room.handleRoomEventData(peerId, obj);
                }
            });
        }

        @Override
        public void onError(final String errType, final String errMessage) {
            final Room room = weakRoom.get();
            if (room == null) {
                return;
            }
            room.listenerExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    room.handleRoomEventError(errType, errMessage);
                }
            });
        }

        @Override
        public void onLog(final String[] msgs) {
            final Room room = weakRoom.get();
            if (room == null) {
                return;
            }
            room.listenerExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    room.handleRoomEventLog(msgs);
                }
            });
        }

        @Override
        public void onOpen(final String roomName) {
            final Room room = weakRoom.get();
            if (room == null) {
                return;
            }
            room.listenerExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    room.handleRoomEventOpen(roomName);
                }
            });
        }

        @Override
        public void onPeerJoin(final String peerId) {
            final Room room = weakRoom.get();
            if (room == null) {
                return;
            }
            room.listenerExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    room.handleRoomEventPeerJoin(peerId);
                }
            });
        }

        @Override
        public void onPeerLeave(final String peerId) {
            final Room room = weakRoom.get();
            if (room == null) {
                return;
            }
            room.listenerExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    room.handleRoomEventPeerLeave(peerId);
                }
            });
        }

        @Override
        public void onRemoveStream(final MediaStream stream) {
            final Room room = weakRoom.get();
            if (room == null) {
                return;
            }
            room.listenerExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    room.handleRoomEventRemoveStream(stream);
                }
            });
        }

        @Override
        public void onStream(final MediaStream stream) {
            final Room room = weakRoom.get();
            if (room == null) {
                return;
            }
            room.listenerExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    room.handleRoomEventStream(stream);
                }
            });
        }

        @Override
        public void onConnectionDisconnected(final String connectionId) {
            final Room room = weakRoom.get();
            if (room == null) {
                return;
            }
            room.listenerExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    room.handleRoomEventConnectionDisconnected(connectionId);
                }
            });
        }

    }

    // Receives room events from the native layer.
    public interface NativeRoomEventListener {
        void onPeerJoin(final String peerId);
        void onStream(final MediaStream stream);
        void onData(final String peerId, Object data);
        void onPeerLeave(final String peerId);
        void onRemoveStream(final MediaStream stream);
        void onLog(final String[] msgs);
        void onOpen(final String roomName);
        void onClose(final String roomName);
        void onError(final String errType, final String errMessage);
        void onConnectionDisconnected();
        void onConnectionDisconnected(final String connectionId); // for native
    }

    /**
     * constructor
     */
    public Room(final long nativeContext, final Peer provider) {
        this.nativeContext = nativeContext;
        this.provider = provider;

        // The executor is created and started before the Listener reaches native code, because the
        // Listener posts onto it from the first event.
        listenerExecutor = new LooperExecutor(true);
        listenerExecutor.requestStart();

        // The Listener holds this room only weakly, so registering it with native code does not by
        // itself keep the room reachable.
        nativeInitialize(provider, new Listener(this));
    }

    public Peer getProvider() {
        return provider;
    }

    public String getRoomName() {
        // The name is read from native code on each call and is not cached in Java.
        return nativeGetRoomName();
    }

    /**
     * Closes the current Room.
     */
    public abstract void close();

    /**
     * Send data to all peers in the room.
     *
     * @param data String or byte[] of 20MB or less
     *
     * @return result of the native send
     */
    public boolean send(Object data) throws IllegalArgumentException {
        // Check data type
        if (data instanceof String) {
            // Check data size
            if (((String) data).getBytes().length > 20971520) {
                // The limit 20971520 is 20 × 1024 × 1024 bytes. A String is measured by its
                // getBytes() length in the platform default charset, not by its character count.
                // For example, 10,000,000 characters that encode to 3 bytes each give 30,000,000
                // bytes and are rejected.
                throw new IllegalArgumentException("Invalid data size: must 20MB or less");
            }
            return nativeSendString((String)data);
        } else if(data instanceof byte[]) {
            // Check data size
            if (((byte[]) data).length > 20971520) {
                throw new IllegalArgumentException("Invalid data size: must 20MB or less");
            }
            return nativeSendByteArray((byte[])data);
        }else {
            // Any other type ends here, including null, because instanceof is false for null.
            throw new IllegalArgumentException("Invalid data type: must be String or byte[]");
        }
    }

    /**
     * Registers the callback for a Room event.
     * Queued OPEN and ERROR events are delivered to the new callback.
     *
     * @param ree Room Event name
     * @param rec callback
     */
    public void on(final RoomEventEnum ree, final OnCallback rec)
            throws IllegalArgumentException {
        // Only OPEN and ERROR replay queued events; registering any other event affects only
        // events that arrive later. A null ree makes the switch throw NullPointerException.
        // Passing a null callback for OPEN or ERROR clears it, and the replay then discards the
        // queued events without delivering them.
        switch (ree) {
            case STREAM: {
                cbStream = rec;
                break;
            }
            case REMOVE_STREAM:{
                cbRemoveStream = rec;
                break;
            }
            case OPEN: {
                cbOpen = rec;
                // cbOpen is assigned before the replay is posted, so any later OPEN handled on the
                // executor goes straight to the callback instead of being queued.
                dispatchQueuedEvent(ree, cbOpen);
                break;
            }
            case CLOSE: {
                cbClose = rec;
                break;
            }
            case PEER_JOIN: {
                cbPeerJoin = rec;
                break;
            }
            case PEER_LEAVE: {
                cbPeerLeave = rec;
                break;
            }
            case ERROR:{
                cbError = rec;
                dispatchQueuedEvent(ree, cbError);
                break;
            }
            case DATA: {
                cbData = rec;
                break;
            }
            case LOG: {
                cbLog = rec;
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * get Room's Log.
     * The log is delivered to the LOG callback.
     */
    public void getLog() {
        // The result does not come back from this call. It arrives later through onLog and
        // handleRoomEventLog, and is delivered only if a LOG callback is set.
        nativeGetLog();
    }

    // Event handling
    private synchronized void queueDeferredEvent(final RoomEventEnum ree, final Object object) {
        // Both queue methods synchronize on the room, so two concurrent calls here cannot each
        // create a queue and overwrite each other's put.
        ConcurrentLinkedQueue<Object> queue = callbackEventQueue.get(ree);
        if (queue == null) {
            queue = new ConcurrentLinkedQueue<Object>();
            callbackEventQueue.put(ree, queue);
        }
        queue.add(object);
    }


    /**
     * Only the posting happens under the lock. Reading and removing the queue happen later, on the
     * executor.
     */
    private synchronized void dispatchQueuedEvent(final RoomEventEnum ree, final OnCallback callback) {
        listenerExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ConcurrentLinkedQueue<Object> queue = callbackEventQueue.get(ree);
                if (queue == null) {
                    return;
                }

                // A ConcurrentLinkedQueue iterates in insertion order. For example, two errors
                // queued as E1 then E2 reach the callback as E1 then E2.
                for (Object object: queue) {
                    if (callback != null) {
                        callback.onCallback(object);
                    }
                }

                // The whole entry is dropped after the loop, so the next deferred event of this
                // type starts a fresh queue.
                callbackEventQueue.remove(ree);
            }
        });
    }

    public void destroy() {
        // destroy is called from handleRoomEventClose after the CLOSE callback. Once it has run,
        // getProvider returns null.
        nativeDispose();

        // Unlink reference
        provider = null;
    }

    @Override
    public void finalize() {
        // The native object is finalized first and the executor is stopped afterwards. Anything
        // thrown by super.finalize is ignored.
        nativeFinalize();

        listenerExecutor.requestStop();
        try {
            super.finalize();
        } catch (Throwable throwable) {
        }
    }

    //
    // Handler
    //

    private void handleRoomEventData(final String peerId, Object obj) {
        if (cbData == null) {return;}
        // The sender id and payload are wrapped together in a RoomDataMessage. Data that arrives
        // with no DATA callback is dropped, not queued.
        cbData.onCallback(new RoomDataMessage(peerId, obj));
    }

    private void handleRoomEventRemoveStream(final MediaStream stream) {
        if(cbRemoveStream == null) {return;}
        cbRemoveStream.onCallback(stream);
    }

    private void handleRoomEventStream(final MediaStream stream) {
        if(cbStream == null) {return;}
        cbStream.onCallback(stream);
    }

    private void handleRoomEventPeerJoin(final String peerId) {
        if(cbPeerJoin == null) {return;}
        cbPeerJoin.onCallback(peerId);
    }

    private void handleRoomEventPeerLeave(final String peerId) {
        if(cbPeerLeave == null) {return;}
        cbPeerLeave.onCallback(peerId);
    }

    private void handleRoomEventOpen(final String roomName) {
        if(cbOpen!=null){
            cbOpen.onCallback(roomName);
        }else{
            // With no OPEN callback, the room name is kept until on(OPEN, …) replays it.
            queueDeferredEvent(RoomEventEnum.OPEN, roomName);
        }
    }

    private void handleRoomEventClose(final String roomName) {
        if(cbClose!=null){
            cbClose.onCallback(roomName);
        }
        // Clearing after the CLOSE callback drops any OPEN or ERROR event still waiting for a
        // callback.
        callbackEventQueue.clear();
        destroy();
    }

    private void handleRoomEventError(final String errType, final String errMessage) {
        // PeerError maps errType through convertType, so an unrecognized string becomes UNKNOWN.
        // typeString still keeps the exact text received.
        PeerError err = new PeerError(errType, errMessage);
        if(cbError!=null){
            cbError.onCallback(err);
        }else{
            queueDeferredEvent(RoomEventEnum.ERROR, err);
        }
    }

    private void handleRoomEventConnectionDisconnected() {
        nativeCloseConnection();
    }

    private void handleRoomEventLog(final String[] msgs) {
        if(cbLog == null){return;}
        try {
            // Every message must parse as a JSON object, and a single bad element aborts the whole
            // batch. For example, if the second of three messages is malformed, no log is
            // delivered. Instead a room-error goes through the ERROR path, and is queued if no
            // ERROR callback is set.
            final JSONArray logs = new JSONArray();
            for(String s: msgs){
                JSONObject logElem = new JSONObject(s);
                logs.put(logElem);
            }
            cbLog.onCallback(logs);
        } catch (JSONException e) {
            handleRoomEventError(PeerError.ERR_TYPE_ROOM_ERROR, "invalid log messages.");
        }
    }

    private void handleRoomEventConnectionDisconnected(String connectionId) {
        nativeCloseConnection(connectionId);
    }

    //
    // Native interface
    //
    private native void nativeInitialize(final Peer provider, final NativeRoomEventListener listener);
    private native void nativeDispose();
    private native void nativeFinalize();
    private native void nativeCloseConnection();
    private native void nativeCloseConnection(String connectionId);
    private native String nativeGetRoomName();
    private native void nativeGetLog();
    private native boolean nativeSendString(String data);
    private native boolean nativeSendByteArray(byte[] data);
}

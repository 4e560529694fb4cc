/*
 * Wraps a native peer for signaling and WebRTC. The constructor initializes WebRTC, starts
 * listenerExecutor, creates a shared EGL context, picks hardware or software codec factories and
 * passes a PeerEventListener to nativeInitialize. Each listener method re-posts its event to
 * listenerExecutor, where a handlePeerEvent* method updates the connections map, changes flags and
 * invokes the OnCallback registered through on(). OPEN and ERROR events that arrive with no
 * callback set wait in callbackEventQueue until on() replays them. call, connect and joinRoom wrap
 * a nonzero native id in a Java object; a zero id yields null. getUserMedia and getDisplayMedia
 * build capturers on the shared EGL context.
 */
package io.zenlevik.Peer;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;

import rtc.egl.EglBaseFactory;

import io.zenlevik.Peer.Browser.MediaConstraints;
import io.zenlevik.Peer.Browser.MediaStream;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.ContextUtils;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.Logging;
import org.webrtc.ScreenCapturerAndroid;
import org.webrtc.SoftwareVideoDecoderFactory;
import org.webrtc.SoftwareVideoEncoderFactory;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoDecoderFactory;
import org.webrtc.VideoEncoderFactory;

public final class Peer {

  public static final String TAG = "ZenleVikAndroid_" + Peer.class.getSimpleName();

  /**
   * Static flag, so ContextUtils.initialize runs only for the first Peer constructed in the
   * process; later constructors skip it.
   */
  public static boolean contextInitialized = false;

  static {
    // Runs when the class loads, before any native method below can be called.
    System.loadLibrary("zenlevik");
  }


  public static String getSdkVersion() {
    return "2.0.4";
  }

  /**
   *
   * @return DebugLevelEnum
   */
  public DebugLevelEnum getDebugLevel() {
    return debugLevel;
  }


  //////////////////////////////////////////////
  // Classes
  //////////////////////////////////////////////

  public enum PeerEventEnum {
    /**
     *  Signaling Server Connected, get Peer ID
     *   {@link io.zenlevik.Peer.OnCallback} will return {@link String}<peer id>
     */
    OPEN,
    /**
     * on() has no case for OPEN_WS, so registering a callback for it stores nothing.
     */
    OPEN_WS,
    /**
     *  {@link io.zenlevik.Peer.OnCallback} will return {@link DataConnection}
     */
    CONNECTION,
    /**
     *  {@link io.zenlevik.Peer.OnCallback} will return {@link MediaConnection}
     */
    CALL,
    /**
     *  Peer Destroyed
     *   {@link io.zenlevik.Peer.OnCallback} will return {@link Object}<null>
     */
    CLOSE,
    /**
     *  Signaling Server Disconnected
     */
    DISCONNECTED,
    /**
     *  {@link io.zenlevik.Peer.OnCallback} will return {@link PeerError}, queued until a callback is set
     */
    ERROR,
    /**
     *  Signaling Server will expire credential auth after X sec
     */
    AUTH_EXPIRES_IN,
  }

  public enum DebugLevelEnum {
    NO_LOGS,
    ONLY_ERROR,
    ERROR_AND_WARNING,
    ALL_LOGS,
  }

  public enum PeerTypeEnum {
    ZENLEVIK,
    PEERJS,
  }


  //////////////////////////////////////////////
  // Members
  //////////////////////////////////////////////

  public final Context context;

  /**
   * Declared volatile so a write made on one thread is visible to reads on other threads.
   */
  public volatile long nativeContext;

  /**
   * Keyed by remote peer id; one id can hold several connections. Every access here synchronizes
   * on the map itself.
   */
  public final Map<String, ArrayList<BaseConnection>> connections = new HashMap<>(); // Map<Id, ArrayList<Conn>>

  /**
   * While null, OPEN events are queued in callbackEventQueue instead of being dropped.
   */
  public OnCallback cbOpen;

  public OnCallback cbConnection;

  public OnCallback cbCall;

  public OnCallback cbClose;

  public OnCallback cbDisconnected;

  /**
   * While null, errors are queued in callbackEventQueue and replayed when on(ERROR, ...) sets a
   * callback.
   */
  public OnCallback cbError;

  public OnCallback cbAuthExpiresIn;

  /**
   * Non-null means a listAllPeers request is still pending; it is cleared after the result or an
   * error arrives.
   */
  public OnCallback cbListAllPeers;

  /**
   * True from construction and after a DISCONNECTED event; set to false by OPEN.
   */
  public boolean _disconnected;

  public boolean _destroyed;

  public DebugLevelEnum debugLevel = DebugLevelEnum.NO_LOGS;

  /**
   * Holds event data per type until a callback is registered; only OPEN and ERROR are ever queued
   * here.
   */
  public final ConcurrentHashMap<PeerEventEnum, ConcurrentLinkedQueue<Object>>  callbackEventQueue = new ConcurrentHashMap<>();

  /**
   * Guards creation and release of rootEglBase.
   */
  public final Object eglLock = new Object();

  /**
   * Shared EGL context for hardware codec factories and capture helpers. It is null before setup
   * and after destroy(), which makes getUserMedia and getDisplayMedia return null.
   */
  public EglBase rootEglBase;

  /**
   * Every event handler and every queued-event replay runs through this executor. It is started in
   * the constructor and stopped in finalize().
   */
  public final LooperExecutor listenerExecutor = new LooperExecutor(true);


  //////////////////////////////////////////////
  // native methods
  //////////////////////////////////////////////

  /**
   *
   * @param nativeListener
   * @param url
   * @param option
   */
  private native void nativeInitialize(final NativePeerEventListener nativeListener, final String url,
                                       final PeerOption option,
                                       final VideoEncoderFactory videoEncoderFactory,
                                       final VideoDecoderFactory videoDecoderFactory);

  private native void nativeDestroy();

  private native void nativeDispose();

  private native void nativeReconnect();

  private native void nativeDisconnect();

  /**
   * Returns a native connection id; call() treats 0 as failure.
   */
  private native long nativeCall(String dst, MediaStream stream, CallOption option);

  /**
   *
   * @param dst
   * @param option
   * @return
   */
  private native long nativeConnect(String dst, ConnectOption option);

  /**
   *
   * @param roomName
   * @param option
   * @return
   */
  private native long nativeJoinSFURoom(String roomName, RoomOption option);

  /**
   *
   * @param roomName
   * @param option
   * @return
   */
  private native long nativeJoinMeshRoom(String roomName, RoomOption option);

  private native void nativeListAllPeers();

  private native String nativeGetPeerId();

  /**
   *
   * @param context The context
   * @param option MediaConstraints
   * @return
   */
  private native long nativeGetUserMedia(Context context, MediaConstraints option,
                                         SurfaceTextureHelper surfaceTextureHelper,
                                         VideoCapturer videoCapturer);

  /**
   *
   * @param credential
   */
  private native void nativeUpdateCredential(PeerCredential credential);

  /**
   *
   * @param applicationContext
   */
  public static native void nativeInitializeWebRTC(final Context applicationContext);

  public static native void nativeFinalizeWebRTC();

  private native void nativeFinalize();


  /**
   * Events the native layer reports to Java. Connection lifecycle events identify a connection by
   * nativeId, which is matched against BaseConnection.getNativeContext().
   */
  public interface NativePeerEventListener {

    void onAuthExpiresIn(long secondsUntil);

    void onCall(MediaConnection conn);

    void onClose();

    void onConnection(DataConnection conn);

    void onConnectionClosed(long nativeId);

    void onConnectionDisconnected(long nativeId);

    void onDisconnected(String oldPeerId);

    void onError(String type, String message);

    void onListAllPeers(String[] peers);

    void onListAllPeersError(String type, String message);

    void onOpen(String peerId);
  }

  /**
   * Holds the Peer weakly, so the listener given to native code does not keep the Peer reachable.
   */
  public static final class PeerEventListener implements Peer.NativePeerEventListener {

    public final WeakReference<Peer> weakPeer;

    /**
     *
     * @param peer
     */
    public PeerEventListener(Peer peer) {
      weakPeer = new WeakReference<>(peer);
    }

    @Override
    public void onAuthExpiresIn(final long secondsUntil) {
      // Each callback in this class follows the same pattern: it drops the event if the Peer has
      // been collected, otherwise it posts the matching handler to listenerExecutor instead of
      // running it inside the native call.
      final Peer peer = weakPeer.get();
      if (null == peer) {
        return;
      }
      peer.listenerExecutor.execute(new Runnable() {
        @Override
        public void run() {
          peer.handlePeerEventAuthExpiresIn(secondsUntil);
        }
      });
    }

    @Override
    public void onCall(final MediaConnection conn) {
      final Peer peer = weakPeer.get();
      if (null == peer) {
        return;
      }
      peer.listenerExecutor.execute(new Runnable() {
        @Override
        public void run() {
          peer.handlePeerEventCall(conn);
        }
      });
    }

    @Override
    public void onClose() {
      final Peer peer = weakPeer.get();
      if (null == peer) {
        return;
      }
      peer.listenerExecutor.execute(new Runnable() {
        @Override
        public void run() {
          peer.handlePeerEventClose();
        }
      });
    }

    @Override
    public void onConnection(final DataConnection conn) {
      final Peer peer = weakPeer.get();
      if (null == peer) {
        return;
      }
      peer.listenerExecutor.execute(new Runnable() {
        @Override
        public void run() {
          peer.handlePeerEventConnection(conn);
        }
      });
    }

    @Override
    public void onConnectionClosed(final long nativeId) {
      final Peer peer = weakPeer.get();
      if (null == peer) {
        return;
      }
      peer.listenerExecutor.execute(new Runnable() {
        @Override
        public void run() {
          peer.handlePeerEventConnectionClosed(nativeId);
        }
      });
    }

    @Override
    public void onConnectionDisconnected(final long nativeId) {
      final Peer peer = weakPeer.get();
      if (null == peer) {
        return;
      }
      peer.listenerExecutor.execute(new Runnable() {
        @Override
        public void run() {
          peer.handlePeerEventConnectionDisconnected(nativeId);
        }
      });
    }

    @Override
    public void onDisconnected(final String oldPeerId) {
      final Peer peer = weakPeer.get();
      if (null == peer) {
        return;
      }
      peer.listenerExecutor.execute(new Runnable() {
        @Override
        public void run() {
          peer.handlePeerEventDisconnected(oldPeerId);
        }
      });
    }

    @Override
    public void onError(final String type, final String message) {
      final Peer peer = weakPeer.get();
      if (null == peer) {
        return;
      }
      peer.listenerExecutor.execute(new Runnable() {
        @Override
        public void run() {
          peer.handlePeerEventError(type, message);
        }
      });
    }

    @Override
    public void onListAllPeers(final String[] peers) {
      final Peer peer = weakPeer.get();
      if (null == peer) {
        return;
      }
      peer.listenerExecutor.execute(new Runnable() {
        @Override
        public void run() {
          peer.handlePeerEventListAllPeers(peers);
        }
      });
    }

    @Override
    public void onListAllPeersError(final String type, final String message) {
      final Peer peer = weakPeer.get();
      if (null == peer) {
        return;
      }
      peer.listenerExecutor.execute(new Runnable() {
        @Override
        public void run() {
          peer.handlePeerEventListAllPeersError(type, message);
        }
      });
    }

    @Override
    public void onOpen(final String peerId) {
      final Peer peer = weakPeer.get();
      if (null == peer) {
        return;
      }
      peer.listenerExecutor.execute(new Runnable() {
        @Override
        public void run() {
          peer.handlePeerEventOpen(peerId);
        }
      });
    }
  }


  //////////////////////////////////////////////
  // for internal use
  //////////////////////////////////////////////

  private void setupEGLBase() {
    // Locking makes setup and cleanup see one consistent rootEglBase when they race.
    synchronized (eglLock) {
      // Creates the context only when none exists, so a repeated setup does nothing.
      if (null == rootEglBase) {
        rootEglBase = EglBaseFactory.create(); // EGLContext is created (Texture)
      }
    }
  }

  private void cleanupEGLBase() {
    synchronized (eglLock) {
      // The null check and reset make a second cleanup a no-op.
      if (null != rootEglBase) {
        rootEglBase.release(); // EGLContext is released (Texture)
        rootEglBase = null;
      }
    }
  }

  /**
   *
   * @param dst peer id
   * @param conn
   */
  private void addConnection(String dst, BaseConnection conn) {
    // Creates the per-peer list on first use. Duplicates are not checked: calling "B" twice gives
    // {"B": [c1, c2]}.
    synchronized (connections) {
      ArrayList<BaseConnection> list = connections.get(dst);
      if (null == list) {
        list = new ArrayList<>();
        connections.put(dst, list);
      }
      list.add(conn);
    }
  }

  /**
   *
   * @param eventEnum
   * @param callback
   */
  private synchronized void dispatchQueuedEvent(final PeerEventEnum eventEnum, final OnCallback callback) {
    // The replay runs on listenerExecutor, like the handlers do. It passes queued items to the
    // callback in insertion order, then removes the whole queue. With a null callback, the items
    // are skipped but still discarded.
    listenerExecutor.execute(new Runnable() {
      @Override
      public void run() {
        ConcurrentLinkedQueue<Object> dataQueue = callbackEventQueue.get(eventEnum);
        if (null == dataQueue) {
          return;
        }
        for (Object action : dataQueue) {
          if (null == callback) {
            continue;
          }
          callback.onCallback(action);
        }
        callbackEventQueue.remove(eventEnum);
      }
    });
  }

  /**
   *
   * @param type
   * @param data
   */
  private synchronized void queueDeferredEvent(final PeerEventEnum type, final Object data) {
    // synchronized so two concurrent calls cannot each create a queue for the same type and lose
    // one item.
    ConcurrentLinkedQueue<Object> dataQueue = callbackEventQueue.get(type);
    if (null == dataQueue) {
      dataQueue = new ConcurrentLinkedQueue<>();
      callbackEventQueue.put(type, dataQueue);
    }
    dataQueue.add(data);
  }

  /**
   *
   * @param secondsUntil
   */
  private void handlePeerEventAuthExpiresIn(long secondsUntil) {
    if (cbAuthExpiresIn != null) {
      cbAuthExpiresIn.onCallback(secondsUntil);
    }
  }

  /**
   *
   * @param conn
   */
  private void handlePeerEventCall(MediaConnection conn) {
    // Tracks the incoming media connection under its remote peer id before notifying, so it is
    // recorded even when no CALL callback is set.
    addConnection(conn.peer(), conn);
    if (cbCall != null) {
      cbCall.onCallback(conn);
    }
  }

  private void handlePeerEventClose() {
    if (cbClose != null) {
      cbClose.onCallback(null);
    }
    // The app is notified first. Then the connection map is emptied, the native side is disposed
    // and any undelivered queued events are dropped.
    clearAllConnections();
    nativeDispose();
    callbackEventQueue.clear();
  }

  /**
   *
   * @param conn
   */
  private void handlePeerEventConnection(DataConnection conn) {
    addConnection(conn.peer(), conn);
    if (cbConnection != null) {
      cbConnection.onCallback(conn);
    }
  }

  /**
   *
   * @param nativeId
   */
  private void handlePeerEventConnectionClosed(long nativeId) {
    synchronized (connections) {
      // Two passes. First the closed connection is removed from every peer's list, then peer ids
      // left with empty lists are removed. Example: {"A": [x(id 5)], "B": [y(id 7)]} with nativeId
      // 5 becomes {"B": [y]}.
      Iterator<ArrayList<BaseConnection>> it = connections.values().iterator();
      while (it.hasNext()) {
        ArrayList<BaseConnection> bcArrayList = it.next();
        // peerId別コネクションArrayListから対象のnativeConnectionIdを探索、発見したら除外
        ArrayList<BaseConnection> bcDisconnected = new ArrayList<BaseConnection>();
        for (BaseConnection bc : bcArrayList) {
          if (bc.getNativeContext() == nativeId) {
            bcDisconnected.add(bc);
          }
        }
        for (BaseConnection bc : bcDisconnected) {
          bcArrayList.remove(bc);
        }
      }
      // PeerId別コネクションMapから空ArrayListを除外
      Vector<String> vPeerIdToRemove = new Vector<String>();
      for (String keyPeerId : connections.keySet()) {
        ArrayList<BaseConnection> bcArrayList = connections.get(keyPeerId);
        if (bcArrayList.isEmpty()) {
          vPeerIdToRemove.add(keyPeerId);
        }
      }
      for (String ks : vPeerIdToRemove) {
        connections.remove(ks);
      }
    }
  }

  /**
   *
   * @param nativeId
   */
  private void handlePeerEventConnectionDisconnected(long nativeId) {
    // Closes each connection whose native id matches but leaves it in the map. Only
    // handlePeerEventConnectionClosed removes entries.
    synchronized (connections) {
      Iterator<ArrayList<BaseConnection>> it = connections.values().iterator();
      while (it.hasNext()) {
        ArrayList<BaseConnection> bcArrayList = it.next();
        for (int i = 0; i < bcArrayList.size(); i++) {
          BaseConnection bc = bcArrayList.get(i);
          if(bc.getNativeContext() == nativeId) {
            // [force close] only peer event for MediaConnection, DataChannel
            if (bc instanceof MediaConnection) {
              ((MediaConnection)bc).close();
            }
            else if (bc instanceof DataConnection) {
              ((DataConnection)bc).close();
            }
          }
        }
      }
    }
  }

  /**
   * signaling切断
   * @param oldPeerId
   */
  private void handlePeerEventDisconnected(String oldPeerId) {
    // Set before the callback, so isDisconnected() already returns true inside it.
    _disconnected = true;
    if (null == cbDisconnected) {
      return;
    }
    cbDisconnected.onCallback(oldPeerId);
  }

  /**
   *
   * @param type
   * @param message
   */
  private void handlePeerEventError(String type, String message) {
    // With no ERROR callback, the error is queued and delivered when one is registered through
    // on().
    PeerError peerError = new PeerError(type, message);
    if (cbError != null) {
      cbError.onCallback(peerError);
    }
    else {
      // Errorイベントを保持しておく
      queueDeferredEvent(PeerEventEnum.ERROR, peerError);
    }
  }

  /**
   *
   * @param peers
   */
  private void handlePeerEventListAllPeers(String[] peers) {
    if (null == cbListAllPeers) {
      return;
    }
    // A null peers array produces an empty JSONArray rather than a failure.
    JSONArray peerListArray = new JSONArray();
    if (null != peers) {
      for (String peer : peers) {
        peerListArray.put(peer);
      }
    }
    cbListAllPeers.onCallback(peerListArray);
    // One-shot: clearing the field lets the next listAllPeers call start a new request.
    cbListAllPeers = null;
  }

  /**
   *
   * @param type
   * @param message
   */
  private void handlePeerEventListAllPeersError(String type, String message) {
    // List failures go through the general error path (queued if no ERROR callback exists) and
    // then release the pending slot.
    handlePeerEventError(type, message);
    cbListAllPeers = null;
  }

  /**
   *
   * @param peerId
   */
  private void handlePeerEventOpen(String peerId) {
    // Cleared before the callback, so isDisconnected() returns false inside it.
    _disconnected = false;
    if (cbOpen != null) {
      cbOpen.onCallback(peerId);
    }
    else {
      // OPEN イベントを保持しておく
      queueDeferredEvent(PeerEventEnum.OPEN, peerId);
    }
  }

  private void clearAllConnections() {
    synchronized (connections) {
      connections.clear();
    }
  }


  //////////////////////////////////////////////
  // public methods
  //////////////////////////////////////////////

  /**
   * constructor
   * @param context
   * @param options
   */
  public Peer(Context context, PeerOption options) {
    this(context, (String)null, options);
  }

  /**
   * constructor
   * @param context
   * @param peerIdOrCredential
   * @param options
   */
  public Peer(Context context, String peerIdOrCredential, PeerOption options) {

    this.context = context;

    // Turns off WebRTC's own debug log output.
    Logging.enableLogToDebugOutput(Logging.Severity.LS_NONE); // disable webrtc console log

    // 必要に応じてContextを初期化
    synchronized (this) {
      if (false == contextInitialized) {
        ContextUtils.initialize(context);
        contextInitialized = true;
      }
    }

    // ネイティブのWebRTCを初期化（引数はapplicationContext）
    nativeInitializeWebRTC(context.getApplicationContext());

    // リスナーIOスレッド開始
    _disconnected = true;
    _destroyed = false;
    // Started before nativeInitialize, so events the listener posts have a running executor.
    listenerExecutor.requestStart();

    // EGLを準備
    this.setupEGLBase();

    // for android hw codec
    VideoEncoderFactory encoderFactory;
    VideoDecoderFactory decoderFactory;
    // Hardware factories need rootEglBase's context, so setupEGLBase must run first. The two true
    // arguments enable the Intel VP8 encoder and H.264 High Profile. The software factories need
    // no EGL context.
    if (options.hwcodec) {
      encoderFactory = new DefaultVideoEncoderFactory(rootEglBase.getEglBaseContext(), true, true);
      decoderFactory = new DefaultVideoDecoderFactory(rootEglBase.getEglBaseContext());
    }
    else {
      encoderFactory = new SoftwareVideoEncoderFactory();
      decoderFactory = new SoftwareVideoDecoderFactory();
    }

    nativeInitialize(new PeerEventListener(this), peerIdOrCredential, options, encoderFactory, decoderFactory);
  }

  public MediaConnection call(String dst, MediaStream stream) {
    return call(dst, stream, null);
  }

  public MediaConnection call(String dst, MediaStream stream, CallOption option) {
    // A null id is reported as an "invalid-id" error and nativeCall is never reached.
    if (null == dst) {
      String message = "Peer ID is invalid";
      handlePeerEventError("invalid-id", message);
      return null;
    }
    long nativeId = nativeCall(dst, stream, option);
    // A zero native id means the call failed, so no wrapper or map entry is created.
    if (0 == nativeId) {
      return null;
    }
    MediaConnection conn = new MediaConnection(nativeId, this);
    addConnection(dst, conn);
    return conn;
  }

  public void destroy() {
    // The flag is set before native teardown. The EGL context is released afterwards, so later
    // media requests return null. The connection map is emptied only by the CLOSE handler.
    _destroyed = true;
    nativeDestroy();
    this.cleanupEGLBase();
  }

  @Override
  public void finalize() {
    // Teardown order: native peer, then the listener executor, then Object.finalize with any
    // throwable ignored, then WebRTC itself.
    nativeFinalize();
    listenerExecutor.requestStop();
    try {
      super.finalize();
    } catch (Throwable e) {
    }
    nativeFinalizeWebRTC();
  }

  /**
   *
   * @param dst
   * @return
   */
  public DataConnection connect(String dst) {
    return connect(dst, null);
  }

  /**
   *
   * @param dst
   * @param options
   * @return
   */
  public DataConnection connect(String dst, ConnectOption options) {
    // Same checks as call(): a null id becomes an "invalid-id" error, and a zero native id returns
    // null without tracking.
    if (null == dst) {
      String message = "Peer ID is invalid";
      handlePeerEventError("invalid-id", message);
      return null;
    }
    long nativeId = nativeConnect(dst, options);
    if (0 == nativeId) {
      return null;
    }
    DataConnection conn = new DataConnection(nativeId, this);
    addConnection(dst, conn);
    return conn;
  }

  public void disconnect() {
    nativeDisconnect();
  }

  /**
   *
   * @param roomName
   * @param option
   * @return
   */
  public Room joinRoom(String roomName, RoomOption option) {

    // A null option is reported as a "room-error" error. Rooms are never added to the connections
    // map.
    if (option == null) {
      String message = "Room option is invalid";
      handlePeerEventError("room-error", message);
      return null;
    }

    long nativeId;
    switch (option.mode) {
      case MESH:
        nativeId = nativeJoinMeshRoom(roomName, option);
        if (0 == nativeId) {
          return null;
        }
        return new MeshRoom(nativeId, this);

      case SFU:
        nativeId = nativeJoinSFURoom(roomName, option);
        if (0 == nativeId) {
          return null;
        }
        return new SFURoom(nativeId, this);

      // Any mode other than MESH or SFU yields no room.
      default:
        return null;
    }
  }

  public boolean isDisconnected() {
    return _disconnected;
  }

  public boolean isDestroyed() {
    return _destroyed;
  }

  /**
   *
   * @param cb
   */
  public void listAllPeers(OnCallback cb) {
    // A null callback is ignored without any error.
    if (null == cb) {
      return;
    }
    // Only one request may be pending. A second caller gets a PeerError at once, and no native
    // request is issued.
    if (cbListAllPeers != null) {
      cb.onCallback(new PeerError()); // ERROR: 直前のリスト取得が未完了
      return;
    }
    // The callback is stored before the native request, so a result that arrives quickly finds it.
    cbListAllPeers = cb;
    nativeListAllPeers();
  }

  /**
   *
   * @return
   */
  public Context getContext() {
    return context;
  }

  /**
   *
   * @return
   */
  public EglBase getEglBase() {
    return rootEglBase;
  }

  /**
   *
   * @return
   */
  public String identity() {
    return nativeGetPeerId();
  }

  /**
   *
   * @param constraints
   * @param permissionResultData
   * @param callback
   */
  public MediaStream getDisplayMedia(MediaConstraints constraints, Intent permissionResultData, MediaProjection.Callback callback) {
    // Without an EGL context (before setup or after destroy()), no capture can be built.
    if (null == rootEglBase) {
      return null;
    }

    // The helper shares the root EGL context so its capture textures live in that context.
    SurfaceTextureHelper surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", rootEglBase.getEglBaseContext());

    // ScreenCapturerを生成
    ScreenCapturerAndroid videoCapturer =  new ScreenCapturerAndroid(permissionResultData, callback);

    // ネイティブのgetUserMediaを呼び出し
    long nativeId = nativeGetUserMedia(context, constraints, surfaceTextureHelper, videoCapturer);

    // 成功した場合はインスタンスを生成、そうでなければ
    if (0 != nativeId) {
      // On success, the MediaStream receives the helper and the capturer. On failure, both are
      // disposed below because nothing else holds them.
      return new MediaStream(this, nativeId, constraints, surfaceTextureHelper, videoCapturer);
    }
    else {
      // 失敗した場合はSurfaceTextureHelperをDispose
      surfaceTextureHelper.dispose();
      videoCapturer.dispose();

      return null;
    }
  }


  /**
   *
   * @param constraints
   */
  public MediaStream getUserMedia(MediaConstraints constraints) {
    if (null == rootEglBase) {
      return null;
    }

    VideoCapturer videoCapturer = null;

    // A camera capturer is created only when video is requested; audio-only streams pass a null
    // capturer to native.
    if (constraints.videoFlag) {
      // CameraEnumeratorを生成（for Camera2 or Camera1）
      CameraEnumerator cameraEnumerator;
      // Uses Camera2 where the device supports it, otherwise Camera1 with captureToTexture set to
      // true.
      if(Camera2Enumerator.isSupported(context)){
        cameraEnumerator = new Camera2Enumerator(context);
      }
      else {
        cameraEnumerator = new Camera1Enumerator(true);
      }
      // VideoCapturerを取得（Camera2 or Camera1）
      videoCapturer = createCameraCapturer(cameraEnumerator, constraints);
      // No usable camera ends the request before any SurfaceTextureHelper is created.
      if (null == videoCapturer) {
        return null;
      }
    }

    SurfaceTextureHelper surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", this.rootEglBase.getEglBaseContext());

    // ネイティブのgetUserMediaを呼び出し
    long nativeId = nativeGetUserMedia(context, constraints, surfaceTextureHelper, videoCapturer);

    // 成功した場合はインスタンスを生成、そうでなければ
    if (0 != nativeId) {
      return new MediaStream(this, nativeId, constraints, surfaceTextureHelper, videoCapturer);
    }
    else {
      // 失敗した場合はSurfaceTextureHelperをDispose
      surfaceTextureHelper.dispose();
      // The capturer is null for audio-only requests, so it is disposed only when present.
      if (null != videoCapturer) {
        videoCapturer.dispose();
      }
      return null;
    }
  }


  public void reconnect() {
    nativeReconnect();
  }

  /**
   *
   * @param eventEnum
   * @param callback
   */
  public void on(PeerEventEnum eventEnum, OnCallback callback) {
    // Only OPEN and ERROR replay queued events. The other setters affect only later events, and
    // unlisted values such as OPEN_WS fall through to default.
    switch (eventEnum) {
      case OPEN:
        this.cbOpen = callback;
        dispatchQueuedEvent(eventEnum, callback); // open発行
        break;

      case CONNECTION:
        this.cbConnection =callback;
        break;

      case CALL:
        this.cbCall =callback;
        break;

      case CLOSE:
        this.cbClose = callback;
        break;

      case DISCONNECTED:
        this.cbDisconnected = callback;
        break;

      case ERROR:
        this.cbError = callback;
        dispatchQueuedEvent(eventEnum, callback); // error発行
        break;

      case AUTH_EXPIRES_IN:
        this.cbAuthExpiresIn = callback;
        break;

      default:
        break;
    }
  }

  /**
   *
   * @param credential
   */
  public void updateCredential(PeerCredential credential) {
    nativeUpdateCredential(credential);
  }

  /**
   *
   * @param cameraEnumerator
   * @param constraints
   */
  public static VideoCapturer createCameraCapturer(CameraEnumerator cameraEnumerator, MediaConstraints constraints) {

    // フロント・リアカメラ情報を取得
    boolean preferFacing = (MediaConstraints.CameraPositionEnum.FRONT == constraints.cameraPosition);
    // The first pass only checks whether a camera with the preferred facing exists; FRONT prefers
    // front, any other position prefers back. The second pass skips the opposite facing only when
    // a preferred camera exists. Example: FRONT is requested with front "1" and back "0": "0" is
    // skipped and "1" is returned. With only back "0", "0" is tried.
    String[] deviceNames = cameraEnumerator.getDeviceNames();
    // True when a camera with the preferred facing exists.
    boolean isPreferFacingFound = false;
    for (String deviceName : deviceNames) {
      if (cameraEnumerator.isFrontFacing(deviceName) == preferFacing) {
        isPreferFacingFound = true;
        break;
      }
    }

    for (String deviceName : deviceNames) {
      boolean isFrontFacing = cameraEnumerator.isFrontFacing(deviceName);

      // フロント・リアが存在し、Facingが異なる場合は除外
      if ((isPreferFacingFound == true) && (preferFacing != isFrontFacing)) {
        continue;
      }

      // The first device that yields a non-null capturer wins. A null result moves on to the next
      // device, and exhausting the list returns null.
      CameraVideoCapturer videoCapturer = cameraEnumerator.createCapturer(deviceName, null);
      if (null != videoCapturer) {
        return videoCapturer;
      }
    }
    return null;
  }

}

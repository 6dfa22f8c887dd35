/*
 * Runs a sequenced, acknowledged signaling session over a WebSocket transport. Each outgoing
 * message gets the next sequence number and waits in a priority queue until the peer's ack or
 * lastrx frame confirms it. Incoming messages are acked on a timer, and after a resume the
 * unconfirmed queue is resent. Opening goes through TransportSelector, then the server's lastrx
 * and id frames; in zClient mode a WebRTC connectivity check must pass before the connection
 * counts as established. Incoming frames, transport closes, WebRTC callbacks and the ack, ping,
 * pong, close-wait and log-flush timers all run on the one ScheduledExecutorService. When the
 * transport closes, the SessionResumer resumes the session if reconnectCheck allows it; otherwise
 * the connection is cleaned up and closed.
 */
package signaling;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.n_2;
import com.melbevex.sdk.internal.Logger;
import com.melbevex.sdk.internal.call.ISdpCreateObserver;
import com.melbevex.sdk.internal.call.ISdpSetObserver;
import com.melbevex.sdk.internal.call.PCAudioParameters;
import com.melbevex.sdk.internal.call.PCFactoryWrapper;
import com.melbevex.sdk.internal.call.PCStream;
import com.melbevex.sdk.internal.proto.M___confirmPC;
import com.melbevex.sdk.internal.proto.M___connectionFailed;
import com.melbevex.sdk.internal.proto.M___connectionSuccessful;
import com.melbevex.sdk.internal.proto.M___createConnection;
import com.melbevex.sdk.internal.proto.M___createPC;
import com.melbevex.sdk.internal.proto.M___destroyPC;
import com.melbevex.sdk.internal.proto.M___muteLocal;
import com.melbevex.sdk.internal.proto.M__ping;
import com.melbevex.sdk.internal.proto.M__pong;
import com.melbevex.sdk.internal.proto.M_login;
import com.melbevex.sdk.internal.proto.M_loginSuccessful;
import com.melbevex.sdk.internal.proto.M_refreshOauthToken;
import com.melbevex.sdk.internal.proto.M_refreshOauthTokenSuccessful;
import com.melbevex.sdk.internal.proto.REC_ack;
import com.melbevex.sdk.internal.proto.REC_close;
import com.melbevex.sdk.internal.proto.REC_error;
import com.melbevex.sdk.internal.proto.REC_id;
import com.melbevex.sdk.internal.proto.REC_lastrx;
import com.melbevex.sdk.internal.proto.REC_msg;
import com.melbevex.sdk.internal.proto.Utils;
import com.melbevex.sdk.internal.proto.WSMessage;
import com.melbevex.sdk.internal.proto.WSMessageAuth;
import com.melbevex.sdk.internal.proto.WSMessageCall;
import com.melbevex.sdk.internal.proto.WSMessageChat;
import com.melbevex.sdk.internal.proto.WSMessageChatIncoming;
import com.melbevex.sdk.internal.proto.WSMessageConnect;
import com.melbevex.sdk.internal.proto.WSMessagePush;
import com.melbevex.sdk.internal.proto.WSReconnectMessage;
import com.melbevex.sdk.internal.signaling.ConnectionState;
import com.melbevex.sdk.internal.signaling.IConnection;
import com.melbevex.sdk.internal.signaling.IConnectionListener;
import com.melbevex.sdk.internal.signaling.IConnectorResult;
import com.melbevex.sdk.internal.signaling.IReconnectCheck;
import com.melbevex.sdk.internal.utils.MelbeVexUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

import transport.TransportCallback;
import transport.TransportListener;
import transport.WebSocketTransport;

/**
 * Acts as the connection for callers, as the result receiver for transport selection, and as the
 * listener and callback of the transport it adopts.
 */
public class GatewayConnection implements IConnection, IConnectorResult,
        TransportListener, TransportCallback {

    public IConnectionListener listener;
    public IReconnectCheck reconnectCheck;

    /**
     * Sequence number of the most recent incoming REC_msg, stored as received with no order or
     * duplicate check.
     */
    public int mLastReceivedSeq = 0;
    /**
     * Highest incoming sequence number this side has acked; the ack logic compares it with
     * mLastReceivedSeq.
     */
    public int mLastAckedSeq = 0;
    /**
     * Highest outgoing sequence number the peer has confirmed, taken from its ack or lastrx
     * frames; queued messages at or below it are dropped.
     */
    public int mRemoteLastRx = 0;
    /**
     * Selects the service name sent to the selector and resumer, and whether a connectivity check
     * runs while connecting.
     */
    public boolean zClient;
    /**
     * Sequence number for the next outgoing REC_msg; it starts at 1 and sendMessage advances it
     * even when nothing could be sent.
     */
    public int mNextSeq = 1;
    /**
     * Kept from openConnection so a reconnect uses the same mode as the first connection.
     */
    public boolean secureMode;

    /**
     * Keys are "i:<seq>" for acks received and "o:<seq>" for acks sent, each mapped to a
     * millisecond timestamp in insertion order. The map is flushed to the log every 120 s and at
     * cleanup.
     */
    public final Map<String, Long> ackTimestamps = new LinkedHashMap<>();

    public ConnectionState state = ConnectionState.DISCONNECTED;
    /**
     * Null until onTransportConnected adopts a transport and again after it closes; encodeAndSend
     * refuses to send while it is null.
     */
    public WebSocketTransport transport;
    public PCFactoryWrapper pcFactory;

    //region Reconnect variables
    public boolean isTransportReady;
    /**
     * Created from the first REC_id frame and needed before processTransportClosed will try to
     * resume.
     */
    public SessionResumer sessionResumer;

    //region Schedulers
    public ScheduledFuture<?> ackScheduler;
    public ScheduledFuture<?> pingScheduler;
    /**
     * Non-null while a pong is awaited; a pong, a close or cleanup clears it.
     */
    public ScheduledFuture<?> pongScheduler;
    /**
     * Pending only between sending a close frame and closing the transport; handleAck reads its
     * presence as meaning the next ack answers the close.
     */
    public ScheduledFuture<?> closeWaitScheduler;
    public ScheduledFuture<?> logFlushScheduler;
    //endregion

    public final ScheduledExecutorService executor;
    public ConnectivityChecker connectivityChecker;
    public TransportSelector transportSelector;
    /**
     * Orders messages by ascending seq, so the queue head is always the oldest unconfirmed
     * message.
     */
    public final Comparator<REC_msg> seqComparator = (o1, o2) -> o1.seq - o2.seq;

    /**
     * Holds every outgoing REC_msg that has not been confirmed, whether it was sent or not; 11 is
     * only the initial capacity.
     */
    public final Queue<REC_msg> messageQueue = new PriorityQueue<>(11, seqComparator);
    /**
     * The type adapter factories from Utils let fromJson on the base message types return the
     * concrete subclasses that the instanceof checks below test for.
     */
    public final Gson gson = new GsonBuilder()
            .d()
            .registerTypeAdapterFactory(Utils.messageAuthTypeFactory)
            .registerTypeAdapterFactory(Utils.messageCallTypeFactory)
            .registerTypeAdapterFactory(Utils.messagePushTypeFactory)
            .registerTypeAdapterFactory(Utils.messageReconnectTypeFactory)
            .registerTypeAdapterFactory(Utils.messageConnectTypeFactory)
            .create();
    //endregion

    public void openConnection(boolean zClient, List<String> servers, boolean secureMode) {
        // Moved onto the executor so the state check and state change in doOpenConnection run on
        // the connection's thread; the arguments are reordered here.
        executor.execute(() -> doOpenConnection(zClient, secureMode, servers));
    }

    /**
     * Accepted only from DISCONNECTED. It moves to CONNECTING and hands the server list to the
     * selector, which reports back through this object's transport callbacks.
     */
    public final void doOpenConnection(boolean zClient, boolean secureMode, List<String> servers) {
        Logger.i(currentLogPrefix() + "openConnection");
        if (state != ConnectionState.DISCONNECTED) {
            Logger.e(currentLogPrefix() + "connection is already opened.");
            return;
        }
        state = ConnectionState.CONNECTING;
        this.zClient = zClient;
        this.secureMode = secureMode;
        transportSelector.selectTransport(servers, getServiceName(), secureMode, GatewayConnection.this);
    }

    /**
     * Wraps chat messages as an event, service, request_uuid and payload map, and other messages
     * as a name and params map. The result goes into a REC_msg with mNextSeq. For example, with
     * mNextSeq at 7 the message is queued as seq 7 and the next one gets 8. It is sent now only
     * when the transport is ready; otherwise it waits in the queue for the resend in handleLastRx.
     */
    @Override
    public boolean sendMessage(WSMessage message) {
        HashMap<String, Object> internalMessage;
        if (message instanceof WSMessageChat) {
            internalMessage = new HashMap<>();
            internalMessage.put("event", message.messageName);
            WSMessageChat chatMessage = (WSMessageChat) message;
            internalMessage.put("service", "chat");
            internalMessage.put("request_uuid", chatMessage.request_uuid);
            internalMessage.put("payload", chatMessage.payload);
        } else {
            internalMessage = new HashMap<>();
            internalMessage.put("name", message.messageName);
            internalMessage.put("params", message.params);
        }
        REC_msg recMessage = new REC_msg(mNextSeq, internalMessage);
        messageQueue.add(recMessage);

        String messageInfoFromConnection = describeMessage(message);
        if (isTransportReady) {
            // Login and token-refresh messages have a short description logged below in place of
            // the encoded body, and pings are not logged at all.
            boolean sendLog = messageInfoFromConnection == null && !(message instanceof M__ping);
            boolean sent = encodeAndSend(recMessage, sendLog);
            if (messageInfoFromConnection != null) {
                MelbeVexUtils.logLargeString(currentLogPrefix() + "SEND" + (sent ? ": " : "(failed): ") + describeMessage(message) + ", seq: " + mNextSeq);
            }
        }
        // Advanced whether or not the message went out, so queued messages keep unique, increasing
        // seqs for a later resend.
        mNextSeq++;
        return false;
    }

    /**
     * cleanup(false) stops the timers but keeps the transport so the close frame can still be
     * sent. DISCONNECTING stops processTransportClosed from resuming. The close frame uses
     * mNextSeq without advancing it. The transport then closes on the peer's ack, after 5 s, or at
     * once when immediately is true.
     */
    public void closeConnection(boolean immediately) {
        Logger.i(currentLogPrefix() + "closeConnection");
        cleanup(false);
        if (transport != null) {
            state = ConnectionState.DISCONNECTING;
            encodeAndSend(new REC_close(mNextSeq), true);
            waitAckForCloseAndCloseTransport();
            if (immediately) {
                transport.close(1000);
            }
        } else {
            // With no transport there is nothing to close gracefully, so the listener is told
            // directly with a null reason.
            if (listener != null) {
                listener.onConnectionClosed(this, null);
            }
        }
    }

    public void setReconnectCheck(IReconnectCheck reconnectCheck) {
        this.reconnectCheck = reconnectCheck;
    }

    public void setListener(IConnectionListener listener) {
        this.listener = listener;
    }

    public void setPcFactory(PCFactoryWrapper pcFactoryWrapper) {
        this.pcFactory = pcFactoryWrapper;
    }

    /**
     * The selector shares this executor; cleanup drops it, and onTransportConnectFail makes a new
     * one.
     */
    public GatewayConnection(ScheduledExecutorService executor) {
        this.executor = executor;
        this.transportSelector = new TransportSelector(executor);
    }

    //region Connectivity checker
    public class ConnectivityChecker {
        /**
         * WebRTC stream used only for the connectivity check; the server drives it with createPC
         * and destroyPC messages.
         */
        public PCStream stream = null;
        /**
         * 30 s timer that fails the connection if the check does not finish; destroyPC or stop
         * cancels it.
         */
        public ScheduledFuture<?> timeoutFuture = null;
        /**
         * Set by connectionSuccessful and read only when destroyPC arrives, to decide whether to
         * establish the connection.
         */
        public boolean connected;

        public ConnectivityChecker() {
        }

        /**
         * The timeout is armed before the peer connection is built. Then an audio stream is
         * created with no ICE servers, TCP candidates disabled, continual gathering and ECDSA
         * keys, and started.
         */
        public void start() {
            timeoutFuture = executor.schedule(this::onConnectTimeout, 30000,
                    TimeUnit.MILLISECONDS);
            PeerConnection.RTCConfiguration conf = new PeerConnection.RTCConfiguration(
                    new ArrayList<>());
            conf.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED;
            conf.bundlePolicy = PeerConnection.BundlePolicy.BALANCED;
            conf.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.NEGOTIATE;
            conf.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
            conf.keyType = PeerConnection.KeyType.ECDSA;
            stream = new PCStream(pcFactory, conf, null, "__default");
            stream.initPeerConnection(new PCAudioParameters(), null);
            stream.start();
        }

        /**
         * The checks are independent, so a message is handled by whichever type it matches.
         * destroyPC tears the stream down and establishes the connection only if
         * connectionSuccessful came first.
         */
        public void handleConnect(WSMessageConnect message) {
            if (message instanceof M___createPC) {
                createPeerConnection((M___createPC) message);
            }

            if (message instanceof M___connectionFailed) {
                connectionFailed("handleConnectMessage: Connectivity check failed");
            }

            if (message instanceof M___connectionSuccessful) {
                Logger.i(currentLogPrefix() + "handleConnectMessage: Connectivity check is successful");
                connected = true;
            }

            if (message instanceof M___destroyPC) {
                if (timeoutFuture != null) {
                    timeoutFuture.cancel(true);
                    timeoutFuture = null;
                }
                if (stream != null) {
                    stream.close();
                    stream = null;
                }
                if (connected) {
                    establishConnection();
                }
            }
        }

        /**
         * Runs on the executor 30 s after start unless destroyPC or stop cancelled it.
         */
        public final void onConnectTimeout() {
            connectionFailed("Server not ready");
        }

        /**
         * Answers the server's offer in steps: set the remote SDP, send muteLocal(false), create
         * an answer, set it locally, then send confirmPC with the answer SDP. Each WebRTC callback
         * is re-posted to the executor so the next step runs on the connection's thread. A failure
         * at any step ends the connection through connectionFailed.
         */
        public final void createPeerConnection(M___createPC message) {
            String callId = message.callId();
            stream.setRemoteDescription(message.sdpOffer(), new ISdpSetObserver() {
                private void onFailure(String error) {
                    Logger.e(currentLogPrefix() + "remote sdp set is failed, " + error);
                    connectionFailed("Connectivity check failed");
                }

                // The callId passed here is the one captured from the createPC message.
                public final void onSuccess(String callId) {
                    Logger.d(currentLogPrefix() + "remote sdp is set");
                    sendMessage(new M___muteLocal(callId, false));
                    stream.createAnswer(new ISdpCreateObserver() {
                        public final void onFailure(String error) {
                            Logger.e(currentLogPrefix() + "local sdp is not created, " + error);
                            connectionFailed("Connectivity check failed");
                        }

                        // The local description is set only after the answer has been created, and
                        // confirmPC is sent only after it has been set.
                        public final void onSuccess(SessionDescription sdp, String callId) {
                            Logger.d(currentLogPrefix() + "local sdp is created:");
                            MelbeVexUtils.logLargeString(sdp.description);
                            stream.setLocalDescription(sdp, new ISdpSetObserver() {
                                public final void onFailure(String error) {
                                    Logger.e(currentLogPrefix() + "local sdp set is failed, " + error);
                                    connectionFailed("Connectivity check failed");
                                }

                                public final void onSuccess(String callId, SessionDescription sdp) {
                                    Logger.d(currentLogPrefix() + "local sdp is set");
                                    sendMessage(new M___confirmPC(callId, sdp.description));
                                }

                                @Override
                                public void onSetFailure(String error) {
                                    // Re-posted because WebRTC calls these observers on its own
                                    // threads.
                                    executor.execute(() -> onFailure(error));
                                }

                                @Override
                                public void onSetSuccess() {
                                    executor.execute(() -> onSuccess(callId, sdp));
                                }
                            });
                        }

                        @Override
                        public void onCreateFail(String error) {
                            executor.execute(() -> onFailure(error));
                        }

                        @Override
                        public void onCreateSuccess(SessionDescription sessionDescription) {
                            executor.execute(() -> onSuccess(sessionDescription, callId));
                        }
                    }, false, true);
                }

                @Override
                public void onSetFailure(String error) {
                    executor.execute(() -> onFailure(error));
                }

                @Override
                public void onSetSuccess() {
                    executor.execute(() -> onSuccess(callId));
                }
            });
        }


        /**
         * Same teardown as destroyPC, but without establishing; cleanup calls it.
         */
        public void stop() {
            Logger.i(currentLogPrefix() + "Connectivity check stop");
            if (timeoutFuture != null) {
                timeoutFuture.cancel(true);
                timeoutFuture = null;
            }
            if (stream != null) {
                stream.close();
                stream = null;
            }
        }
    }

    //endregion

    //region Connection helpers
    public final void connectionFailed(String reason) {
        // cleanup(true) also detaches and drops the transport, so the listener receives the reason
        // as the only report.
        Logger.e(currentLogPrefix() + "connectionFailed: " + reason);
        cleanup(true);
        if (listener != null) {
            listener.onConnectionClosed(this, reason);
        }
    }

    /**
     * Reached from destroyPC after a successful check in zClient mode, or from createConnection
     * otherwise; the ping and log-flush timers start only from here.
     */
    public final void establishConnection() {
        state = ConnectionState.CONNECTED;
        startSchedulers();
        if (listener != null) {
            Logger.i(currentLogPrefix() + "connection is established");
            listener.onConnectionOpened(this);
        }
    }
    //endregion

    //region Receive messages
    public final void processIncoming(String message) {
        // The outer frame is decoded into a reconnect-layer type: REC_msg carries an application
        // payload, and the other frames are session control.
        WSReconnectMessage decodedMessage;
        try {
            decodedMessage = gson.fromJson(message, WSReconnectMessage.class);
        } catch (n_2 exception) {
            Logger.e(currentLogPrefix() + "onMessage: failed to parse message: " + exception.getMessage());
            return;
        }

        if (decodedMessage instanceof REC_msg) {
            handleMessage((REC_msg) decodedMessage, message);
            return;
        }

        // Acks are not logged one by one, since handleAck records them in ackTimestamps.
        boolean ack = decodedMessage instanceof REC_ack;
        if (!ack) {
            Logger.i(currentLogPrefix() + "onMessage: " + message);
        }

        if (decodedMessage instanceof REC_lastrx) {
            handleLastRx((REC_lastrx) decodedMessage);
        } else if (decodedMessage instanceof REC_id) {
            handleId((REC_id) decodedMessage);
        } else if (ack) {
            handleAck((REC_ack) decodedMessage);
        } else if (decodedMessage instanceof REC_close) {
            handleClose((REC_close) decodedMessage);
        } else if (decodedMessage instanceof REC_error) {
            handleError((REC_error) decodedMessage);
        }
    }

    public final void handleMessage(REC_msg message, String messageString) {
        // Periodic acks begin here, before the payload is checked, so malformed messages still
        // count as received.
        mLastReceivedSeq = message.seq;
        // Periodic acks start with the first message; with 50 unacknowledged messages an ack goes out at once
        if (mLastReceivedSeq == 1 || mLastReceivedSeq - mLastAckedSeq == 50) {
            if (ackScheduler != null) {
                ackScheduler.cancel(false);
                ackScheduler = null;
            }
            int delay = 5000;
            // For example, with mLastAckedSeq at 10 and seq 60 arriving, the gap is 50. The timer
            // is restarted with no delay, seq 60 is acked at once, and acks then continue every 5
            // s.
            if (mLastReceivedSeq - mLastAckedSeq == 50) {
                delay = 0;
            }
            ackScheduler = executor.scheduleAtFixedRate(this::sendPeriodicAck,
                    delay, 5000, TimeUnit.MILLISECONDS);
        }

        String jsonPayload;
        try {
            // The payload is taken again as raw JSON text from the original frame so it can be
            // decoded once more into a typed message.
            JSONObject jsonMessage = new JSONObject(messageString);
            jsonPayload = jsonMessage.getJSONObject("payload").toString();
        } catch (JSONException e) {
            Logger.e(currentLogPrefix() + "onMessage: failed to parse message payload " + e.getMessage());
            return;
        }

        // While connecting, only connect-layer messages are expected; they are decoded directly
        // and passed to handleConnectMessage.
        if (state == ConnectionState.CONNECTING) {
            WSMessageConnect decodedMessage;
            try {
                decodedMessage = gson.fromJson(jsonPayload, WSMessageConnect.class);
            } catch (n_2 exception) {
                Logger.e(currentLogPrefix() + "onMessage: failed to parse connection message");
                return;
            }

            MelbeVexUtils.logLargeString(currentLogPrefix() + "onMessage: " + messageString);
            handleConnectMessage(decodedMessage);
        } else if (message.payload != null && listener != null) {
            WSMessage decodedPayload = parseMessage(jsonPayload);
            if (decodedPayload != null) {
                if (decodedPayload instanceof M__pong) {
                    if (pongScheduler != null && !pongScheduler.isCancelled()) {
                        pongScheduler.cancel(true);
                        pongScheduler = null;
                    }
                } else {
                    if (decodedPayload instanceof M_loginSuccessful) {
                        Logger.i(currentLogPrefix() + "onMessage: loginSuccessful, seq: " + message.seq);
                    } else if (decodedPayload instanceof M_refreshOauthTokenSuccessful) {
                        Logger.i(currentLogPrefix() + "onMessage: refreshOauthTokenSuccessful, seq: " + message.seq);
                    } else if (decodedPayload instanceof WSMessageChatIncoming
                            && (((WSMessageChatIncoming) decodedPayload).getEvent().equals("onSendMessage")
                            || ((WSMessageChatIncoming) decodedPayload).getEvent().equals("onEditMessage")
                            || ((WSMessageChatIncoming) decodedPayload).getEvent().equals("onRetransmitEvents"))) {
                        // Each "text" value in this exact spacing is replaced by asterisks before
                        // the message is logged.
                        String messageLog = currentLogPrefix() + "onMessage: " + messageString.replaceAll("\"text\" : \"[^\"]*\"", "\"text\" : \"*****\"");
                        Logger.i(messageLog);
                    } else {
                        MelbeVexUtils.logLargeString(currentLogPrefix() + "onMessage: " + messageString);
                    }
                    listener.onMessageReceived(this, decodedPayload);
                }
            }
        } else {
            // Reached when the payload is null or no listener is set.
            Logger.e(currentLogPrefix() + "onMessage: invalid message payload");
        }
    }

    /**
     * The peer reports the last seq it received, and this side always answers with its own. While
     * connecting, a peer value of 0 in zClient mode starts the connectivity check. While
     * reconnecting, the session resumes and unconfirmed messages are resent. Readiness is set
     * last, so sendMessage calls before this point only queue.
     */
    public final void handleLastRx(REC_lastrx message) {
        encodeAndSend(new REC_lastrx(mLastReceivedSeq), true);
        mRemoteLastRx = message.seq;

        if (state == ConnectionState.CONNECTING) {
            if (mRemoteLastRx == 0 && zClient) {
                connectivityChecker = new ConnectivityChecker();
                connectivityChecker.start();
            }
        }

        if (state == ConnectionState.RECONNECTING) {
            state = ConnectionState.CONNECTED;
            // The pings stopped when the old transport closed start again on the resumed session.
            pingScheduler = executor.scheduleAtFixedRate(() -> sendPing(10000), 0, 10000, TimeUnit.MILLISECONDS);
            // Drops confirmed messages from the head. For example, with queue 4,5,6 and
            // mRemoteLastRx 5, it removes 4, then removes 5 and stops on equality. With
            // mRemoteLastRx 3 it stops at once. With mRemoteLastRx 9 it empties the queue and
            // breaks on null.
            boolean loop;
            do {
                loop = true;
                REC_msg queueMessage = messageQueue.peek();
                if (queueMessage != null) {
                    if (queueMessage.seq > mRemoteLastRx) {
                        loop = false;
                        Logger.i(currentLogPrefix() + "handleLastRxMessage: all messages are unconfirmed, resend them");
                    }
                    if (queueMessage.seq <= mRemoteLastRx) {
                        messageQueue.remove(queueMessage);
                        Logger.i(currentLogPrefix() + "handleLastRxMessage: removed message with seq "
                                + queueMessage.seq
                                + " from messageQueue, mRemoteLastRx: "
                                + mRemoteLastRx);
                    }
                    if (queueMessage.seq == mRemoteLastRx) {
                        loop = false;
                        Logger.i(currentLogPrefix() + "handleLastRxMessage: removed all confirmed messages from queue");
                    }
                } else {
                    break;
                }
            } while (loop);
            // Entries are polled out while being resent and go back into the queue once it is
            // empty (or an entry at or below mRemoteLastRx turns up), so they stay queued until
            // an ack or lastrx covers them.
            List<REC_msg> unsentMessages = new ArrayList<>();
            // For example, with mRemoteLastRx 5 and queue 6,7, it sends 6 and 7, polls null, and
            // puts both back.
            while (true) {
                REC_msg queueMessage = messageQueue.poll();
                if (queueMessage != null) {
                    if (queueMessage.seq > mRemoteLastRx) {
                        encodeAndSend(queueMessage, false);
                        unsentMessages.add(queueMessage);
                        Logger.i(currentLogPrefix()
                                + "handleLastRxMessage: resending message with seq "
                                + queueMessage.seq
                                + ", mRemoteLastRx: "
                                + mRemoteLastRx);
                    } else {
                        if (!unsentMessages.isEmpty()) {
                            messageQueue.addAll(unsentMessages);
                        }
                        break;
                    }
                } else {
                    messageQueue.addAll(unsentMessages);
                    break;
                }
            }
            unsentMessages.clear();

            if (listener != null) {
                listener.onConnectionReconnected(this);
            }
        }
        // From here on, sendMessage sends directly instead of only queueing.
        isTransportReady = true;
    }

    /**
     * The first id that arrives while the transport has a URL creates the resumer; later ids are
     * ignored while one exists, and nothing happens when the URL is null.
     */
    public final void handleId(REC_id message) {
        String ru = transport.getUrl();
        if (ru == null) {
            return;
        }
        if (sessionResumer == null) {
            sessionResumer = new SessionResumer(message.id, ru, executor);
        }
    }

    /**
     * Each ack is timestamped as "i:<seq>". If a close is pending, this ack is taken as the close
     * ack: the 5 s wait is cancelled and the transport closes with code 1000. Otherwise confirmed
     * messages are popped from the head. For example, with queue 3,4,5 and an ack of 4, messages 3
     * and 4 go and 5 stays.
     */
    public final void handleAck(REC_ack message) {
        String messageLog = "i:" + message.seq;
        ackTimestamps.put(messageLog, System.currentTimeMillis());
        if (closeWaitScheduler != null && transport != null) {
            closeWaitScheduler.cancel(true);
            closeWaitScheduler = null;
            transport.close(1000);
        } else {
            mRemoteLastRx = message.seq;
            boolean loop;
            do {
                loop = true;
                REC_msg queueMessage = messageQueue.peek();
                if (queueMessage != null && queueMessage.seq <= mRemoteLastRx) {
                    loop = true;
                    messageQueue.remove(queueMessage);
                } else {
                    loop = false;
                }
            } while (loop);
        }
    }

    /**
     * The peer's close is acked before this side closes at once, so the ack goes out while the
     * transport still exists.
     */
    public final void handleClose(REC_close message) {
        encodeAndSend(new REC_ack(message.seq), true);
        closeConnection(true);
    }

    /**
     * An error frame closes the connection at once without a reason.
     */
    public final void handleError(REC_error message) {
        closeConnection(true);
    }

    /**
     * Ignored outside CONNECTING. In zClient mode the checker handles everything; otherwise
     * createConnection alone establishes the connection.
     */
    public final void handleConnectMessage(WSMessageConnect decodedMessage) {
        if (state == ConnectionState.CONNECTING) {
            if (zClient) {
                connectivityChecker.handleConnect(decodedMessage);
            } else if (decodedMessage instanceof M___createConnection) {
                establishConnection();
            }
        }
    }
    //endregion

    //region Reconnect section
    public final void logAndClearTimestamps() {
        // Run every 120 s by logFlushScheduler so the map does not keep growing.
        if (!ackTimestamps.isEmpty()) {
            MelbeVexUtils.logLargeString(currentLogPrefix() + ackTimestamps);
        }
        ackTimestamps.clear();
    }

    /**
     * Sends nothing when no new message came in. For example, with 12 received and 10 acked, it
     * acks 12 and records 12 as acked.
     */
    public final void sendPeriodicAck() {
        if (mLastReceivedSeq > mLastAckedSeq) {
            mLastAckedSeq = mLastReceivedSeq;
            encodeAndSend(new REC_ack(mLastReceivedSeq), true);
        }
    }

    /**
     * The first ping goes out at once and then every 10 s; the first log flush comes after 120 s.
     */
    public final void startSchedulers() {
        Runnable pingAction = () -> sendPing(10000);
        pingScheduler = executor.scheduleAtFixedRate(pingAction, 0, 10000, TimeUnit.MILLISECONDS);
        logFlushScheduler = executor.scheduleAtFixedRate(this::logAndClearTimestamps, 120, 120, TimeUnit.SECONDS);
    }

    /**
     * The ping is sent through sendMessage, so it gets a seq and stays queued until acked like
     * other messages. Only one pong timer runs at a time: if the previous pong is still missing,
     * this ping adds no new timer and the earlier deadline still applies.
     */
    public final void sendPing(int timeout) {
        sendMessage(new M__ping());
        if (pongScheduler != null) {
            Logger.w(currentLogPrefix() + "sendPing: pong has not been received");
        } else {
            pongScheduler = executor.schedule(this::onPongTimeout, timeout, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Closes with code 1002 and also posts close handling directly. If the transport reports its
     * own close as well, the second post finds this.transport already cleared and is ignored.
     */
    public final void onPongTimeout() {
        Logger.e(currentLogPrefix() + "pong timeout");
        transport.close(1002);
        onTransportClosed(transport, "pong timeout");
    }
    //endregion

    //region Closing helpers
    public final void cleanup(boolean cleanTransport) {
        // Stops every timer and helper except the close-wait timer, so a pending graceful close
        // still completes.
        if (ackScheduler != null) {
            ackScheduler.cancel(true);
            ackScheduler = null;
        }
        if (transportSelector != null) {
            transportSelector.stop();
            transportSelector = null;
        }
        if (sessionResumer != null) {
            sessionResumer.stop();
            sessionResumer = null;
        }
        if (connectivityChecker != null) {
            connectivityChecker.stop();
            connectivityChecker = null;
        }
        if (pingScheduler != null) {
            pingScheduler.cancel(false);
            pingScheduler = null;
        }
        if (pongScheduler != null) {
            pongScheduler.cancel(false);
            pongScheduler = null;
        }

        // Clearing reconnectCheck means a later transport close will not start a resume.
        reconnectCheck = null;

        if (logFlushScheduler != null) {
            logFlushScheduler.cancel(false);
            logFlushScheduler = null;
        }

        if (!ackTimestamps.isEmpty()) {
            MelbeVexUtils.logLargeString(currentLogPrefix() + "cleanup: " + ackTimestamps);
        }
        ackTimestamps.clear();

        // The listener and callback are detached so events from the dropped transport no longer
        // reach this object; with cleanTransport false the transport stays for closeConnection's
        // close frame.
        if (transport != null && cleanTransport) {
            transport.setListener(null);
            transport.setCallback(null);
            transport = null;
        }
    }

    /**
     * Runs when the close-wait timer fires because no close ack arrived within 5 s.
     */
    public final void closeTransport() {
        if (transport != null) {
            transport.close(1000);
        }
        closeWaitScheduler = null;
    }

    public final void waitAckForCloseAndCloseTransport() {
        Logger.i(currentLogPrefix() + "waitAckForCloseAndCloseTransport");
        // Any earlier close-wait is replaced so only one timer can close the transport.
        if (closeWaitScheduler != null) {
            closeWaitScheduler.cancel(true);
            closeWaitScheduler = null;
        }
        closeWaitScheduler = executor.schedule(this::closeTransport, 5000,
                    TimeUnit.MILLISECONDS);
    }
    //endregion

    //region Helpers
    public final String currentLogPrefix() {
        // The state is included in every log line to show which phase produced it.
        return "GWConnection[" + state + "]: ";
    }

    public final String getServiceName() {
        return zClient ? "zclient" : "voxmobile";
    }

    /**
     * Returns false when there is no transport or encoding fails, and otherwise whatever the
     * transport's send reports. sendLog matters only for REC_msg. Acks are recorded as "o:<seq>"
     * in ackTimestamps instead of being logged, and other control frames are always logged.
     */
    public final boolean encodeAndSend(WSReconnectMessage msg, boolean sendLog) {
        if (transport == null) {
            Logger.e(currentLogPrefix() + "encodeAndSendMessage: message is not sent, transport is not connected");
            return false;
        }
        String encodedMessage;
        try {
            encodedMessage = gson.toJson(msg, WSReconnectMessage.class);
        } catch (n_2 exception) {
            Logger.e(currentLogPrefix() + "sendMessage: failed to convert to json");
            return false;
        }
        boolean sent = transport.sendMessage(encodedMessage);
        if (msg instanceof REC_msg) {
            if (sendLog) {
                MelbeVexUtils.logLargeString(currentLogPrefix() + "SEND" + (sent ? ": " : "(failed): ") + encodedMessage);
            }
        } else if (msg instanceof REC_ack) {
            String messageLog = "o:" + ((REC_ack) msg).seq;
            ackTimestamps.put(messageLog, System.currentTimeMillis());
        } else {
            Logger.i(currentLogPrefix() + "SEND" + (sent ? ": " : "(failed): ") + encodedMessage);
        }
        return sent;
    }
    /**
     * Tries the types in order (call, auth, push, connect, chat incoming) and moves on only when
     * gson throws. The first type that decodes wins, so the order decides the result; it returns
     * null when every type fails.
     */
    public final WSMessage parseMessage(String jsonString) {
        WSMessage decodedMessage;
        try {
            decodedMessage = gson.fromJson(jsonString, WSMessageCall.class);
        } catch (n_2 exception) {
            try {
                decodedMessage = gson.fromJson(jsonString, WSMessageAuth.class);
            } catch (n_2 exception1) {
                try {
                    decodedMessage = gson.fromJson(jsonString, WSMessagePush.class);
                } catch (n_2 exception2) {
                    try {
                        decodedMessage = gson.fromJson(jsonString, WSMessageConnect.class);
                    } catch (n_2 exception3) {
                        try {
                            decodedMessage = gson.fromJson(jsonString, WSMessageChatIncoming.class);
                        } catch (n_2 exception4) {
                            Logger.e("Signaling: onMessage: failed to parse " + jsonString + exception4.getMessage());
                            decodedMessage = null;
                        }
                    }
                }
            }
        }

        return decodedMessage;
    }

    /**
     * Returns a short description only for login and token refresh; sendMessage logs that text in
     * place of the encoded body.
     */
    public final String describeMessage(WSMessage message) {
        if (message instanceof M_login) {
            return "login " + ((M_login) message).user();
        } else if (message instanceof M_refreshOauthToken) {
            return "refreshOauthToken";
        }
        return null;
    }

    //endregion

    //region TransportListeners
    @Override
    public void onTransportConnected(WebSocketTransport transport) {
        // The first transport reported is adopted and any later one is ignored, which also guards
        // against a second selector result.
        Logger.i(currentLogPrefix() + "onTransportConnected: " + transport);
        if (this.transport != null) {
            Logger.e(currentLogPrefix() + "onTransportConnected: transport " + this.transport + " is already selected, new transport: " + transport);
            return;
        }
        this.transport = transport;
        this.transport.setListener(this);
        this.transport.setCallback(this);
        // Outside a resume, readiness is reset so messages only queue until lastrx arrives.
        if (state != ConnectionState.RECONNECTING) {
            isTransportReady = false;
        }
    }

    @Override
    public void onTransportMessage(WebSocketTransport transport, String message) {
        // Re-posted so that frames are processed on the executor, in order with the timers.
        executor.execute(() -> processIncoming(message));
    }

    @Override
    public void onTransportConnectFail(String code) {
        Logger.i(currentLogPrefix() + "onTransportConnectFail: " + code);
        // cleanup(true) also drops the selector, so one is made again below and a later
        // openConnection can select a transport.
        cleanup(true);
        // State goes back to DISCONNECTED and the selector that cleanup dropped is made again, so a
        // new open is accepted again.
        transportSelector = new TransportSelector(executor);
        state = ConnectionState.DISCONNECTED;
        if (listener != null) {
            listener.onConnectionClosed(this, code);
        }
    }

    @Override
    public void onTransportClosed(WebSocketTransport transport, String reason) {
        // Re-posted so that close handling runs on the executor.
        executor.execute(() -> processTransportClosed(transport, reason));
    }

    public final void processTransportClosed(WebSocketTransport transport, String reason) {
        // Closes from a transport that is no longer current are ignored, such as the second report
        // after onPongTimeout has already handled the close.
        if (transport != this.transport) {
            return;
        }

        Logger.w(currentLogPrefix() + "onClose: " + transport);
        if (pingScheduler != null) {
            pingScheduler.cancel(true);
            pingScheduler = null;
        }
        if (pongScheduler != null) {
            pongScheduler.cancel(true);
            pongScheduler = null;
        }

        this.transport = null;
        isTransportReady = false;

        // A resume needs a reconnect check, a resumer created from an id frame, and a state that
        // is neither closing nor already reconnecting.
        if (reconnectCheck != null && sessionResumer != null && state != ConnectionState.DISCONNECTING && state != ConnectionState.RECONNECTING) {
            if (reconnectCheck.shouldReconnectNow()) {
                state = ConnectionState.RECONNECTING;
                Logger.i(currentLogPrefix() + "onClose: start reconnecting");
                if (listener != null) {
                    listener.onConnectionReconnecting(this);
                }
                // This object is passed to the resumer as the receiver for the resumed transport;
                // readiness returns only after the next lastrx.
                sessionResumer.reconnect(secureMode, getServiceName(), this);
                return;
            }
        }
        // When no resume happens, the connection is torn down and the listener gets the
        // transport's reason.
        if (listener != null) {
            cleanup(true);
            listener.onConnectionClosed(this, reason);
        }
    }
    //endregion

}

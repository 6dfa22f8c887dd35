package livekit;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import app.stream.AccessTag;
import app.stream.RtmpResultOrBuilder;

/**
 * Protobuf type {@code livekit.RecordingInfo}
 */
public  final class LivekitRecording$RecordingInfo extends
        com.google.protobuf.GeneratedMessageLite<
                LivekitRecording$RecordingInfo, LivekitRecording$RecordingInfo.Builder> implements
        MessageLiteOrBuilder {
    private LivekitRecording$RecordingInfo() {
        id_ = "";
        roomName_ = "";
        error_ = "";
        rtmp_ = emptyProtobufList();
    }

    // Static accessors for the private mutators.
    public static void access$10000(LivekitRecording$RecordingInfo info, int index, LivekitRecording$RtmpResult value) {
        info.setRtmp(index, value);
    }

    public static void access$10100(LivekitRecording$RecordingInfo info, LivekitRecording$RtmpResult value) {
        info.addRtmp(value);
    }

    public static void access$10200(LivekitRecording$RecordingInfo info, int index, LivekitRecording$RtmpResult value) {
        info.addRtmp(index, value);
    }

    public static void access$10300(LivekitRecording$RecordingInfo info, Iterable values) {
        info.addAllRtmp(values);
    }

    public static void access$10400(LivekitRecording$RecordingInfo info) {
        info.clearRtmp();
    }

    public static void access$10500(LivekitRecording$RecordingInfo info, int index) {
        info.removeRtmp(index);
    }

    public static void access$8600(LivekitRecording$RecordingInfo info, String value) {
        info.setId(value);
    }

    public static void access$8700(LivekitRecording$RecordingInfo info) {
        info.clearId();
    }

    public static void access$8800(LivekitRecording$RecordingInfo info, ByteString bytes) {
        info.setIdBytes(bytes);
    }

    public static void access$8900(LivekitRecording$RecordingInfo info, String value) {
        info.setRoomName(value);
    }

    public static void access$9000(LivekitRecording$RecordingInfo info) {
        info.clearRoomName();
    }

    public static void access$9100(LivekitRecording$RecordingInfo info, ByteString bytes) {
        info.setRoomNameBytes(bytes);
    }

    public static void access$9200(LivekitRecording$RecordingInfo info, boolean value) {
        info.setActive(value);
    }

    public static void access$9300(LivekitRecording$RecordingInfo info) {
        info.clearActive();
    }

    public static void access$9400(LivekitRecording$RecordingInfo info, String value) {
        info.setError(value);
    }

    public static void access$9500(LivekitRecording$RecordingInfo info) {
        info.clearError();
    }

    public static void access$9600(LivekitRecording$RecordingInfo info, ByteString bytes) {
        info.setErrorBytes(bytes);
    }

    public static void access$9700(LivekitRecording$RecordingInfo info, LivekitRecording$FileResult value) {
        info.setFile(value);
    }

    public static void access$9800(LivekitRecording$RecordingInfo info, LivekitRecording$FileResult value) {
        info.mergeFile(value);
    }

    public static void access$9900(LivekitRecording$RecordingInfo info) {
        info.clearFile();
    }

    public static final int ID_FIELD_NUMBER = 1;
    private String id_;
    /**
     * <code>string id = 1;</code>
     *
     * @return The id.
     */
    public String getId() {
        return id_;
    }
    /**
     * <code>string id = 1;</code>
     *
     * @return The bytes for id.
     */
    public ByteString
    getIdBytes() {
        return ByteString.copyFromUtf8(id_);
    }
    /**
     * <code>string id = 1;</code>
     *
     * @param value The id to set.
     */
    private void setId(
            String value) {
        value.getClass();

        id_ = value;
    }
    /**
     * <code>string id = 1;</code>
     */
    private void clearId() {

        id_ = getDefaultInstance().getId();
    }
    /**
     * <code>string id = 1;</code>
     *
     * @param value The bytes for id to set.
     */
    private void setIdBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);

        id_ = value.toStringUtf8();

    }

    public static final int ROOM_NAME_FIELD_NUMBER = 2;
    private String roomName_;
    /**
     * <code>string room_name = 2;</code>
     *
     * @return The roomName.
     */
    public String getRoomName() {
        return roomName_;
    }
    /**
     * <code>string room_name = 2;</code>
     *
     * @return The bytes for roomName.
     */
    public ByteString
    getRoomNameBytes() {
        return ByteString.copyFromUtf8(roomName_);
    }
    /**
     * <code>string room_name = 2;</code>
     *
     * @param value The roomName to set.
     */
    private void setRoomName(
            String value) {
        value.getClass();

        roomName_ = value;
    }
    /**
     * <code>string room_name = 2;</code>
     */
    private void clearRoomName() {

        roomName_ = getDefaultInstance().getRoomName();
    }
    /**
     * <code>string room_name = 2;</code>
     *
     * @param value The bytes for roomName to set.
     */
    private void setRoomNameBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);

        roomName_ = value.toStringUtf8();

    }

    public static final int ACTIVE_FIELD_NUMBER = 3;
    private boolean active_;
    /**
     * <code>bool active = 3;</code>
     *
     * @return The active.
     */
    public boolean getActive() {
        return active_;
    }
    /**
     * <code>bool active = 3;</code>
     *
     * @param value The active to set.
     */
    private void setActive(boolean value) {

        active_ = value;
    }
    /**
     * <code>bool active = 3;</code>
     */
    private void clearActive() {

        active_ = false;
    }

    public static final int ERROR_FIELD_NUMBER = 4;
    private String error_;
    /**
     * <code>string error = 4;</code>
     *
     * @return The error.
     */
    public String getError() {
        return error_;
    }
    /**
     * <code>string error = 4;</code>
     *
     * @return The bytes for error.
     */
    public ByteString
    getErrorBytes() {
        return ByteString.copyFromUtf8(error_);
    }
    /**
     * <code>string error = 4;</code>
     *
     * @param value The error to set.
     */
    private void setError(
            String value) {
        value.getClass();

        error_ = value;
    }
    /**
     * <code>string error = 4;</code>
     */
    private void clearError() {

        error_ = getDefaultInstance().getError();
    }
    /**
     * <code>string error = 4;</code>
     *
     * @param value The bytes for error to set.
     */
    private void setErrorBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);

        error_ = value.toStringUtf8();

    }

    public static final int FILE_FIELD_NUMBER = 5;
    private LivekitRecording$FileResult file_;
    /**
     * <code>.livekit.FileResult file = 5;</code>
     *
     * @return Whether the file field is set.
     */
    public boolean hasFile() {
        return file_ != null;
    }
    /**
     * <code>.livekit.FileResult file = 5;</code>
     *
     * @return The file.
     */
    public LivekitRecording$FileResult getFile() {
        return file_ == null ? LivekitRecording$FileResult.getDefaultInstance() : file_;
    }
    /**
     * <code>.livekit.FileResult file = 5;</code>
     */
    private void setFile(LivekitRecording$FileResult value) {
        value.getClass();
        file_ = value;

    }

    private void clearFile() {
        file_ = null;

    }


    private void mergeFile(LivekitRecording$FileResult value) {
        value.getClass();
        if (file_ != null &&
                file_ != LivekitRecording$FileResult.getDefaultInstance()) {
            file_ =
                    LivekitRecording$FileResult.newBuilder(file_).mergeFrom(value)
                            .buildPartial();
        } else {
            file_ = value;
        }

    }

    public static final int RTMP_FIELD_NUMBER = 6;
    private Internal.ProtobufList<LivekitRecording$RtmpResult> rtmp_;
    /**
     * <code>repeated .livekit.RtmpResult rtmp = 6;</code>
     */
    public List<LivekitRecording$RtmpResult> getRtmpList() {
        return rtmp_;
    }
    /**
     * <code>repeated .livekit.RtmpResult rtmp = 6;</code>
     */
    public List<? extends RtmpResultOrBuilder>
    getRtmpOrBuilderList() {
        return rtmp_;
    }
    /**
     * <code>repeated .livekit.RtmpResult rtmp = 6;</code>
     */
    public int getRtmpCount() {
        return rtmp_.size();
    }
    /**
     * <code>repeated .livekit.RtmpResult rtmp = 6;</code>
     */
    public LivekitRecording$RtmpResult getRtmp(int index) {
        return rtmp_.get(index);
    }
    /**
     * <code>repeated .livekit.RtmpResult rtmp = 6;</code>
     */
    public RtmpResultOrBuilder getRtmpOrBuilder(
            int index) {
        return rtmp_.get(index);
    }
    private void ensureRtmpIsMutable() {
        Internal.ProtobufList<LivekitRecording$RtmpResult> tmp = rtmp_;
        if (!tmp.isModifiable()) {
            rtmp_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <code>repeated .livekit.RtmpResult rtmp = 6;</code>
     */
    private void setRtmp(
            int index, LivekitRecording$RtmpResult value) {
        value.getClass();
        ensureRtmpIsMutable();
        rtmp_.set(index, value);
    }
    /**
     * <code>repeated .livekit.RtmpResult rtmp = 6;</code>
     */
    private void addRtmp(LivekitRecording$RtmpResult value) {
        value.getClass();
        ensureRtmpIsMutable();
        rtmp_.add(value);
    }
    /**
     * <code>repeated .livekit.RtmpResult rtmp = 6;</code>
     */
    private void addRtmp(
            int index, LivekitRecording$RtmpResult value) {
        value.getClass();
        ensureRtmpIsMutable();
        rtmp_.add(index, value);
    }
    /**
     * <code>repeated .livekit.RtmpResult rtmp = 6;</code>
     */
    private void addAllRtmp(
            Iterable<? extends LivekitRecording$RtmpResult> values) {
        ensureRtmpIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, rtmp_);
    }
    /**
     * <code>repeated .livekit.RtmpResult rtmp = 6;</code>
     */
    private void clearRtmp() {
        rtmp_ = emptyProtobufList();
    }
    /**
     * <code>repeated .livekit.RtmpResult rtmp = 6;</code>
     */
    private void removeRtmp(int index) {
        ensureRtmpIsMutable();
        rtmp_.remove(index);
    }




    public static LivekitRecording$RecordingInfo parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static LivekitRecording$RecordingInfo parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitRecording$RecordingInfo parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input);
    }




    public static LivekitRecording$RecordingInfo.Builder newBuilder() {
        return (LivekitRecording$RecordingInfo.Builder) DEFAULT_INSTANCE.createBuilder();
    }
    /**
     * Protobuf type {@code livekit.RecordingInfo}
     */
    public  static final class Builder extends
            GeneratedMessageLite.Builder<
                    LivekitRecording$RecordingInfo, LivekitRecording$RecordingInfo.Builder> implements
            MessageLiteOrBuilder {
        public Builder(AccessTag tag) {
            this();
        }

        // Construct using LivekitRecording.RecordingInfo.newBuilder()
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    @Override
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new LivekitRecording$RecordingInfo();
            }
            case NEW_BUILDER: {
                return new Builder(null);
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "id_",
                        "roomName_",
                        "active_",
                        "error_",
                        "file_",
                        "rtmp_",
                        LivekitRecording$RtmpResult.class,
                };
                String info =
                        "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0001\u0000\u0001\u0208\u0002\u0208" +
                                "\u0003\u0007\u0004\u0208\u0005\t\u0006\u001b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<LivekitRecording$RecordingInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (LivekitRecording$RecordingInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final LivekitRecording$RecordingInfo DEFAULT_INSTANCE;
    static {
        LivekitRecording$RecordingInfo defaultInstance = new LivekitRecording$RecordingInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                LivekitRecording$RecordingInfo.class, defaultInstance);
    }

    public static LivekitRecording$RecordingInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<LivekitRecording$RecordingInfo> PARSER;

    public static Parser<LivekitRecording$RecordingInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static LivekitRecording$RecordingInfo parseFrom(
            byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static LivekitRecording$RecordingInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LivekitRecording$RecordingInfo parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static LivekitRecording$RecordingInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LivekitRecording$RecordingInfo parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static LivekitRecording$RecordingInfo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LivekitRecording$RecordingInfo parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static LivekitRecording$RecordingInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }


    public static LivekitRecording$RecordingInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder(LivekitRecording$RecordingInfo prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }


}

package livekit;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import app.stream.BuilderMarker;

public final class LivekitRecording$AddOutputRequest extends GeneratedMessageLite<LivekitRecording$AddOutputRequest, LivekitRecording$AddOutputRequest.AddOutputRequestBuilder> implements MessageLiteOrBuilder {
    private static final livekit.LivekitRecording$AddOutputRequest DEFAULT_INSTANCE;
    private static volatile Parser<livekit.LivekitRecording$AddOutputRequest> PARSER;
    public static final int RECORDING_ID_FIELD_NUMBER = 1;
    private String recordingId_;
    public static final int RTMP_URL_FIELD_NUMBER = 2;
    private String rtmpUrl_;

    public static final class AddOutputRequestBuilder extends GeneratedMessageLite.Builder<LivekitRecording$AddOutputRequest, LivekitRecording$AddOutputRequest.AddOutputRequestBuilder> implements MessageLiteOrBuilder {
        public AddOutputRequestBuilder(BuilderMarker marker) {
            this();
        }

        public AddOutputRequestBuilder() {
            super(livekit.LivekitRecording$AddOutputRequest.DEFAULT_INSTANCE);
        }
    }

    public static void access$6500(LivekitRecording$AddOutputRequest request, String value) {
        request.setRecordingId(value);
    }

    public static void access$6600(LivekitRecording$AddOutputRequest request) {
        request.clearRecordingId();
    }

    public static void access$6700(LivekitRecording$AddOutputRequest request, ByteString byteString) {
        request.setRecordingIdBytes(byteString);
    }

    public static void access$6800(LivekitRecording$AddOutputRequest request, String value) {
        request.setRtmpUrl(value);
    }

    public static void access$6900(LivekitRecording$AddOutputRequest request) {
        request.clearRtmpUrl();
    }

    public static void access$7000(LivekitRecording$AddOutputRequest request, ByteString byteString) {
        request.setRtmpUrlBytes(byteString);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        Object newMessageInfo;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new livekit.LivekitRecording$AddOutputRequest();
            case NEW_BUILDER:
                return new AddOutputRequestBuilder(null);
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"recordingId_", "rtmpUrl_"};
                newMessageInfo = GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\u0208", objects);
                return newMessageInfo;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<livekit.LivekitRecording$AddOutputRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (livekit.LivekitRecording$AddOutputRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static LivekitRecording$AddOutputRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static LivekitRecording$AddOutputRequest.AddOutputRequestBuilder newBuilder() {
        return (LivekitRecording$AddOutputRequest.AddOutputRequestBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Parser<LivekitRecording$AddOutputRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setRecordingId(String str) {
        str.getClass();
        this.recordingId_ = str;
    }

    private void setRecordingIdBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.recordingId_ = byteString.toStringUtf8();
    }

    private void setRtmpUrl(String str) {
        str.getClass();
        this.rtmpUrl_ = str;
    }

    private void setRtmpUrlBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.rtmpUrl_ = byteString.toStringUtf8();
    }

    static {
        LivekitRecording$AddOutputRequest defaultInstance = new LivekitRecording$AddOutputRequest();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(LivekitRecording$AddOutputRequest.class, defaultInstance);
    }

    private LivekitRecording$AddOutputRequest() {
        this.recordingId_ = "";
        this.rtmpUrl_ = "";
    }

    private void clearRecordingId() {
        this.recordingId_ = getDefaultInstance().getRecordingId();
    }

    private void clearRtmpUrl() {
        this.rtmpUrl_ = getDefaultInstance().getRtmpUrl();
    }

    public static LivekitRecording$AddOutputRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (LivekitRecording$AddOutputRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitRecording$AddOutputRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LivekitRecording$AddOutputRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitRecording$AddOutputRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (LivekitRecording$AddOutputRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitRecording$AddOutputRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LivekitRecording$AddOutputRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitRecording$AddOutputRequest parseFrom(InputStream input) throws IOException {
        return (LivekitRecording$AddOutputRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitRecording$AddOutputRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (LivekitRecording$AddOutputRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LivekitRecording$AddOutputRequest parseDelimitedFrom(InputStream input) throws IOException {
        return (LivekitRecording$AddOutputRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitRecording$AddOutputRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (LivekitRecording$AddOutputRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LivekitRecording$AddOutputRequest parseFrom(CodedInputStream input) throws IOException {
        return (LivekitRecording$AddOutputRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitRecording$AddOutputRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (LivekitRecording$AddOutputRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LivekitRecording$AddOutputRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (LivekitRecording$AddOutputRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitRecording$AddOutputRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LivekitRecording$AddOutputRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitRecording$AddOutputRequest.AddOutputRequestBuilder newBuilder(LivekitRecording$AddOutputRequest prototype) {
        return (LivekitRecording$AddOutputRequest.AddOutputRequestBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public String getRecordingId() {
        return this.recordingId_;
    }

    public ByteString getRecordingIdBytes() {
        return ByteString.copyFromUtf8(this.recordingId_);
    }

    public String getRtmpUrl() {
        return this.rtmpUrl_;
    }

    public ByteString getRtmpUrlBytes() {
        return ByteString.copyFromUtf8(this.rtmpUrl_);
    }
}

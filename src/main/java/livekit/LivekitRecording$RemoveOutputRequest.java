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

import app.stream.Config;

public final class LivekitRecording$RemoveOutputRequest extends GeneratedMessageLite<LivekitRecording$RemoveOutputRequest, LivekitRecording$RemoveOutputRequest.RemoveOutputRequestBuilder> implements MessageLiteOrBuilder {
    public static final int RECORDING_ID_FIELD_NUMBER = 1;
    private String recordingId_ = "";
    public static final int RTMP_URL_FIELD_NUMBER = 2;
    private String rtmpUrl_ = "";
    private static final LivekitRecording$RemoveOutputRequest DEFAULT_INSTANCE;
    private static volatile Parser<LivekitRecording$RemoveOutputRequest> PARSER;

    private LivekitRecording$RemoveOutputRequest() {
    }

    public String getRecordingId() {
        return this.recordingId_;
    }

    public ByteString getRecordingIdBytes() {
        return ByteString.copyFromUtf8(this.recordingId_);
    }

    private void setRecordingId(String value) {
        value.getClass();
        this.recordingId_ = value;
    }

    private void clearRecordingId() {
        this.recordingId_ = getDefaultInstance().getRecordingId();
    }

    private void setRecordingIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.recordingId_ = value.toStringUtf8();
    }

    public String getRtmpUrl() {
        return this.rtmpUrl_;
    }

    public ByteString getRtmpUrlBytes() {
        return ByteString.copyFromUtf8(this.rtmpUrl_);
    }

    private void setRtmpUrl(String value) {
        value.getClass();
        this.rtmpUrl_ = value;
    }

    private void clearRtmpUrl() {
        this.rtmpUrl_ = getDefaultInstance().getRtmpUrl();
    }

    private void setRtmpUrlBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.rtmpUrl_ = value.toStringUtf8();
    }

    public static LivekitRecording$RemoveOutputRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitRecording$RemoveOutputRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitRecording$RemoveOutputRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitRecording$RemoveOutputRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitRecording$RemoveOutputRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitRecording$RemoveOutputRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitRecording$RemoveOutputRequest parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitRecording$RemoveOutputRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LivekitRecording$RemoveOutputRequest parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitRecording$RemoveOutputRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LivekitRecording$RemoveOutputRequest parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitRecording$RemoveOutputRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LivekitRecording$RemoveOutputRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static RemoveOutputRequestBuilder newBuilder() {
        return (RemoveOutputRequestBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static RemoveOutputRequestBuilder newBuilder(LivekitRecording$RemoveOutputRequest prototype) {
        return (RemoveOutputRequestBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class RemoveOutputRequestBuilder extends GeneratedMessageLite.Builder<LivekitRecording$RemoveOutputRequest, RemoveOutputRequestBuilder> implements MessageLiteOrBuilder {
        public RemoveOutputRequestBuilder(Config config) {
            this();
        }

        public RemoveOutputRequestBuilder() {
            super(LivekitRecording$RemoveOutputRequest.DEFAULT_INSTANCE);
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LivekitRecording$RemoveOutputRequest();
            case NEW_BUILDER:
                return new RemoveOutputRequestBuilder(null);
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ", new Object[]{"recordingId_", "rtmpUrl_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LivekitRecording$RemoveOutputRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (LivekitRecording$RemoveOutputRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        LivekitRecording$RemoveOutputRequest defaultInstance = new LivekitRecording$RemoveOutputRequest();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(LivekitRecording$RemoveOutputRequest.class, defaultInstance);
    }

    public static Parser<LivekitRecording$RemoveOutputRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}

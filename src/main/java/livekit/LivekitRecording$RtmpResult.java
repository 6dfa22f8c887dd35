package livekit;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import app.stream.Config;
import app.stream.SberPaymentEvent;

public final class LivekitRecording$RtmpResult extends GeneratedMessageLite<LivekitRecording$RtmpResult, LivekitRecording$RtmpResult.RtmpResultBuilder> implements SberPaymentEvent {
    public static final int STREAM_URL_FIELD_NUMBER = 1;
    private String streamUrl_ = "";
    public static final int DURATION_FIELD_NUMBER = 2;
    private long duration_;
    private static final LivekitRecording$RtmpResult DEFAULT_INSTANCE;
    private static volatile Parser<LivekitRecording$RtmpResult> PARSER;

    private LivekitRecording$RtmpResult() {
    }

    public String getStreamUrl() {
        return this.streamUrl_;
    }

    public ByteString getStreamUrlBytes() {
        return ByteString.copyFromUtf8(this.streamUrl_);
    }

    private void setStreamUrl(String value) {
        value.getClass();
        this.streamUrl_ = value;
    }

    private void clearStreamUrl() {
        this.streamUrl_ = getDefaultInstance().getStreamUrl();
    }

    private void setStreamUrlBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.streamUrl_ = value.toStringUtf8();
    }

    public long getDuration() {
        return this.duration_;
    }

    private void setDuration(long value) {
        this.duration_ = value;
    }

    private void clearDuration() {
        this.duration_ = 0L;
    }

    public static LivekitRecording$RtmpResult parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitRecording$RtmpResult parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitRecording$RtmpResult parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitRecording$RtmpResult parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitRecording$RtmpResult parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitRecording$RtmpResult parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitRecording$RtmpResult parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitRecording$RtmpResult parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LivekitRecording$RtmpResult parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitRecording$RtmpResult parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LivekitRecording$RtmpResult parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitRecording$RtmpResult parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LivekitRecording$RtmpResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static RtmpResultBuilder newBuilder() {
        return (RtmpResultBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static RtmpResultBuilder newBuilder(LivekitRecording$RtmpResult prototype) {
        return (RtmpResultBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class RtmpResultBuilder extends GeneratedMessageLite.Builder<LivekitRecording$RtmpResult, RtmpResultBuilder> implements SberPaymentEvent {
        public RtmpResultBuilder(Config config) {
            this();
        }

        public RtmpResultBuilder() {
            super(LivekitRecording$RtmpResult.DEFAULT_INSTANCE);
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LivekitRecording$RtmpResult();
            case NEW_BUILDER:
                return new RtmpResultBuilder(null);
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001Ȉ\u0002\u0002", new Object[]{"streamUrl_", "duration_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LivekitRecording$RtmpResult> parser = PARSER;
                if (parser == null) {
                    synchronized (LivekitRecording$RtmpResult.class) {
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
        LivekitRecording$RtmpResult defaultInstance = new LivekitRecording$RtmpResult();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(LivekitRecording$RtmpResult.class, defaultInstance);
    }

    public static Parser<LivekitRecording$RtmpResult> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}

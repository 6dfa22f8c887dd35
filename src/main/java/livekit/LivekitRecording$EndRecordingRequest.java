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

public final class LivekitRecording$EndRecordingRequest extends GeneratedMessageLite<LivekitRecording$EndRecordingRequest, LivekitRecording$EndRecordingRequest.EndRecordingRequestBuilder> implements MessageLiteOrBuilder {
    private static final livekit.LivekitRecording$EndRecordingRequest DEFAULT_INSTANCE;
    private static volatile Parser<livekit.LivekitRecording$EndRecordingRequest> PARSER;
    public static final int RECORDING_ID_FIELD_NUMBER = 1;
    private String recordingId_;

    public static final class EndRecordingRequestBuilder extends GeneratedMessageLite.Builder<LivekitRecording$EndRecordingRequest, LivekitRecording$EndRecordingRequest.EndRecordingRequestBuilder> implements MessageLiteOrBuilder {
        public EndRecordingRequestBuilder(BuilderMarker marker) {
            this();
        }

        public EndRecordingRequestBuilder() {
            super(livekit.LivekitRecording$EndRecordingRequest.DEFAULT_INSTANCE);
        }
    }

    public static void access$8100(LivekitRecording$EndRecordingRequest request, String value) {
        request.setRecordingId(value);
    }

    public static void access$8200(LivekitRecording$EndRecordingRequest request) {
        request.clearRecordingId();
    }

    public static void access$8300(LivekitRecording$EndRecordingRequest request, ByteString byteString) {
        request.setRecordingIdBytes(byteString);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        Object newMessageInfo;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LivekitRecording$EndRecordingRequest();
            case NEW_BUILDER:
                return new EndRecordingRequestBuilder(null);
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"recordingId_"};
                newMessageInfo = GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\u0208", objects);
                return newMessageInfo;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<livekit.LivekitRecording$EndRecordingRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (livekit.LivekitRecording$EndRecordingRequest.class) {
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

    public static LivekitRecording$EndRecordingRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static LivekitRecording$EndRecordingRequest.EndRecordingRequestBuilder newBuilder() {
        return (LivekitRecording$EndRecordingRequest.EndRecordingRequestBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Parser<LivekitRecording$EndRecordingRequest> parser() {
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

    static {
        LivekitRecording$EndRecordingRequest defaultInstance = new LivekitRecording$EndRecordingRequest();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(LivekitRecording$EndRecordingRequest.class, defaultInstance);
    }

    private LivekitRecording$EndRecordingRequest() {
        this.recordingId_ = "";
    }

    private void clearRecordingId() {
        this.recordingId_ = getDefaultInstance().getRecordingId();
    }

    public static LivekitRecording$EndRecordingRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (LivekitRecording$EndRecordingRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitRecording$EndRecordingRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LivekitRecording$EndRecordingRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitRecording$EndRecordingRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (LivekitRecording$EndRecordingRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitRecording$EndRecordingRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LivekitRecording$EndRecordingRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitRecording$EndRecordingRequest parseFrom(InputStream input) throws IOException {
        return (LivekitRecording$EndRecordingRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitRecording$EndRecordingRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (LivekitRecording$EndRecordingRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LivekitRecording$EndRecordingRequest parseDelimitedFrom(InputStream input) throws IOException {
        return (LivekitRecording$EndRecordingRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitRecording$EndRecordingRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (LivekitRecording$EndRecordingRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LivekitRecording$EndRecordingRequest parseFrom(CodedInputStream input) throws IOException {
        return (LivekitRecording$EndRecordingRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitRecording$EndRecordingRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (LivekitRecording$EndRecordingRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LivekitRecording$EndRecordingRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (LivekitRecording$EndRecordingRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitRecording$EndRecordingRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LivekitRecording$EndRecordingRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitRecording$EndRecordingRequest.EndRecordingRequestBuilder newBuilder(LivekitRecording$EndRecordingRequest prototype) {
        return (LivekitRecording$EndRecordingRequest.EndRecordingRequestBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public String getRecordingId() {
        return this.recordingId_;
    }

    public ByteString getRecordingIdBytes() {
        return ByteString.copyFromUtf8(this.recordingId_);
    }
}

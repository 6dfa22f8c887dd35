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

import stream.Config;

public final class LivekitRecording$StartRecordingResponse extends GeneratedMessageLite<LivekitRecording$StartRecordingResponse, LivekitRecording$StartRecordingResponse.Builder> implements MessageLiteOrBuilder {
    private static volatile Parser<LivekitRecording$StartRecordingResponse> PARSER = null;
    public static final int RECORDING_ID_FIELD_NUMBER = 1;
    private static final LivekitRecording$StartRecordingResponse DEFAULT_INSTANCE = new LivekitRecording$StartRecordingResponse();
    private String recordingId_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(LivekitRecording$StartRecordingResponse.class, DEFAULT_INSTANCE);
    }

    private void clearRecordingId() {
        this.recordingId_ = getDefaultInstance().getRecordingId();
    }

    public static LivekitRecording$StartRecordingResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static LivekitRecording$StartRecordingResponse parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (LivekitRecording$StartRecordingResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static LivekitRecording$StartRecordingResponse parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (LivekitRecording$StartRecordingResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<LivekitRecording$StartRecordingResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setRecordingId(String str) {
        str.getClass();
        this.recordingId_ = str;
    }

    private void setRecordingIdBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.recordingId_ = bytes.toStringUtf8();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LivekitRecording$StartRecordingResponse();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\u0208", new Object[]{"recordingId_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LivekitRecording$StartRecordingResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (LivekitRecording$StartRecordingResponse.class) {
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

    public String getRecordingId() {
        return this.recordingId_;
    }

    public ByteString getRecordingIdBytes() {
        return ByteString.copyFromUtf8(this.recordingId_);
    }

    public static Builder newBuilder(LivekitRecording$StartRecordingResponse livekitRecording$StartRecordingResponse) {
        return DEFAULT_INSTANCE.createBuilder(livekitRecording$StartRecordingResponse);
    }

    public static LivekitRecording$StartRecordingResponse parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (LivekitRecording$StartRecordingResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static LivekitRecording$StartRecordingResponse parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LivekitRecording$StartRecordingResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static LivekitRecording$StartRecordingResponse parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
        return (LivekitRecording$StartRecordingResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static LivekitRecording$StartRecordingResponse parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LivekitRecording$StartRecordingResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static LivekitRecording$StartRecordingResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (LivekitRecording$StartRecordingResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitRecording$StartRecordingResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LivekitRecording$StartRecordingResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitRecording$StartRecordingResponse parseFrom(InputStream inputStream) throws IOException {
        return (LivekitRecording$StartRecordingResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static LivekitRecording$StartRecordingResponse parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (LivekitRecording$StartRecordingResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static LivekitRecording$StartRecordingResponse parseFrom(CodedInputStream input) throws IOException {
        return (LivekitRecording$StartRecordingResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitRecording$StartRecordingResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (LivekitRecording$StartRecordingResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    private LivekitRecording$StartRecordingResponse() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<LivekitRecording$StartRecordingResponse, Builder> implements MessageLiteOrBuilder {
        public Builder(Config config) {
            this();
        }

        public Builder() {
            super(LivekitRecording$StartRecordingResponse.DEFAULT_INSTANCE);
        }
    }
}

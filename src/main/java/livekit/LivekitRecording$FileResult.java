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

public final class LivekitRecording$FileResult extends GeneratedMessageLite<LivekitRecording$FileResult, LivekitRecording$FileResult.FileResultBuilder> implements MessageLiteOrBuilder {
    private static final LivekitRecording$FileResult DEFAULT_INSTANCE;
    public static final int DOWNLOAD_URL_FIELD_NUMBER = 1;
    public static final int DURATION_FIELD_NUMBER = 2;
    private static volatile Parser<LivekitRecording$FileResult> PARSER;
    private String downloadUrl_;
    private long duration_;

    public static final class FileResultBuilder extends GeneratedMessageLite.Builder<LivekitRecording$FileResult, LivekitRecording$FileResult.FileResultBuilder> implements MessageLiteOrBuilder {
        public FileResultBuilder(BuilderMarker marker) {
            this();
        }

        public FileResultBuilder() {
            super(livekit.LivekitRecording$FileResult.DEFAULT_INSTANCE);
        }
    }

    public static void access$10800(LivekitRecording$FileResult result, String value) {
        result.setDownloadUrl(value);
    }

    public static void access$10900(LivekitRecording$FileResult result) {
        result.clearDownloadUrl();
    }

    public static void access$11000(LivekitRecording$FileResult result, ByteString byteString) {
        result.setDownloadUrlBytes(byteString);
    }

    public static void access$11100(LivekitRecording$FileResult result, long value) {
        result.setDuration(value);
    }

    public static void access$11200(LivekitRecording$FileResult result) {
        result.clearDuration();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        Object newMessageInfo;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new livekit.LivekitRecording$FileResult();
            case NEW_BUILDER:
                return new FileResultBuilder(null);
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"downloadUrl_", "duration_"};
                newMessageInfo = GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\u0002", objects);
                return newMessageInfo;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<livekit.LivekitRecording$FileResult> parser = PARSER;
                if (parser == null) {
                    synchronized (livekit.LivekitRecording$FileResult.class) {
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

    public static LivekitRecording$FileResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static LivekitRecording$FileResult.FileResultBuilder newBuilder() {
        return (LivekitRecording$FileResult.FileResultBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Parser<LivekitRecording$FileResult> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setDownloadUrl(String str) {
        str.getClass();
        this.downloadUrl_ = str;
    }

    private void setDownloadUrlBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.downloadUrl_ = byteString.toStringUtf8();
    }

    private void setDuration(long j) {
        this.duration_ = j;
    }

    static {
        LivekitRecording$FileResult defaultInstance = new LivekitRecording$FileResult();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(LivekitRecording$FileResult.class, defaultInstance);
    }

    private LivekitRecording$FileResult() {
        this.downloadUrl_ = "";
    }

    private void clearDownloadUrl() {
        this.downloadUrl_ = getDefaultInstance().getDownloadUrl();
    }

    private void clearDuration() {
        this.duration_ = 0;
    }

    public static LivekitRecording$FileResult parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (LivekitRecording$FileResult) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitRecording$FileResult parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LivekitRecording$FileResult) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitRecording$FileResult parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (LivekitRecording$FileResult) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitRecording$FileResult parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LivekitRecording$FileResult) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitRecording$FileResult parseFrom(InputStream input) throws IOException {
        return (LivekitRecording$FileResult) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitRecording$FileResult parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (LivekitRecording$FileResult) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LivekitRecording$FileResult parseDelimitedFrom(InputStream input) throws IOException {
        return (LivekitRecording$FileResult) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitRecording$FileResult parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (LivekitRecording$FileResult) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LivekitRecording$FileResult parseFrom(CodedInputStream input) throws IOException {
        return (LivekitRecording$FileResult) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitRecording$FileResult parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (LivekitRecording$FileResult) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LivekitRecording$FileResult parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (LivekitRecording$FileResult) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitRecording$FileResult parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LivekitRecording$FileResult) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitRecording$FileResult.FileResultBuilder newBuilder(LivekitRecording$FileResult prototype) {
        return (LivekitRecording$FileResult.FileResultBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public String getDownloadUrl() {
        return this.downloadUrl_;
    }

    public ByteString getDownloadUrlBytes() {
        return ByteString.copyFromUtf8(this.downloadUrl_);
    }

    public long getDuration() {
        return this.duration_;
    }
}

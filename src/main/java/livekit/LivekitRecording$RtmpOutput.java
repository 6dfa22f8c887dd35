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

import app.stream.Config;

public final class LivekitRecording$RtmpOutput extends GeneratedMessageLite<LivekitRecording$RtmpOutput, LivekitRecording$RtmpOutput.RtmpOutputBuilder> implements MessageLiteOrBuilder {
    public static final int URLS_FIELD_NUMBER = 1;
    private Internal.ProtobufList<String> urls_ = GeneratedMessageLite.emptyProtobufList();

    private static final LivekitRecording$RtmpOutput DEFAULT_INSTANCE;
    private static volatile Parser<LivekitRecording$RtmpOutput> PARSER;

    private LivekitRecording$RtmpOutput() {
    }

    public List<String> getUrlsList() {
        return this.urls_;
    }

    public int getUrlsCount() {
        return this.urls_.size();
    }

    public String getUrls(int index) {
        return this.urls_.get(index);
    }

    public ByteString getUrlsBytes(int index) {
        return ByteString.copyFromUtf8(this.urls_.get(index));
    }

    private void ensureUrlsIsMutable() {
        Internal.ProtobufList<String> tmp = this.urls_;
        if (!tmp.isModifiable()) {
            this.urls_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setUrls(int index, String value) {
        value.getClass();
        ensureUrlsIsMutable();
        this.urls_.set(index, value);
    }

    private void addUrls(String value) {
        value.getClass();
        ensureUrlsIsMutable();
        this.urls_.add(value);
    }

    private void addAllUrls(Iterable<String> values) {
        ensureUrlsIsMutable();
        AbstractMessageLite.addAll(values, this.urls_);
    }

    private void clearUrls() {
        this.urls_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void addUrlsBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        ensureUrlsIsMutable();
        this.urls_.add(value.toStringUtf8());
    }

    public static LivekitRecording$RtmpOutput parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitRecording$RtmpOutput parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitRecording$RtmpOutput parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitRecording$RtmpOutput parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitRecording$RtmpOutput parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitRecording$RtmpOutput parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitRecording$RtmpOutput parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitRecording$RtmpOutput parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LivekitRecording$RtmpOutput parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitRecording$RtmpOutput parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LivekitRecording$RtmpOutput parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitRecording$RtmpOutput parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LivekitRecording$RtmpOutput getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static RtmpOutputBuilder newBuilder() {
        return (RtmpOutputBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static RtmpOutputBuilder newBuilder(LivekitRecording$RtmpOutput prototype) {
        return (RtmpOutputBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class RtmpOutputBuilder extends GeneratedMessageLite.Builder<LivekitRecording$RtmpOutput, RtmpOutputBuilder> implements MessageLiteOrBuilder {
        public RtmpOutputBuilder(Config config) {
            this();
        }

        public RtmpOutputBuilder() {
            super(LivekitRecording$RtmpOutput.DEFAULT_INSTANCE);
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LivekitRecording$RtmpOutput();
            case NEW_BUILDER:
                return new RtmpOutputBuilder(null);
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001Ț", new Object[]{"urls_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LivekitRecording$RtmpOutput> parser = PARSER;
                if (parser == null) {
                    synchronized (LivekitRecording$RtmpOutput.class) {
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
        LivekitRecording$RtmpOutput defaultInstance = new LivekitRecording$RtmpOutput();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(LivekitRecording$RtmpOutput.class, defaultInstance);
    }

    public static Parser<LivekitRecording$RtmpOutput> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}

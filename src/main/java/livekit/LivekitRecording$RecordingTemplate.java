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

public final class LivekitRecording$RecordingTemplate extends
        GeneratedMessageLite<LivekitRecording$RecordingTemplate, LivekitRecording$RecordingTemplate.RecordingTemplateBuilder> implements
        MessageLiteOrBuilder {
    public static final int BASE_URL_FIELD_NUMBER = 3;

    public static final int LAYOUT_FIELD_NUMBER = 1;

    private static volatile Parser<LivekitRecording$RecordingTemplate> PARSER;

    public static final int ROOM_NAME_FIELD_NUMBER = 2;

    private static final LivekitRecording$RecordingTemplate DEFAULT_INSTANCE;
    private String baseUrl_ = "";
    private String layout_ = "";
    private String roomName_ = "";

    static {
        LivekitRecording$RecordingTemplate defaultInstance = new LivekitRecording$RecordingTemplate();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(LivekitRecording$RecordingTemplate.class, defaultInstance);
    }

    private LivekitRecording$RecordingTemplate() {
    }

    public static void access$2000(LivekitRecording$RecordingTemplate template, String str) {
        template.setLayout(str);
    }

    public static void access$2100(LivekitRecording$RecordingTemplate template) {
        template.clearLayout();
    }

    public static void access$2200(LivekitRecording$RecordingTemplate template, ByteString byteString) {
        template.setLayoutBytes(byteString);
    }

    public static void access$2300(LivekitRecording$RecordingTemplate template, String str) {
        template.setRoomName(str);
    }

    public static void access$2400(LivekitRecording$RecordingTemplate template) {
        template.clearRoomName();
    }

    public static void access$2500(LivekitRecording$RecordingTemplate template, ByteString byteString) {
        template.setRoomNameBytes(byteString);
    }

    public static void access$2600(LivekitRecording$RecordingTemplate template, String str) {
        template.setBaseUrl(str);
    }

    public static void access$2700(LivekitRecording$RecordingTemplate template) {
        template.clearBaseUrl();
    }

    public static void access$2800(LivekitRecording$RecordingTemplate template, ByteString byteString) {
        template.setBaseUrlBytes(byteString);
    }

    private void clearBaseUrl() {
        this.baseUrl_ = getDefaultInstance().getBaseUrl();
    }

    private void clearLayout() {
        this.layout_ = getDefaultInstance().getLayout();
    }

    private void clearRoomName() {
        this.roomName_ = getDefaultInstance().getRoomName();
    }

    public static LivekitRecording$RecordingTemplate getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static LivekitRecording$RecordingTemplate.RecordingTemplateBuilder newBuilder() {
        return (LivekitRecording$RecordingTemplate.RecordingTemplateBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static LivekitRecording$RecordingTemplate parseDelimitedFrom(InputStream inputStream)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static LivekitRecording$RecordingTemplate parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<LivekitRecording$RecordingTemplate> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setBaseUrl(String str) {
        str.getClass();
        this.baseUrl_ = str;
    }

    private void setBaseUrlBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.baseUrl_ = byteString.toStringUtf8();
    }

    private void setLayout(String str) {
        str.getClass();
        this.layout_ = str;
    }

    private void setLayoutBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.layout_ = byteString.toStringUtf8();
    }

    private void setRoomName(String str) {
        str.getClass();
        this.roomName_ = str;
    }

    private void setRoomNameBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.roomName_ = byteString.toStringUtf8();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new LivekitRecording$RecordingTemplate();
            case NEW_BUILDER:
                return new LivekitRecording$RecordingTemplate.RecordingTemplateBuilder(null);
            case BUILD_MESSAGE_INFO:
                // Encoded field layout for the schema-based parser, in the order of the field names below
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208", new Object[] { "layout_", "roomName_", "baseUrl_" });
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LivekitRecording$RecordingTemplate> parser = PARSER;
                if (parser == null) {
                    synchronized (LivekitRecording$RecordingTemplate.class) {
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

    public String getBaseUrl() {
        return this.baseUrl_;
    }

    public ByteString getBaseUrlBytes() {
        return ByteString.copyFromUtf8(this.baseUrl_);
    }

    public String getLayout() {
        return this.layout_;
    }

    public ByteString getLayoutBytes() {
        return ByteString.copyFromUtf8(this.layout_);
    }

    public String getRoomName() {
        return this.roomName_;
    }

    public ByteString getRoomNameBytes() {
        return ByteString.copyFromUtf8(this.roomName_);
    }

    public static LivekitRecording$RecordingTemplate.RecordingTemplateBuilder newBuilder(LivekitRecording$RecordingTemplate template) {
        return (LivekitRecording$RecordingTemplate.RecordingTemplateBuilder) DEFAULT_INSTANCE.createBuilder(template);
    }

    public static LivekitRecording$RecordingTemplate parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static LivekitRecording$RecordingTemplate parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static LivekitRecording$RecordingTemplate parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static LivekitRecording$RecordingTemplate parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static LivekitRecording$RecordingTemplate parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static LivekitRecording$RecordingTemplate parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static LivekitRecording$RecordingTemplate parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static LivekitRecording$RecordingTemplate parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static LivekitRecording$RecordingTemplate parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static LivekitRecording$RecordingTemplate parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }

    public static final class RecordingTemplateBuilder extends
            GeneratedMessageLite.Builder<LivekitRecording$RecordingTemplate, LivekitRecording$RecordingTemplate.RecordingTemplateBuilder> implements
            MessageLiteOrBuilder {
        public RecordingTemplateBuilder(Config config) {
            this();
        }

        /**
         * Constructs the builder for the recording template.
         */
        public RecordingTemplateBuilder() {
            super(LivekitRecording$RecordingTemplate.DEFAULT_INSTANCE);
        }
    }
}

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

public final class LivekitRecording$StartRecordingRequest extends GeneratedMessageLite<LivekitRecording$StartRecordingRequest, LivekitRecording$StartRecordingRequest.Builder> implements MessageLiteOrBuilder {
    public static final int FILEPATH_FIELD_NUMBER = 4;
    public static final int OPTIONS_FIELD_NUMBER = 5;
    private static volatile Parser<LivekitRecording$StartRecordingRequest> PARSER;
    public static final int RTMP_FIELD_NUMBER = 3;
    public static final int TEMPLATE_FIELD_NUMBER = 2;
    public static final int URL_FIELD_NUMBER = 1;
    private LivekitRecording$RecordingOptions options_;
    private Object input_;
    private int inputCase_ = 0;
    private Object output_;
    private int outputCase_ = 0;
    private static final LivekitRecording$StartRecordingRequest DEFAULT_INSTANCE = new LivekitRecording$StartRecordingRequest();

    static {
        GeneratedMessageLite.registerDefaultInstance(LivekitRecording$StartRecordingRequest.class, DEFAULT_INSTANCE);
    }

    private void clearFilepath() {
        if (this.outputCase_ == 4) {
            this.outputCase_ = 0;
            this.output_ = null;
        }
    }

    private void clearInput() {
        this.inputCase_ = 0;
        this.input_ = null;
    }

    private void clearOptions() {
        this.options_ = null;
    }

    private void clearOutput() {
        this.outputCase_ = 0;
        this.output_ = null;
    }

    private void clearRtmp() {
        if (this.outputCase_ == 3) {
            this.outputCase_ = 0;
            this.output_ = null;
        }
    }

    private void clearTemplate() {
        if (this.inputCase_ == 2) {
            this.inputCase_ = 0;
            this.input_ = null;
        }
    }

    private void clearUrl() {
        if (this.inputCase_ == 1) {
            this.inputCase_ = 0;
            this.input_ = null;
        }
    }

    public static LivekitRecording$StartRecordingRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeOptions(LivekitRecording$RecordingOptions livekitRecording$RecordingOptions) {
        livekitRecording$RecordingOptions.getClass();
        LivekitRecording$RecordingOptions currentOptions = this.options_;
        if (currentOptions == null || currentOptions == LivekitRecording$RecordingOptions.getDefaultInstance()) {
            this.options_ = livekitRecording$RecordingOptions;
        } else {
            this.options_ = LivekitRecording$RecordingOptions.newBuilder(this.options_).mergeFrom(livekitRecording$RecordingOptions).i();
        }
    }

    private void mergeRtmp(LivekitRecording$RtmpOutput livekitRecording$RtmpOutput) {
        livekitRecording$RtmpOutput.getClass();
        if (this.outputCase_ != 3 || this.output_ == LivekitRecording$RtmpOutput.getDefaultInstance()) {
            this.output_ = livekitRecording$RtmpOutput;
        } else {
            this.output_ = LivekitRecording$RtmpOutput.newBuilder((LivekitRecording$RtmpOutput) this.output_).mergeFrom(livekitRecording$RtmpOutput).i();
        }
        this.outputCase_ = 3;
    }

    private void mergeTemplate(LivekitRecording$RecordingTemplate livekitRecording$RecordingTemplate) {
        livekitRecording$RecordingTemplate.getClass();
        if (this.inputCase_ != 2 || this.input_ == LivekitRecording$RecordingTemplate.getDefaultInstance()) {
            this.input_ = livekitRecording$RecordingTemplate;
        } else {
            this.input_ = LivekitRecording$RecordingTemplate.newBuilder((LivekitRecording$RecordingTemplate) this.input_).mergeFrom(livekitRecording$RecordingTemplate).i();
        }
        this.inputCase_ = 2;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static LivekitRecording$StartRecordingRequest parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (LivekitRecording$StartRecordingRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static LivekitRecording$StartRecordingRequest parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (LivekitRecording$StartRecordingRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<LivekitRecording$StartRecordingRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setFilepath(String str) {
        str.getClass();
        this.outputCase_ = 4;
        this.output_ = str;
    }

    private void setFilepathBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.output_ = bytes.toStringUtf8();
        this.outputCase_ = 4;
    }

    private void setOptions(LivekitRecording$RecordingOptions livekitRecording$RecordingOptions) {
        livekitRecording$RecordingOptions.getClass();
        this.options_ = livekitRecording$RecordingOptions;
    }

    private void setRtmp(LivekitRecording$RtmpOutput livekitRecording$RtmpOutput) {
        livekitRecording$RtmpOutput.getClass();
        this.output_ = livekitRecording$RtmpOutput;
        this.outputCase_ = 3;
    }

    private void setTemplate(LivekitRecording$RecordingTemplate livekitRecording$RecordingTemplate) {
        livekitRecording$RecordingTemplate.getClass();
        this.input_ = livekitRecording$RecordingTemplate;
        this.inputCase_ = 2;
    }

    private void setUrl(String str) {
        str.getClass();
        this.inputCase_ = 1;
        this.input_ = str;
    }

    private void setUrlBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.input_ = bytes.toStringUtf8();
        this.inputCase_ = 1;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LivekitRecording$StartRecordingRequest();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"input_", "inputCase_", "output_", "outputCase_", LivekitRecording$RecordingTemplate.class, LivekitRecording$RtmpOutput.class, "options_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0005\u0002\0\u0001\u0005\u0005\0\0\0\u0001\u023b\0\u0002<\0\u0003<\u0001\u0004\u023b\u0001\u0005\t", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LivekitRecording$StartRecordingRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (LivekitRecording$StartRecordingRequest.class) {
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

    public String getFilepath() {
        return this.outputCase_ == 4 ? (String) this.output_ : "";
    }

    public ByteString getFilepathBytes() {
        return ByteString.copyFromUtf8(this.outputCase_ == 4 ? (String) this.output_ : "");
    }

    public InputCase getInputCase() {
        return InputCase.forNumber(this.inputCase_);
    }

    public LivekitRecording$RecordingOptions getOptions() {
        LivekitRecording$RecordingOptions livekitRecording$RecordingOptions = this.options_;
        return livekitRecording$RecordingOptions == null ? LivekitRecording$RecordingOptions.getDefaultInstance() : livekitRecording$RecordingOptions;
    }

    public OutputCase getOutputCase() {
        return OutputCase.forNumber(this.outputCase_);
    }

    public LivekitRecording$RtmpOutput getRtmp() {
        return this.outputCase_ == 3 ? (LivekitRecording$RtmpOutput) this.output_ : LivekitRecording$RtmpOutput.getDefaultInstance();
    }

    public LivekitRecording$RecordingTemplate getTemplate() {
        return this.inputCase_ == 2 ? (LivekitRecording$RecordingTemplate) this.input_ : LivekitRecording$RecordingTemplate.getDefaultInstance();
    }

    public String getUrl() {
        return this.inputCase_ == 1 ? (String) this.input_ : "";
    }

    public ByteString getUrlBytes() {
        return ByteString.copyFromUtf8(this.inputCase_ == 1 ? (String) this.input_ : "");
    }

    public boolean hasFilepath() {
        return this.outputCase_ == 4;
    }

    public boolean hasOptions() {
        return this.options_ != null;
    }

    public boolean hasRtmp() {
        return this.outputCase_ == 3;
    }

    public boolean hasTemplate() {
        return this.inputCase_ == 2;
    }

    public boolean hasUrl() {
        return this.inputCase_ == 1;
    }

    public static Builder newBuilder(LivekitRecording$StartRecordingRequest livekitRecording$StartRecordingRequest) {
        return DEFAULT_INSTANCE.createBuilder(livekitRecording$StartRecordingRequest);
    }

    public static LivekitRecording$StartRecordingRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (LivekitRecording$StartRecordingRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static LivekitRecording$StartRecordingRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LivekitRecording$StartRecordingRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static LivekitRecording$StartRecordingRequest parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
        return (LivekitRecording$StartRecordingRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static LivekitRecording$StartRecordingRequest parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LivekitRecording$StartRecordingRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static LivekitRecording$StartRecordingRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (LivekitRecording$StartRecordingRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitRecording$StartRecordingRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LivekitRecording$StartRecordingRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitRecording$StartRecordingRequest parseFrom(InputStream inputStream) throws IOException {
        return (LivekitRecording$StartRecordingRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static LivekitRecording$StartRecordingRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (LivekitRecording$StartRecordingRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static LivekitRecording$StartRecordingRequest parseFrom(CodedInputStream input) throws IOException {
        return (LivekitRecording$StartRecordingRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitRecording$StartRecordingRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (LivekitRecording$StartRecordingRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    private LivekitRecording$StartRecordingRequest() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<LivekitRecording$StartRecordingRequest, Builder> implements MessageLiteOrBuilder {
        public Builder(Config config) {
            this();
        }

        public Builder() {
            super(LivekitRecording$StartRecordingRequest.DEFAULT_INSTANCE);
        }
    }

    public enum InputCase {
        URL(1),
        TEMPLATE(2),
        INPUT_NOT_SET(0);
        
        public final int value;

        InputCase(int i) {
            this.value = i;
        }

        public static InputCase forNumber(int i) {
            if (i == 0) {
                return INPUT_NOT_SET;
            }
            if (i == 1) {
                return URL;
            }
            if (i != 2) {
                return null;
            }
            return TEMPLATE;
        }
    }

    public enum OutputCase {
        RTMP(3),
        FILEPATH(4),
        OUTPUT_NOT_SET(0);
        
        public final int value;

        OutputCase(int i) {
            this.value = i;
        }

        public static OutputCase forNumber(int i) {
            if (i == 0) {
                return OUTPUT_NOT_SET;
            }
            if (i == 3) {
                return RTMP;
            }
            if (i != 4) {
                return null;
            }
            return FILEPATH;
        }
    }
}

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
import app.stream.RecordingPreset;

public final class LivekitRecording$RecordingOptions extends
        GeneratedMessageLite<LivekitRecording$RecordingOptions, LivekitRecording$RecordingOptions.RecordingOptionsBuilder> implements
        MessageLiteOrBuilder {
    public static final int AUDIO_BITRATE_FIELD_NUMBER = 6;

    public static final int AUDIO_FREQUENCY_FIELD_NUMBER = 7;

    public static final int DEPTH_FIELD_NUMBER = 4;

    public static final int FRAMERATE_FIELD_NUMBER = 5;

    public static final int HEIGHT_FIELD_NUMBER = 3;

    private static volatile Parser<LivekitRecording$RecordingOptions> PARSER;

    public static final int PRESET_FIELD_NUMBER = 1;

    public static final int PROFILE_FIELD_NUMBER = 9;

    public static final int VIDEO_BITRATE_FIELD_NUMBER = 8;

    public static final int WIDTH_FIELD_NUMBER = 2;

    private static final LivekitRecording$RecordingOptions DEFAULT_INSTANCE;
    private int audioBitrate_;
    private int audioFrequency_;
    private int depth_;
    private int framerate_;
    private int height_;
    private int preset_;
    private String profile_ = "";
    private int videoBitrate_;
    private int width_;

    static {
        LivekitRecording$RecordingOptions defaultInstance = new LivekitRecording$RecordingOptions();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(LivekitRecording$RecordingOptions.class, defaultInstance);
    }

    private LivekitRecording$RecordingOptions() {
    }

    public static void access$3800(LivekitRecording$RecordingOptions options, int i) {
        options.setPresetValue(i);
    }

    public static void access$3900(LivekitRecording$RecordingOptions options, RecordingPreset recordingPreset) {
        options.setPreset(recordingPreset);
    }

    public static void access$4000(LivekitRecording$RecordingOptions options) {
        options.clearPreset();
    }

    public static void access$4100(LivekitRecording$RecordingOptions options, int i) {
        options.setWidth(i);
    }

    public static void access$4200(LivekitRecording$RecordingOptions options) {
        options.clearWidth();
    }

    public static void access$4300(LivekitRecording$RecordingOptions options, int i) {
        options.setHeight(i);
    }

    public static void access$4400(LivekitRecording$RecordingOptions options) {
        options.clearHeight();
    }

    public static void access$4500(LivekitRecording$RecordingOptions options, int i) {
        options.setDepth(i);
    }

    public static void access$4600(LivekitRecording$RecordingOptions options) {
        options.clearDepth();
    }

    public static void access$4700(LivekitRecording$RecordingOptions options, int i) {
        options.setFramerate(i);
    }

    public static void access$4800(LivekitRecording$RecordingOptions options) {
        options.clearFramerate();
    }

    public static void access$4900(LivekitRecording$RecordingOptions options, int i) {
        options.setAudioBitrate(i);
    }

    public static void access$5000(LivekitRecording$RecordingOptions options) {
        options.clearAudioBitrate();
    }

    public static void access$5100(LivekitRecording$RecordingOptions options, int i) {
        options.setAudioFrequency(i);
    }

    public static void access$5200(LivekitRecording$RecordingOptions options) {
        options.clearAudioFrequency();
    }

    public static void access$5300(LivekitRecording$RecordingOptions options, int i) {
        options.setVideoBitrate(i);
    }

    public static void access$5400(LivekitRecording$RecordingOptions options) {
        options.clearVideoBitrate();
    }

    public static void access$5500(LivekitRecording$RecordingOptions options, String str) {
        options.setProfile(str);
    }

    public static void access$5600(LivekitRecording$RecordingOptions options) {
        options.clearProfile();
    }

    public static void access$5700(LivekitRecording$RecordingOptions options, ByteString byteString) {
        options.setProfileBytes(byteString);
    }

    private void clearAudioBitrate() {
        this.audioBitrate_ = 0;
    }

    private void clearAudioFrequency() {
        this.audioFrequency_ = 0;
    }

    private void clearDepth() {
        this.depth_ = 0;
    }

    private void clearFramerate() {
        this.framerate_ = 0;
    }

    private void clearHeight() {
        this.height_ = 0;
    }

    private void clearPreset() {
        this.preset_ = 0;
    }

    private void clearProfile() {
        this.profile_ = getDefaultInstance().getProfile();
    }

    private void clearVideoBitrate() {
        this.videoBitrate_ = 0;
    }

    private void clearWidth() {
        this.width_ = 0;
    }

    public static LivekitRecording$RecordingOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static LivekitRecording$RecordingOptions.RecordingOptionsBuilder newBuilder() {
        return (LivekitRecording$RecordingOptions.RecordingOptionsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static LivekitRecording$RecordingOptions parseDelimitedFrom(InputStream inputStream)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static LivekitRecording$RecordingOptions parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<LivekitRecording$RecordingOptions> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setAudioBitrate(int i) {
        this.audioBitrate_ = i;
    }

    private void setAudioFrequency(int i) {
        this.audioFrequency_ = i;
    }

    private void setDepth(int i) {
        this.depth_ = i;
    }

    private void setFramerate(int i) {
        this.framerate_ = i;
    }

    private void setHeight(int i) {
        this.height_ = i;
    }

    private void setPreset(RecordingPreset recordingPreset) {
        this.preset_ = recordingPreset.getNumber();
    }

    private void setPresetValue(int i) {
        this.preset_ = i;
    }

    private void setProfile(String str) {
        str.getClass();
        this.profile_ = str;
    }

    private void setProfileBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.profile_ = byteString.toStringUtf8();
    }

    private void setVideoBitrate(int i) {
        this.videoBitrate_ = i;
    }

    private void setWidth(int i) {
        this.width_ = i;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new LivekitRecording$RecordingOptions();
            case NEW_BUILDER:
                return new LivekitRecording$RecordingOptions.RecordingOptionsBuilder(null);
            case BUILD_MESSAGE_INFO:
                // Encoded field layout for the schema-based parser, in the order of the field names below
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\t\u0000\u0000\u0001\t\t\u0000\u0000\u0000\u0001\f\u0002\u0004\u0003\u0004\u0004\u0004\u0005\u0004\u0006\u0004\u0007\u0004\b\u0004\t\u0208", new Object[] { "preset_", "width_", "height_", "depth_", "framerate_", "audioBitrate_", "audioFrequency_", "videoBitrate_", "profile_" });
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LivekitRecording$RecordingOptions> parser = PARSER;
                if (parser == null) {
                    synchronized (LivekitRecording$RecordingOptions.class) {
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

    public int getAudioBitrate() {
        return this.audioBitrate_;
    }

    public int getAudioFrequency() {
        return this.audioFrequency_;
    }

    public int getDepth() {
        return this.depth_;
    }

    public int getFramerate() {
        return this.framerate_;
    }

    public int getHeight() {
        return this.height_;
    }

    public RecordingPreset getPreset() {
        RecordingPreset forNumber = RecordingPreset.forNumber(this.preset_);
        return forNumber == null ? RecordingPreset.UNRECOGNIZED : forNumber;
    }

    public int getPresetValue() {
        return this.preset_;
    }

    public String getProfile() {
        return this.profile_;
    }

    public ByteString getProfileBytes() {
        return ByteString.copyFromUtf8(this.profile_);
    }

    public int getVideoBitrate() {
        return this.videoBitrate_;
    }

    public int getWidth() {
        return this.width_;
    }

    public static LivekitRecording$RecordingOptions.RecordingOptionsBuilder newBuilder(LivekitRecording$RecordingOptions options) {
        return (LivekitRecording$RecordingOptions.RecordingOptionsBuilder) DEFAULT_INSTANCE.createBuilder(options);
    }

    public static LivekitRecording$RecordingOptions parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static LivekitRecording$RecordingOptions parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static LivekitRecording$RecordingOptions parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static LivekitRecording$RecordingOptions parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static LivekitRecording$RecordingOptions parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static LivekitRecording$RecordingOptions parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static LivekitRecording$RecordingOptions parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static LivekitRecording$RecordingOptions parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static LivekitRecording$RecordingOptions parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static LivekitRecording$RecordingOptions parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }

    public static final class RecordingOptionsBuilder extends
            GeneratedMessageLite.Builder<LivekitRecording$RecordingOptions, LivekitRecording$RecordingOptions.RecordingOptionsBuilder> implements
            MessageLiteOrBuilder {
        public RecordingOptionsBuilder(Config config) {
            this();
        }

        /**
         * Constructs the builder for recording options.
         */
        public RecordingOptionsBuilder() {
            super(LivekitRecording$RecordingOptions.DEFAULT_INSTANCE);
        }
    }
}

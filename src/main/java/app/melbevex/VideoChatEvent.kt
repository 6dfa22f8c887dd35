package app.melbevex

/**
 * The events of a video-chat session that VideoChatLogger reports; message is the text sent.
 */
enum class VideoChatEvent(val message: String) {
    Preparing("preparing"),
    LoginFailed("login failed"),
    Connecting("connecting"),
    Connected("connected"),
    ConnectFailed("connect failed"),
    Disconnected("disconnected"),
    StopCall("stop call"),
    SwitchCamera("switch camera"),
    ReceivedStream("received stream"),
    RemovedStream("removed stream"),
    InterlocutorConnected("interlocutor connected"),
    InterlocutorDisconnected("interlocutor disconnected"),
    MediaState("media state"),
    CallStats("call stats"),
}

/**
 * Names of the context fields that go with a reported event.
 */
enum class LogKeys(val key: String) {
    Error("error"),
    Id("id"),
    PlatformId("platformId"),
    PlatformSid("platformSid"),
    Type("type"),
    On("on"),
}

/**
 * Who is in the call, as the call screen tells the user.
 */
enum class ConnectionState {
    SELF_CONNECTING,
    SELF_JOINED,
    DOCTOR_JOINED,
    DOCTOR_LEFT,
}

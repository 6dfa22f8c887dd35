package app.socket2

/** Values that stand for "nothing received yet" in models filled from the server. */
object SocketValues {
    @JvmStatic
    fun emptyValue(): String = ""
}

package app.socket2

/**
 * Ids of the app's notification channels.
 */
object NotificationChannelIds {
    private const val DEFAULT_CHANNEL_ID = "patient_default_channel"

    fun defaultChannelId(): String = DEFAULT_CHANNEL_ID

    const val CHANNEL_ID = DEFAULT_CHANNEL_ID
}

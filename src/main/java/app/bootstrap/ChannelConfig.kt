package app.bootstrap

import app.socket2.NotificationChannelIds

/**
 * The notification channel that the app's ongoing-work notifications (the video call service) post to.
 */
class ChannelConfig(val id: String = NotificationChannelIds.defaultChannelId())

package me.ondoc.data.models.response

/**
 * The user's notification settings as the server keeps them: setting name to value. Saving sends
 * them back as form fields.
 */
class NotificationSettings : HashMap<String, Any>() {
    fun toMap(): Map<String, Any> = this
}

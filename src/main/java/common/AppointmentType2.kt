package common

/** The appointment types a doctor list filters by. */
enum class AppointmentType2 {
    Visit,
    Video,
    Chat,
}

/** Reads an appointment type as the server names it; null for a type the filters don't know. */
object AppointmentTypeParser {
    fun parse(value: String): AppointmentType2? = when (value.lowercase()) {
        "visit" -> AppointmentType2.Visit
        "video" -> AppointmentType2.Video
        "chat" -> AppointmentType2.Chat
        else -> null
    }
}

package app.clinic

/** Who may write to a clinic's chat; the server sends the name. */
enum class ChatAllowedUsers {
    ALL,
}

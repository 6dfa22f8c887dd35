package app.errors

/** Server error keys that mean the session's token is refused. */
object ErrorCodes {
    fun list(): List<String> = listOf("auth.unauthorized")
}

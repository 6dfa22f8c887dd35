package common

import app.errors.ErrorCodes

/** The server's error keys that mean the session token is refused (the same list as app.errors.ErrorCodes). */
object BadTokenErrors {
    val keys: List<String>
        get() = ErrorCodes.list()
}

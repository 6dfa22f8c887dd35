package app.errors

import errorcodes.BAD_TOKEN_ERROR
import seldeza.DefaultErrorHolder

/** The error code after which the user is logged out: the bad-token code. */
fun DefaultErrorHolder.logoutErrorCode(): Int = BAD_TOKEN_ERROR

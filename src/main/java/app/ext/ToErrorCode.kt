package app.ext

import errorcodes.BAD_TOKEN_ERROR
import seldeza.DefaultErrorHolder

/** The code that a server error listed in app.errors.ErrorCodes becomes: the bad-token code. */
fun DefaultErrorHolder.toErrorCode(): Int = BAD_TOKEN_ERROR

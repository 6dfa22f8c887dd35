package errorcodes

import seldeza.DefaultErrorHolder

/** The code of a failure whose session token the server refuses (its answer is 401); it logs the user out. */
val DefaultErrorHolder.BAD_TOKEN_ERROR: Int
    get() = 401

package results

/** This value as a successful [Result]. */
fun <T> T.success(): Result<T> = Result.success(this)

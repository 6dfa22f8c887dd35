package app.koin

/** The instance Koin holds for [T], looked up on first read. */
inline fun <reified T : Any> KoinAware.inject(): Lazy<T> = lazy { koin.get<T>() }

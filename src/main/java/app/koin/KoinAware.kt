package app.koin

/**
 * Each access runs the global lookup again, because an interface property cannot cache the result.
 */
interface KoinAware {
    // Resolves the instance from the default global context.
    val koin: eu0.a_2
        get() = uu0.b_2.a().get()
}

package app.koin

interface ScopedKoinAware: KoinAware {
    /**
     * Implementers must supply scope, since only koin has a default getter.
     */
    val scope: ru0.a_2
}

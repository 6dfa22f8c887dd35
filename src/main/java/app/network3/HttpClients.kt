/*
 * Picks one of two HttpClientConfigurer implementations based on a flag.
 */
package app.network3

object HttpClients {
    fun createConfigurer(trustAll: Boolean): HttpClientConfigurer {
        // true selects TrustAllConfigurer; false selects DefaultConfigurer.
        return if (trustAll) TrustAllConfigurer() else DefaultConfigurer()
    }
}

/*
 * Process-wide holder for a UtilityConfigStore and a ServiceRegistry: configure forwards settings
 * to the store, and reset clears only the registry.
 */
package utility.config

class UtilityService private constructor() {

    companion object {
        @Volatile
        var instance: UtilityService = UtilityService()
            private set
    }

    /**
     * The store is built on first access to service, which includes the first configure call.
     */
    private val serviceLazy: Lazy<UtilityConfigStore> = lazy {
        UtilityConfigStore()
    }

    val service: UtilityConfigStore
        get() = serviceLazy.value

    val registry = ServiceRegistry()

    fun reset() {
        registry.reset()
    }

    fun configure(configuration: UtilityServiceConfiguration) {
        service.update(configuration)
    }
}

/*
 * Creates the Service from DefaultServiceSettings on the first getService call, then returns that
 * same instance.
 */
package app.core2

import service.Service
import app.core2.ServiceFactory
import servicesettings.DefaultServiceSettings

internal object ServiceHolder {
    private val serviceLazy = lazy { ServiceFactory.create(DefaultServiceSettings) }

    fun getService(): Service = serviceLazy.value
}

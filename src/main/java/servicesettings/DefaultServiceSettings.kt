package servicesettings

/**
 * The settings the app's tracing service is made with: the defaults.
 */
object DefaultServiceSettings

package provider

/**
 * Exposes the Settings that each implementation supplies.
 */
interface ConfigProvider {
    val settings: Settings
}

/*
 * Exposes the JSON configuration, imported as Settings, through one property.
 */
package provider

import me.ondoc.platform.config.JsonConfig as Settings

interface ConfigProvider {
    val settings: Settings
}

/*
 * A single operation that replaces the stored config with the given model.
 */
package me.ondoc.platform.config

import app.config.JsonConfigModel

interface ConfigWriter {
    fun rewriteConfig(jsonConfig: JsonConfigModel)
}

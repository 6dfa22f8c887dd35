/*
 * Loads the app config, using a JSON file saved at filesDir/localConfig/config when there is one
 * and the bundled clients raw resource otherwise. ConfigWriterImpl writes that same path.
 */
package me.ondoc.platform.config

import android.content.Context
import android.content.res.Resources
import com.google.gson.Gson
import app.config.JsonConfigModel
import app.logging.Loggable
import app.logging.logError
import app.logging.logger
import platform.R
import java.io.File

class ConfigProvider(private val appContext: Context, private val gson: Gson, private val resources: Resources) : Loggable by logger() {

    fun findLocalConfigOrParseFromRes(): JsonConfig {
        // Bundled config, used when there is no local config or it cannot be read
        val resourceConfig = lazy {
            resources.openRawResource(R.raw.clients).bufferedReader().use { it.readText() }
                .let { gson.fromJson(it, JsonConfigModel::class.java) }
                .asDomainModel { null }
        }
        return try {
            val localConfigDir = File(appContext.filesDir, LOCAL_CONFIG)
            if (!localConfigDir.exists()) {
                return resourceConfig.value
            }
            val localConfig = File(localConfigDir, CONFIG)
            localConfig.inputStream().bufferedReader().use { it.readText() }
                .let { gson.fromJson(it, JsonConfigModel::class.java) }
                .asDomainModel { resourceConfig.value }
        } catch (ignored: Throwable) {
            logError(loggerTag, ignored, "Config find exception: $ignored")
            resourceConfig.value
        }
    }

    companion object {
        private const val CONFIG = "config"
        private const val LOCAL_CONFIG = "localConfig"
    }
}

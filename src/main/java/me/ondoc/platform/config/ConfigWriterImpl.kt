/*
 * Saves a config model as Gson JSON to filesDir/localConfig/config, the file ConfigProvider checks
 * before it falls back to its bundled resource. The path constants in the two classes must stay
 * equal.
 */
package me.ondoc.platform.config

import android.content.Context
import com.google.gson.Gson
import app.config.JsonConfigModel
import app.logging.logError
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter

class ConfigWriterImpl(private val appContext: Context, private val gson: Gson) : ConfigWriter {

    override fun rewriteConfig(jsonConfig: JsonConfigModel) {
        try {
            val localConfigDir = File(appContext.filesDir, LOCAL_CONFIG)
            if (!localConfigDir.exists()) {
                localConfigDir.mkdirs()
            }
            val localConfig = File(localConfigDir, CONFIG)
            // FileWriter truncates any earlier file before writing. Any failure in this method is
            // only logged, and callers are not told of it.
            PrintWriter(FileWriter(localConfig)).use { out ->
                out.write(gson.toJson(jsonConfig))
            }
        } catch (ignored: Throwable) {
            logError("config rewrite", ignored, "Config rewrite exception: $ignored")
        }
    }

    companion object {
        private const val CONFIG = "config"
        private const val LOCAL_CONFIG = "localConfig"
    }
}

/*
 * Starts the Edna chat SDK only when config enables it, and opens the chat screen. JsonConfig and
 * EdnaApi are resolved from Koin, so the Koin graph must be started before initIfEnabled runs.
 */
package app.chat.di

import android.content.Context
import android.content.Intent
import app.edna.chat.EdnaApi
import app.logging.Loggable
import app.logging.Logger
import app.logging.LoggerFactory
import me.ondoc.patient.features.third.party.chat.edna.EdnaChatActivity
import me.ondoc.platform.config.JsonConfig
import me.ondoc.platform.config.ext.isEdnaChatEnabled
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object EdnaChatInitializer : KoinComponent, Loggable by LoggerFactory.create() {

    fun initIfEnabled() {
        val config = get<JsonConfig>()
        if (config.isEdnaChatEnabled) {
            initEdna()
        }
    }

    fun initEdna() {
        // Any Throwable from resolving or initializing is logged and swallowed, so the caller
        // continues without chat.
        try {
            get<EdnaApi>()
                .initialize()
        } catch (throwable: Throwable) {
            Logger.e(loggerTag, throwable, "Failed to init EDNA")
        }
    }

    fun openEdnaChat(context: Context) {
        val intent = Intent(context, EdnaChatActivity::class.java)
        context.startActivity(intent)
    }
}

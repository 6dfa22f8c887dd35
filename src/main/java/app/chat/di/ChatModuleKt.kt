/*
 * Registers the chat feature's Koin singletons and picks push and token handling by a config flag.
 * When Edna chat is enabled, push messages go to ChatPushHandler and token updates go to the
 * shared EdnaApi singleton. Otherwise no-op implementations are bound.
 */
package app.chat.di

import app.edna.chat.EdnaApi
import app.edna.chat.EdnaUnreadMessagesCountSource
import app.push2.ChatPushHandler
import app.push.NoOpMessageHandler
import app.push.NoOpTokenListener
import app.push.PushMessageHandler
import app.push.TokenListener
import app.chat2.UnreadCountSource
import im.threads.ui.ChatCenterPushMessageHelper
import me.ondoc.platform.config.JsonConfig
import me.ondoc.platform.config.ext.isEdnaChatEnabled
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

val chatModule = module {

    single { ChatCenterPushMessageHelper() }

    single<PushMessageHandler> {
        val config = get<JsonConfig>()
        when {
            config.isEdnaChatEnabled -> ChatPushHandler(get())
            else -> NoOpMessageHandler()
        }
    }

    single<TokenListener> {
        val config = get<JsonConfig>()
        when {
            // This returns the same EdnaApi single declared below, so one instance serves both as
            // TokenListener and as EdnaApi.
            config.isEdnaChatEnabled -> get<EdnaApi>()
            else -> NoOpTokenListener()
        }
    }

    // bind lets this one instance also be resolved as UnreadCountSource.
    single<EdnaUnreadMessagesCountSource> { EdnaUnreadMessagesCountSource(get()) } bind UnreadCountSource::class
    single { EdnaApi(androidContext(), get(), get(), get(), get(), get()) }
}

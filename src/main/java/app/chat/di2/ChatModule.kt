/*
 * Provides one ChatService, created from the shared Retrofit instance, as a Koin singleton.
 */
package app.chat.di2

import me.ondoc.patient.libs.network.chat.data.ChatService
import app.di11.Module
import retrofit2.Retrofit

object ChatModule {
    val module: Module = org.koin.dsl.module {
        single { get<Retrofit>().create(ChatService::class.java) }
    }
}

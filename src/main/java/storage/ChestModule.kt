/*
 * Registers Koin singletons: ChestAsync over the Preferences DataStore, and a PrefsStore whose
 * file name embeds the build's appId, also resolvable as KeyValueStorage.
 */
package storage

import android.content.Context
import app.config2.AppBuildConfig
import app.prefs.PrefsStore
import app.storage2.KeyValueStorage
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

val chestModule = module {

    // Preferences
    single<ChestAsync> { ChestAsyncImpl(get<Context>()) }

    // Flat Storage
    single {
        val config = get<AppBuildConfig>()
        PrefsStore(androidContext(), "ondoc_chest_${config.appId}_release")
    } bind KeyValueStorage::class
}

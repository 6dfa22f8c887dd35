/*
 * Provides Realm through a factory, calling Realm.getDefaultInstance() anew on every injection.
 */
package app.di2

import io.realm.Realm
import org.koin.dsl.module

val realmModule = module {

    factory<Realm> {
        Realm.getDefaultInstance()
    }
}

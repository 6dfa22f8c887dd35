/*
 * Stores this wrapper in Realm unless one with the same id and type already exists, in which case
 * both cache overloads log and return null. The first overload opens the default Realm and runs
 * its own transaction, while the second works in the caller's Realm without beginning or ending
 * one. In both, model is assigned on the object returned by realm.M, not on this.
 */
package io.realm

import app.logging.Logger

interface WrapperRealmObject<Model : IdentifiedRealmModel, Type : RealmTypeConverter> : ManagedRealmObject {

    val type: String

    var model: Model?

    // Returns null if a wrapper with this id and type is already cached.
    fun <Wrapper : WrapperRealmObject<Model, Type>> cache(
        model: Model,
        companion: TypedRealmWrapperQueries<Wrapper, Model, Type>
    ): Wrapper? {

        // use is inline, so the return null below leaves cache directly and the Realm is still
        // closed, as it is when the catch rethrows.
        return getDefaultRealm().use { realm ->

            val wrapper = companion.findByIdAndType(realm, id, type)
            if (wrapper == null) {
                if (logEnabled) {
                    Logger.w(loggerTag, "Caching $id : $index")
                }

                try {
                    realm.beginTransaction()
                    @Suppress("UNCHECKED_CAST")
                    val cached = (realm.M(this) as Wrapper).also { it.model = model }
                    realm.e()
                    cached
                } catch (e: Throwable) {
                    if (realm.w()) {
                        realm.a()
                    }
                    throw e
                }

            } else {
                if (logEnabled) {
                    Logger.w(loggerTag, "Cache dropped: $id : $index")
                }

                return null
            }
        }
    }

    fun <Wrapper : WrapperRealmObject<Model, Type>> cache(
        realm: Realm,
        model: Model,
        companion: TypedRealmWrapperQueries<Wrapper, Model, Type>
    ): Wrapper? {
        val wrapper = companion.findByIdAndType(realm, id, type)
        if (wrapper == null) {
            if (logEnabled) {
                Logger.d(loggerTag, "Caching $id : $index")
            }

            @Suppress("UNCHECKED_CAST")
            return (realm.M(this) as Wrapper).also { it.model = model }
        } else {
            if (logEnabled) {
                Logger.w(loggerTag, "Cache dropped: $id : $index")
            }

            return null
        }
    }

}

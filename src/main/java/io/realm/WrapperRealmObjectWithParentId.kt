/*
 * Stores this wrapper in Realm unless one with the same parent id, id and type exists, in which
 * case both cache overloads log and return null. The first overload opens the default Realm and
 * runs its own transaction, while the second works in the caller's Realm and leaves transactions
 * to it. parentId only feeds that lookup; neither overload stores it on the new wrapper.
 */
package io.realm

import app.logging.Logger

interface WrapperRealmObjectWithParentId<Model : ParentedRealmModel, Type : RealmTypeConverter> : ManagedRealmObject {

    val type: String

    var model: Model?

    // Returns null if a wrapper with this parent id, id and type is already cached.
    fun <Wrapper : WrapperRealmObjectWithParentId<Model, Type>> cache(
        model: Model,
        parentId: Long,
        companion: ParentedRealmWrapperQueries<Wrapper, Model, Type>
    ): Wrapper? {

        // The inline use closes the Realm on every exit, including the non-local return null and
        // the rethrow from the catch.
        return getDefaultRealm().use { realm ->
            val wrapper = companion.findByParentIdAndIdAndType(realm, parentId, id, type)
            if (wrapper == null) {

                if (logEnabled) {
                    Logger.w(loggerTag, "Caching parentId=${parentId} id=$id : $index")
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

    fun <Wrapper : WrapperRealmObjectWithParentId<Model, Type>> cache(
        realm: Realm,
        model: Model,
        parentId: Long,
        companion: ParentedRealmWrapperQueries<Wrapper, Model, Type>
    ): Wrapper? {
        val wrapper = companion.findByParentIdAndIdAndType(realm, parentId, id, type)
        if (wrapper == null) {
            if (logEnabled) {
                Logger.d(loggerTag, "Caching parentId=${parentId} id=$id : $index")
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

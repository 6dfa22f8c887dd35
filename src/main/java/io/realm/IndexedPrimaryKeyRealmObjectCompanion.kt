/*
 * The one-argument new always throws, so objects get a primary key at creation; findOrCreate
 * returns findById's match or creates one with the given id.
 */
package io.realm

interface IndexedPrimaryKeyRealmObjectCompanion<Model : ManagedRealmObject> : IndexedRealmObject<Model> {

    @Suppress("UNCHECKED_CAST")
    override fun new(realm: Realm): Nothing = throw IllegalStateException("You must use new(realm, primaryKeyId) instead.")

    fun new(realm: Realm, idValue: Long): Model = realm.createObject(clazz, idValue)

    @Suppress("UNCHECKED_CAST")
    override fun findOrCreate(realm: Realm, id: Long): Model =
        findById(realm, id) ?: new(realm, id)
}

package io.realm

interface IdentifiedRealmObjectQueries<Model : IdentifiedRealmModel> : RealmObjectCompanion<Model> {

    fun findById(realm: Realm, id: Long): Model? =
        realm.where(clazz).equalTo("id", id).findFirst()

    /**
     * Returns the stored object whose "id" equals id, or else whatever new_(realm) returns.
     */
    fun findOrCreate(
        realm: Realm,
        id: Long,
    ): Model = findById(realm, id) ?: new(realm)
}

package io.realm

interface IdentifiedRealmObjectQueries<Model : IdentifiedRealmModel> : RealmObjectCompanion<Model> {

    fun findById(realm: Realm, id: Long): Model? =
        realm.where(clazz).equalTo("id", id).findFirst()

    /**
     * Returns the stored object whose "id" equals id, or else a new one: with id as its primary key where the model
     * has one (Realm creates no such object without it), else whatever new(realm) returns.
     */
    fun findOrCreate(
        realm: Realm,
        id: Long,
    ): Model = findById(realm, id)
        ?: if (clazz.declaredFields.any { it.isAnnotationPresent(io.realm.annotations.PrimaryKey::class.java) }) realm.createObject(clazz, id)
        else new(realm)
}

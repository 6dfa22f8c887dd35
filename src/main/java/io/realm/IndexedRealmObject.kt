/*
 * Both queries name the model's "index" field: findAll passes it to B, and findFirstByIndex passes
 * it with the id to j.
 */
package io.realm

interface IndexedRealmObject<Model : ManagedRealmObject> : IdentifiedRealmObjectQueries<Model> {

    @Suppress("UNCHECKED_CAST")
    override fun findAll(realm: Realm): RealmResults<Model> {
        return realm.l0(clazz).B("index").findAll()
    }

    fun findFirstByIndex(realm: Realm, id: Long): Model? {
        return realm.l0(clazz).j("index", id).n()
    }
}

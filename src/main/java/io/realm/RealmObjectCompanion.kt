/*
 * Default helpers keyed by clazz: new calls createObject with it, while findAll and findFirst
 * start their query from realm.l0(clazz).
 */
package io.realm

import app.logging.Loggable

interface RealmObjectCompanion<Model : RealmModel> : Loggable {
    val clazz: Class<Model>

    @Suppress("UNCHECKED_CAST")
    fun new(realm: Realm): Model = realm.createObject(clazz) as Model

    @Suppress("UNCHECKED_CAST")
    fun findAll(realm: Realm): RealmResults<Model> = realm.l0(clazz).findAll()

    @Suppress("UNCHECKED_CAST")
    fun findFirst(realm: Realm): Model? = realm.l0(clazz).n()

}

/*
 * Gives Realm companions of VeltaRoRealmObject models lookups and creation that filter on the
 * viewType string as well as the id. Each lookup takes that string directly or through
 * VeltaRoWrapperType.toType(). The id-only new and findOrCreate always throw, so callers must use
 * the viewType overloads, which set viewType on creation.
 */
package me.ondoc.data.models

import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import io.realm.u_2

interface VeltaRoRealmCompanionObject<Model : VeltaRoRealmObject> : u_2<Model> {
    override fun findAll(realm: Realm): RealmResults<Model> {
        return super.findAll(realm)
    }

    fun findAllByViewType(realm: Realm, viewType: String): RealmResults<Model> {
        // Newest first: sortTime values 100, 300 and 200 come back as 300, 200, 100.
        return realm.where(clazz).equalTo("viewType", viewType).sort("sortTime", Sort.DESCENDING).findAll()
    }

    fun findAllByViewType(realm: Realm, viewType: VeltaRoWrapperType): RealmResults<Model> {
        return findAllByViewType(realm, viewType.toType())
    }

    // Looks up by id among the list-type entries only.
    override fun findById(realm: Realm, id: Long): Model? {
        return realm.where(clazz).equalTo("id", id).equalTo("viewType", VeltaRoWrapperType.LIST.toType()).findFirst() as Model?
    }

    fun findByIdAndViewType(realm: Realm, viewType: String, id: Long): Model? {
        return realm.where(clazz).equalTo("viewType", viewType).equalTo("id", id).findFirst() as Model?
    }

    fun findByIdAndViewType(realm: Realm, viewType: VeltaRoWrapperType, id: Long): Model? {
        return findByIdAndViewType(realm, viewType.toType(), id)
    }

    override fun findFirst(realm: Realm): Model? {
        return super.findFirst(realm) as Model?
    }

    override fun findOrCreate(realm: Realm, id: Long): Model {
        throw IllegalStateException("You must use findOrCreate(realm, type) instead.")
    }

    fun findOrCreate(realm: Realm, viewType: String, id: Long): Model {
        // Returns an existing row with this viewType and id if there is one; otherwise it creates
        // a row with viewType set and then assigns the id. Like any createObject call, this must
        // run inside a Realm write transaction.
        return findByIdAndViewType(realm, viewType, id) ?: new(realm, viewType).also { it.id = id }
    }

    fun findOrCreate(realm: Realm, viewType: VeltaRoWrapperType, id: Long): Model {
        return findOrCreate(realm, viewType.toType(), id)
    }

    /**
     * The return type is Nothing because this override always throws.
     */
    override fun new(realm: Realm): Nothing {
        throw IllegalStateException("You must use new(realm, type) instead.")
    }

    fun new(realm: Realm, viewType: String): Model {
        val obj = realm.createObject(clazz) as VeltaRoRealmObject
        // Setting viewType right after creation makes the new row match the viewType queries
        // above.
        obj.viewType = viewType
        return obj as Model
    }

    fun new(realm: Realm, viewType: VeltaRoWrapperType): Model {
        return new(realm, viewType.toType())
    }
}

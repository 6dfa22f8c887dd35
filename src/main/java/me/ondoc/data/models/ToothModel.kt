/*
 * Stores teeth as Realm objects with companion lookups scoped by parentId and a type string, each
 * overloaded for ToothType. findOrCreate falls back to createWithType when findById finds nothing,
 * and the plain new(realm) throws, so records are made through createWithType. cacheTransform
 * rewrites state and derives creationTime from madeAt.
 */
package me.ondoc.data.models

import app.datetime.DateTimeHelper
import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.Sort
import io.realm.f_2
import io.realm.u_2
import io.realm.v_2

open class ToothModel : RealmObject(), v_2, f_2 {
    override var id: Long = -1
    open var number: Long = -1
    open var parentId: Long = -1
    open var type: String = ""
    open var state: String = "normal"
    open var creationTime: Long = -1
    open var afterTreatment: String? = null
    open var beforeTreatment: String? = null

    /**
     * Read here only by cacheTransform, as the source text for creationTime.
     */
    private val madeAt: String = ""

    // Replaces the "implant" state with "cured" and sets creationTime from madeAt
    override val cacheTransform: () -> Unit = {
        if (state == "implant") {
            state = "cured"
        }

        creationTime = DateTimeHelper.parseIsoDateTime(madeAt)?.time ?: -1
    }

    companion object : u_2<ToothModel> {
        /**
         * Matches the -1 default of parentId.
         */
        const val DENTAL_CARD_PARENT_ID = -1L

        override val clazz: Class<ToothModel> = ToothModel::class.java

        override fun new(realm: Realm): ToothModel {
            throw IllegalStateException("You must use new(realm, parentId, number, toothId)")
        }

        fun findAll(realm: Realm, parentId: Long, type: String): RealmResults<ToothModel> {
            // Builds the query from the parentId and type field names with a descending
            // creationTime sort, so the newest teeth come first.
            return realm.l0(clazz).j("parentId", parentId).k("type", type).C("creationTime", Sort.DESCENDING).m()
        }

        /**
         * Converts through toType, so ToothType.DENTAL_CARD becomes "dental_card", then delegates.
         */
        fun findAll(realm: Realm, parentId: Long, type: ToothType) = findAll(realm, parentId, type.toType())

        fun findByNumber(realm: Realm, parentId: Long, type: String, number: Long): ToothModel? {
            return realm.l0(clazz).j("parentId", parentId).k("type", type).j("number", number).n()
        }

        fun findByNumber(realm: Realm, parentId: Long, type: ToothType, number: Long) = findByNumber(realm, parentId, type.toType(), number)

        fun findById(realm: Realm, parentId: Long, type: String, toothId: Long): ToothModel? {
            return realm.l0(clazz).j("parentId", parentId).k("type", type).j("id", toothId).n()
        }

        fun findById(realm: Realm, parentId: Long, type: ToothType, toothId: Long) = findById(realm, parentId, type.toType(), toothId)

        fun findOrCreate(realm: Realm, parentId: Long, type: String, toothId: Long): ToothModel {
            // Without a match, the new record gets parentId and type but keeps id -1; toothId is
            // used only for the lookup.
            return findById(realm, parentId, type, toothId) ?: createWithType(realm, parentId, type)
        }

        fun findOrCreate(realm: Realm, parentId: Long, type: ToothType, toothId: Long) = findOrCreate(realm, parentId, type.toType(), toothId)

        fun createWithType(realm: Realm, parentId: Long, type: String): ToothModel {
            // super.new calls the inherited implementation, not the throwing override above.
            val new = super.new(realm)
            new.parentId = parentId
            new.type = type
            return new
        }

        fun createWithToothType(realm: Realm, parentId: Long, type: ToothType) = createWithType(realm, parentId, type.toType())
    }
}

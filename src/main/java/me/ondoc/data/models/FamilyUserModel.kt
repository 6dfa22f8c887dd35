/*
 * Stores family users as Realm rows, each with a relation id, a status, frozen and ownership
 * flags, a linked PatientModel profile and one access level per app section. The companion
 * object's queries and deletes filter on the literal status "requested" and on the isMy, frozen
 * and isOwner fields by their string names, so renaming those properties breaks the queries
 * silently. Both cache overloads always throw.
 */
package me.ondoc.data.models

import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2
import me.ondoc.data.models.response.IdNameResponseModel
import com.google.gson.annotations.SerializedName

@Suppress("MemberVisibilityCanBePrivate")
open class FamilyUserModel : RealmObject(), v_2, f_2 {

    @PrimaryKey
    override var id: Long = -1

    var isMy: Boolean = false

    var relationId: Long = -1
    var otherProfileRelationsCount: Int? = 0

    var status: String? = null
    /**
     * Gson reads this from the JSON key isFrozen, but Realm queries must use the property name
     * frozen.
     */
    @SerializedName("isFrozen")
    var frozen: Boolean = false

    var isOwner: Boolean = true
    /**
     * Realm does not store this field, and code outside the class cannot assign it.
     */
    @Ignore
    var owner: IdNameResponseModel? = null
        private set

    var hasAccountProfileMoveRequest: Boolean = false
    /**
     * Realm does not store this field; cacheTransform copies its relation id into the stored
     * fields hasAccountProfileMoveRequest and relationId.
     */
    @Ignore
    var connectedAccountProfileMoveRequest: AccountProfileMoveRequestModel? = null

    // Takes the relation id over from a pending profile move request, if there is one.
    @Ignore
    override val cacheTransform: () -> Unit = {
        connectedAccountProfileMoveRequest?.let {
            hasAccountProfileMoveRequest = true
            relationId = it.accountProfileRelationId
        }
    }

    var profile: PatientModel? = null

    var eventsAccessLevel: String? = null
    var medicamentsAccessLevel: String? = null
    var medicalDataAccessLevel: String? = null
    var financesAccessLevel: String? = null
    var chatAccessLevel: String? = null
    var doctorsAndClinicsAccessLevel: String? = null
    var loyaltyAccessLevel: String? = null

    /**
     * Runs after the field initializers, so a new instance ends with isMy true even though its
     * declaration says false; the other lines repeat the declared defaults.
     */
    init {
        id = -1
        relationId = -1
        otherProfileRelationsCount = 0

        isOwner = true
        isMy = true
    }

    // Family users must never go through the cache.
    override fun cache(): f_2 =
            throw IllegalStateException("\u041d\u0435\u043f\u0440\u0430\u0432\u0438\u043b\u044c\u043d\u043e \u0442\u044b, \u0414\u044f\u0434\u044f \u0424\u0451\u0434\u043e\u0440, \u0441\u0435\u043c\u044c\u0438 \u043a\u0435\u0448\u0438\u0440\u0443\u0435\u0448\u044c!")

    /**
     * Throws the same exception as the no-argument overload, so passing a Realm does not change
     * the outcome.
     */
    override fun cache(realm: Realm): f_2 =
            throw IllegalStateException("\u041d\u0435\u043f\u0440\u0430\u0432\u0438\u043b\u044c\u043d\u043e \u0442\u044b, \u0414\u044f\u0434\u044f \u0424\u0451\u0434\u043e\u0440, \u0441\u0435\u043c\u044c\u0438 \u043a\u0435\u0448\u0438\u0440\u0443\u0435\u0448\u044c!")

    companion object : p0_2<FamilyUserModel> {
        override val clazz: Class<FamilyUserModel> = FamilyUserModel::class.java

        // Returns null when no row has isOwner true; with several owners, which one comes first is
        // not set here.
        fun findOwner(realm: Realm) = realm.where(clazz).equalTo("isOwner", true).findFirst()

        fun findByRelationId(realm: Realm, relationId: Long) = realm
                .where(clazz)
                .equalTo("relationId", relationId)
                .findFirst()

        // Keeps a row only if its status differs from "requested" and it is not frozen; a frozen
        // row with any other status is left out.
        fun getConfirmed(realm: Realm) = realm.where(clazz)
                .notEqualTo("status", "requested")
                .equalTo("frozen", false)
                .findAll()

        // Deletes every family user row; like removeByRelationId, it needs an open Realm write
        // transaction.
        fun clear(realm: Realm) {
            realm.where(clazz).findAll().deleteAllFromRealm()
        }

        // Matches rows with isMy false, plus rows with isMy true whose status is "requested"; the
        // groups keep the two conditions apart around the or.
        fun getShared(realm: Realm) = realm
                .where(clazz)
                .beginGroup()
                .equalTo("isMy", false)
                .endGroup()
                .or()
                .beginGroup()
                .equalTo("isMy", true)
                .equalTo("status", "requested")
                .endGroup()
                .findAll()

        // Same filter as getMy, but also drops frozen rows.
        fun getMyActive(realm: Realm) = realm
                .where(clazz)
                .equalTo("isMy", true)
                .equalTo("frozen", false)
                .notEqualTo("status", "requested")
                .findAll()

        fun getMy(realm: Realm) = realm
                .where(clazz)
                .equalTo("isMy", true)
                .notEqualTo("status", "requested")
                .findAll()

        // Deletes every row with this relation id, whereas findByRelationId returns only the first
        // match.
        fun removeByRelationId(realm: Realm, relationId: Long) = realm
                .where(clazz)
                .equalTo("relationId", relationId)
                .findAll()
                .deleteAllFromRealm()
    }
}

/*
 * Stores a CampaignModel in Realm with a sort index, a type string and a clinic id, so campaign
 * lists can be saved and read back in order. Wrappers come from create or the secondary
 * constructor, and findAllByType returns one clinic's wrappers of one type, sorted by index
 * ascending.
 */
package me.ondoc.data.wrappers

import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.Sort
import io.realm.a2_2
import io.realm.y1_2
import me.ondoc.data.models.CampaignModel

open class CampaignModelWrapper() : RealmObject(), a2_2<CampaignModel, CampaignWrapperType> {

    override var id: Long = -1

    override var index: Long = -1

    override var type: String = ""

    override var model: CampaignModel? = null

    /**
     * Set by neither constructor, so it stays -1 until a caller assigns it, and findAllByType only
     * finds wrappers whose clinicId matches exactly.
     */
    var clinicId: Long = -1

    constructor(id: Long, index: Long, type: CampaignWrapperType) : this() {
        this.id = id
        this.index = index
        this.type = type.toType()
    }

    companion object : y1_2<CampaignModelWrapper, CampaignModel, CampaignWrapperType> {
        override val clazz: Class<CampaignModelWrapper> = CampaignModelWrapper::class.java

        override fun create(id: Long, index: Long, type: CampaignWrapperType) =
                CampaignModelWrapper(id, index, type)

        fun findAllByType(realm: Realm, clinicId: Long, type: CampaignWrapperType = CampaignWrapperType.ALL): RealmResults<CampaignModelWrapper> = realm
                .where(clazz)
                .equalTo("clinicId", clinicId)
                .equalTo("type", type.toType())
                .sort("index", Sort.ASCENDING)
                .findAll()
    }
}

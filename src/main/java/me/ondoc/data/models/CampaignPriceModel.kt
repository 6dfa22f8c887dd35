/*
 * Realm-stored price entry of a campaign, held in CampaignModel.prices; price defaults to 0, name
 * to an empty string, other fields to null.
 */
package me.ondoc.data.models

import io.realm.RealmObject
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2

open class CampaignPriceModel : RealmObject(), v_2, f_2 {

    override var id: Long = -1

    var saleType: String? = null

    var previewType: String? = null

    var previewValue: Long? = null

    var currency: String? = null

    var price: Long = 0

    var name: String = ""

    companion object : p0_2<CampaignPriceModel> {

        override val clazz: Class<CampaignPriceModel> = CampaignPriceModel::class.java

    }

}

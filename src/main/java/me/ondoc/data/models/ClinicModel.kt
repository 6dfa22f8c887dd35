/*
 * A clinic record stored in Realm and mapped from JSON by Gson, holding profile data, feature
 * flags and nested lists of related models. Its cacheTransform lambda prepares the object for
 * storage: empty lists become null, each affiliate loses its own affiliates, and the user
 * relations and services models take the clinic's id. Both cache overloads throw
 * IllegalStateException whenever they are called.
 */
package me.ondoc.data.models

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2
import com.google.gson.annotations.SerializedName

open class ClinicModel : RealmObject(), v_2, f_2, ModerationStatusModel {

    var completeModel: Boolean = true

    var isFavorite: Boolean? = null

    var isMadeWannaSeeRequest: Boolean? = null

    var location: LocationModel? = null

    var image: FileModel? = null
    var backgroundImage: FileModel? = null

    var clinicGroup: ClinicGroupModel? = null

    var features: RealmList<FeatureModel>? = null

    /**
     * Defaults to -1; if never set, cacheTransform copies -1 into userRelations and services.
     */
    override var id: Long = -1

    var name: String = ""

    var descriptionHTML: String? = null

    /**
     * Gson reads this from the JSON key "isShowPricelist" with a lowercase l; the other properties
     * use their own names as keys.
     */
    @SerializedName("isShowPricelist")
    var isShowPriceList: Boolean? = null

    var site: String? = null

    var phone: Long? = null

    override var status: String? = null // ModerationStatus

    var directions: RealmList<DirectionModel>? = null

    var services: ClinicServiceModel? = null

    var priceList: RealmList<PriceListModel>? = null

    var workDays: String? = null

    var campaigns: RealmList<CampaignModel>? = null

    var newCampaignCount: Int? = null

    /**
     * Affiliates are themselves ClinicModel records, so they can carry affiliates of their own
     * until cacheTransform clears them.
     */
    var affiliates: RealmList<ClinicModel>? = null

    var userRelations: ClinicUserRelationsModel? = null

    var doctorsCount: Int? = null

    var chatAllowedUsers: String? = null

    var isAppointmentVideoEnabled: Boolean? = null
    var isAppointmentChatEnabled: Boolean? = null
    var isAppointmentCabinetVisitEnabled: Boolean? = null
    var isAppointmentDoctorVisitEnabled: Boolean? = null

    var isEnabledDraneLioDoctor: Boolean? = null

    var isAllowCallback: Boolean? = null
    var isAllowAppointment: Boolean? = null
    var isAllowSendReview: Boolean? = null
    var isPolisOmsEnabled: Boolean? = null

    var isPatientAllowedEdit: Boolean? = null
    var isCashback: Boolean? = null

    var isWorkWithUs: Boolean? = null

    var isOpinionEnabled: Boolean? = null

    // Перед кешированием: пустые списки обнуляются, у филиалов убираются вложенные филиалы,
    // связанные модели получают id клиники
    override val cacheTransform: () -> Unit = {

        if (affiliates.isNullOrEmpty()) {
            affiliates = null
        } else {
            // Clearing each affiliate's list stops the stored graph one level below this clinic:
            // if affiliate B lists clinic C, B is kept but C is dropped.
            affiliates?.forEach {
                it.affiliates = null
            }
        }

        if (features.isNullOrEmpty()) features = null
        if (directions.isNullOrEmpty()) directions = null
        if (priceList.isNullOrEmpty()) priceList = null
        if (campaigns.isNullOrEmpty()) campaigns = null

        if (userRelations != null) {
            userRelations?.id = id
            // A null isFavorite on the clinic is written as false on the relations model.
            userRelations?.isFavorite = isFavorite ?: false
        }

        services?.id = id
    }

    /**
     * Throws on every call, whatever realm is passed.
     */
    override fun cache(realm: Realm): f_2 {
        throw IllegalStateException("Неправильно ты, Дядя Фёдор, клиники кешируешь!")
    }

    override fun cache(): f_2 {
        throw IllegalStateException("Неправильно ты, Дядя Фёдор, клиники кешируешь!")
    }

    companion object : p0_2<ClinicModel> {

        override val clazz: Class<ClinicModel> = ClinicModel::class.java

    }
}

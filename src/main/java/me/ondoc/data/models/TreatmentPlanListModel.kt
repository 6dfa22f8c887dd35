/*
 * Realm-stored list entry for a treatment plan, keyed by id, holding its details as ISO date
 * strings plus linked specialization, doctor and clinic objects. cacheTransform turns those
 * strings into numeric time fields and must run after the strings are set. mapAndCacheToFullModel
 * builds a TreatmentPlanModel from this entry and hands it to the entry's own realm within one
 * transaction.
 */
package me.ondoc.data.models

import app.datetime.DateTimeHelper
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2

open class TreatmentPlanListModel() : RealmObject(),
    v_2,
    f_2,
    MedRecordId {

    companion object : p0_2<TreatmentPlanListModel> {

        override val clazz: Class<TreatmentPlanListModel> = TreatmentPlanListModel::class.java
    }

    @PrimaryKey
    override var id: Long = -1L

    override var medicalRecordId: Long = -1L

    var isRead: Boolean = true

    var specialization: SpecializationModel? = null

    var createdAt: String? = null

    var medicalDirection: SpecializationModel? = null

    var name: String? = null

    var doctor: DoctorModel? = null

    var about: String? = null

    var type: String? = null

    var isCompleted = false

    var expiredAt: String? = null

    var isNeedPreparation: Boolean? = null

    var clinic: ClinicModel? = null

    var completedAt: String? = null

    var filesCount: Int = 0

    var commentsCount: Int = 0

    /**
     * Each stays null when its date string is null or fails to parse, because the ?. chain passes
     * null on.
     */
    var creationTime: Long? = null
    var expiredTime: Long? = null
    var completedTime: Long? = null

    // Fills the cached timestamps from the date strings
    override val cacheTransform: (() -> Unit) = {
        val dateHelper = DateTimeHelper

        creationTime = dateHelper.parseIsoDateTime(createdAt)?.time
        expiredTime = dateHelper.parseIsoDateTime(expiredAt)?.time
        completedTime = dateHelper.parseIsoDateTime(completedAt)?.time
    }

    // Stores this item as a full TreatmentPlanModel in its realm
    fun mapAndCacheToFullModel() {
        // Takes the realm this object belongs to, so the call expects an instance already stored
        // in a realm.
        val realm = this.realm
        try {
            realm.beginTransaction()
            realm.O(TreatmentPlanModel.fromListModel(this))
            realm.commitTransaction()
        } catch (e: Throwable) {
            // On any failure the transaction is cancelled before rethrowing, leaving the realm
            // usable; the check matters because beginTransaction itself may be what threw.
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            throw e
        }
    }
}

/*
 * Declares treatment plan operations as Rx streams: counting pages, saving, updating, removing and
 * completing plans, and linking medical records to a plan.
 */
package chat2

import io.reactivex.Flowable
import me.ondoc.data.models.local.LocalMkbModel
import me.ondoc.data.models.local.LocalTreatmentPlanModel
import me.ondoc.data.wrappers.TreatmentPlanListWrapperType

interface TreatmentPlanRepository {
    fun getTreatmentPlanCount(
        withOffset: Boolean,
        type: TreatmentPlanListWrapperType
    ): Flowable<Int>

    fun saveTreatmentPlan(
        treatmentPlan: LocalTreatmentPlanModel,
        mkbModel: LocalMkbModel
    ): Flowable<Long>

    /**
     * Takes the same models as saveTreatmentPlan, plus the id of the plan to update.
     */
    fun updateTreatmentPlan(
        treatmentPlanId: Long,
        treatmentPlan: LocalTreatmentPlanModel,
        mkbModel: LocalMkbModel
    ): Flowable<Long>

    fun removeTreatmentPlan(
        treatmentPlanId: Long
    ): Flowable<Unit>

    fun completeTreatmentPlan(
        treatmentPlanId: Long,
        isCompleted: Boolean
    ): Flowable<Unit>

    fun addMedicalRecord(treatmentPlanId: Long, medicalRecordId: Long): Flowable<Long>
}

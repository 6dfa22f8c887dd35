package me.ondoc.patient.data.models.vm

import android.content.Context
import app.res.DrawableIds
import me.ondoc.data.models.TreatmentPlanListModel
import me.ondoc.data.models.TreatmentPlanType
import me.ondoc.patient.data.models.MedRecordConsultationType

/**
 * One row of the treatment plan (referral) lists, read from the cached plan once, at construction.
 * Consultations are titled by their specialization, diagnostics by their medical direction, the
 * other types by their own name; the subtitle names the type.
 */
class TreatmentPlanListViewModel(model: TreatmentPlanListModel) {
    val id: Long = model.id
    val medicalRecordId: Long = model.medicalRecordId
    private val type: String? = model.type
    private val planType: TreatmentPlanType = TreatmentPlanType.fromServerSideType(model.type)
    private val title: String? = when (planType) {
        TreatmentPlanType.CONSULTATION -> model.specialization?.name
        TreatmentPlanType.DIAGNOSTICS -> model.medicalDirection?.name
        else -> model.name
    }
    val doctor: MiniDoctorViewModel? = model.doctor?.let { MiniDoctorViewModel(it) }
    val clinic: MiniClinicViewModel? = model.clinic?.let { MiniClinicViewModel(it) }
    val hasAttachments: Boolean = model.filesCount > 0
    val hasMessages: Boolean = model.commentsCount > 0
    val expiredTime: Long? = model.expiredTime
    val completedTime: Long? = model.completedTime
    val isRead: Boolean = model.isRead
    val isNeedPreparation: Boolean? = model.isNeedPreparation

    val typeIconRes: Int = when (planType) {
        TreatmentPlanType.CONSULTATION -> DrawableIds.ic_treatment_plan_consultation
        TreatmentPlanType.DIAGNOSTICS -> DrawableIds.ic_treatment_plan_diagnostics
        TreatmentPlanType.REHABILITATION -> DrawableIds.ic_treatment_plan_rehabilitation
        TreatmentPlanType.HOSPITALIZATION -> DrawableIds.ic_treatment_plan_hospitalization
        TreatmentPlanType.ANALYSIS -> DrawableIds.ic_analysis
    }

    fun getUiTitle(context: Context): String? = title

    fun getUiSubtitle(context: Context): String = MedRecordConsultationType.fromType(type).getNameType(context)
}

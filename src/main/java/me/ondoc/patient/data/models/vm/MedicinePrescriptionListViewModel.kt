package me.ondoc.patient.data.models.vm

import app.widgets.TypedItem
import me.ondoc.data.models.MedicinePrescriptionModel
import me.ondoc.patient.data.models.MedicamentReactionType
import me.ondoc.patient.data.models.MedicamentType
import me.ondoc.patient.data.models.MedicamentUnit
import me.ondoc.patient.data.models.MedicationStatus

/**
 * One prescription row of the medicine lists; fields are read from the model once, at construction.
 * The view type tells active rows from completed ones.
 */
class MedicinePrescriptionListViewModel(model: MedicinePrescriptionModel, override var viewType: Int) : TypedItem {
    override var id: Long = model.id

    val medRecordId: Long = model.medicalRecordId ?: -1L
    val name: String? = model.medicamentName
    val medicamentType: MedicamentType = MedicamentType.fromServerSideType(model.medicamentType)
    val hasRecipe: Boolean = model.recipe != null
    val isActivated: Boolean = model.isActivated
    val isStarted: Boolean = model.isStarted
    val isEndless: Boolean = model.isEndless ?: false
    val isTakeNecessary: Boolean = model.isNonScheduled ?: false
    val isRead: Boolean = model.isRead
    val startDate: String? = model.startDate
    val endDate: String? = model.endDate
    val nearestMedicationDate: String? = model.nearestReceptionDateAt
    val reactionType: MedicamentReactionType = MedicamentReactionType.fromServerSideType(model.reaction)
    val commentsCount: Int = model.commentsCount

    /**
     * Today's intake times.
     */
    val medications: List<MedicationTimeViewModel> = MedicamentUnit.fromServerSideType(model.medicamentUnit).let { unit ->
        model.todayTime?.map { MedicationTimeViewModel(it, unit) } ?: emptyList()
    }

    /**
     * Share of today's intakes already taken, 0..100; 0 when nothing is planned today.
     */
    val todayCompletePercents: Int =
            if (medications.isEmpty()) 0
            else medications.count { it.status == MedicationStatus.TAKEN } * 100 / medications.size
}

package me.ondoc.patient.data.models

import me.ondoc.patient.data.models.vm.DrabeBexViewModel

/**
 * The online consultations block's state: the program and clinic group of the patient's first
 * certificate (null without one) and the DrabeBex card.
 */
data class OnlineConsultationsStateModel(
    val certificateProgramId: Long?,
    val certificateClinicId: Long?,
    val drabeBexCard: DrabeBexViewModel,
)

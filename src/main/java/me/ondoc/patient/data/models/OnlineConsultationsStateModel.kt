package me.ondoc.patient.data.models

import me.ondoc.patient.data.models.vm.DrabeBexViewModel

/**
 * What the online consultations block shows: the program and clinic group of the patient's first
 * active program certificate (null without one) and the second opinion card.
 */
class OnlineConsultationsStateModel(
    val certificateProgramId: Long?,
    val certificateClinicId: Long?,
    val drabeBexCard: DrabeBexViewModel?,
)

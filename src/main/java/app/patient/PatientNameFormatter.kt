package app.patient

import me.ondoc.data.models.PatientModel

interface PatientNameFormatter {

	/**
	 * Returns a non-null display string for the given patient.
	 */
	fun formatName(user: PatientModel): String
}

package app.patient

import me.ondoc.data.models.PatientModel

interface PatientNameFormatter {

	/**
	 * Returns the display string for the given patient, or null when there is nothing to show.
	 */
	fun formatName(user: PatientModel): String?
}

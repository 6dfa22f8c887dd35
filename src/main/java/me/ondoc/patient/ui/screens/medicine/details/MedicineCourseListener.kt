/*
 * Callbacks from CourseStartDialog and CourseStopDialog, where isStartTodayCourse defaults to
 * false.
 */
package me.ondoc.patient.ui.screens.medicine.details

interface MedicineCourseListener {
    fun onMedicationCourseStop()

    fun onMedicationCourseStart(isStartTodayCourse: Boolean = false)
}

package me.ondoc.patient.ui.screens.medicine.details

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import base.ReducerScope
import core.StringRes
import app.ui.common.ThemeProvider
import app.koin2.getKoinScope

/**
 * Offers discard, start today (passes true) or start by schedule (default false). The last two
 * notify the host only if it implements MedicineCourseListener.
 */
class CourseStartDialog : ReducerScope() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(
            requireActivity(),
            getKoinScope().get<ThemeProvider>().getDialogTheme()
        )
            .t(getString(StringRes.medicine_course_start))
            .i(StringRes.medicine_course_start_desc)
            .m(StringRes.discard) { dialog, _ -> dialog.dismiss() }
            .p(StringRes.medicine_start_today) { dialog, _ ->
                ((parentFragment ?: activity) as? MedicineCourseListener)
                    ?.onMedicationCourseStart(true)
                // The dialog closes whether or not a listener was found.
                dialog.dismiss()
            }.k(StringRes.medicine_start_by_schedule) { dialog, _ ->
                ((parentFragment ?: activity) as? MedicineCourseListener)
                    ?.onMedicationCourseStart()
                dialog.dismiss()
            }.create()

    companion object {
        fun newInstance(): CourseStartDialog = CourseStartDialog()
    }
}

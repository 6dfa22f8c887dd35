/*
 * Shows past medication times on its own layout, with a progress bar and an empty-state label.
 * Tapping the period label asks the delegate to update the time range. setTimeRange opens a date
 * picker with request code 1, and onDateSelected passes the date for that code back to the
 * delegate. A plus click goes to the delegate first, and showDate then hands the date to the
 * parent callbacks.
 */
package app.medical.delegate

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.bootstrap.DependencyAccess
import app.resources2.R
import app.ui.ext.setGone
import app.ui.ext.setVisible
import app.user.UserIdSource
import app.viewfinder.fragmentView
import auth.presenter.LogoutAware
import datepicker.DatePickerDialogs
import datepicker.DatePickerHost
import java.util.Date
import medication.intake.CourseDateView
import me.ondoc.patient.data.models.vm.MedicationTimeViewModel
import org.koin.android.ext.android.get

class PreviousMedicationFragment : BaseMedicationFragment<PreviousMedicationDelegator>(),
        CourseDateView,
        LogoutAware,
        DatePickerHost {

    override lateinit var presenter: PreviousMedicationDelegator

    override val layoutId
        get() = R.layout.fragment_previous_medication



    override fun initPresenter() {
        presenter = PreviousMedicationDelegator(get<UserIdSource>(), DependencyAccess.getSettingsStore(), DependencyAccess.getSessionStore())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        periodLabel.setOnClickListener {
            presenter.previousMedicationDelegate.updateTimeRange()
        }
    }

    /**
     * Load progress is shown and hidden through onLoadStart and onLoadComplete.
     */
    fun requestPreviousMedications() {
        presenter.previousMedicationDelegate.loadMedications()
    }
    val progress by fragmentView<ProgressBar>(R.id.progress)

    override fun onLoadStart() {
        progress.setVisible()
    }

    override fun onLoadComplete() {
        progress.setGone()
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Unlike in the base class, the plus click goes to the delegate; other ids fall back
            // to the base handling.
            R.id.ftm_iv_plus -> presenter.previousMedicationDelegate.onPlusClick()
            else -> super.onClick(view)
        }
    }

    override fun showDate(date: Date?) {
        callbacks?.onPlusClick(date)
    }

    override fun setTimeRange(time: Long, minTime: Long, maxTime: Long) {
        // Request code 1 and the tag identify this picker; onDateSelected ignores other codes.
        DatePickerDialogs
                .newInstance(1, time, minTime, maxTime)
                .show(childFragmentManager, "next_date_dialog_tag")
    }

    override fun setAddEnabled(enabled: Boolean) {
        plusButton.setEnabled(enabled)
    }

    override fun showMedications(medications: List<MedicationTimeViewModel>) {
        super.showMedications(medications)
        // The empty label is hidden only here and shown only by showSchedule, so an empty list
        // leaves it as it was.
        if (medications.isNotEmpty()) {
            emptyTextLabel.setGone()
        }
    }


    override fun showSchedule() {
        emptyTextLabel.setVisible()
    }

    override fun onDateSelected(requestCode: Int, date: Date) {
        when (requestCode) {
            1 -> {
                presenter.previousMedicationDelegate.setSelectedDate(date)
            }
        }
    }

    val emptyTextLabel by fragmentView<TextView>(R.id.ftm_tv_empty_text)
        /**
         * An error only stops the progress indicator.
         */
        override fun showLoadError(error: Throwable)
        { progress.setGone() }

    companion object {

        fun newInstance(medicineId: Long) : PreviousMedicationFragment {
            val fragment = PreviousMedicationFragment()
            val arguments = Bundle()

            arguments.putLong("extra::medicine_id", medicineId)
            fragment.arguments = arguments
            return fragment
        }

    }

}

package appointment.ui

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.bootstrap.DependencyAccess
import app.ids.Layout2
import app.ui.BaseFragment
import app.viewfinder.fragmentView
import appointment.DateRangeView
import auth.presenter.LogoutAware
import resources.R
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import wu.StringRes

/**
 * Shown by AppointmentContainerFragment when the clinic takes callbacks: the patient picks the time
 * range to be called in and sends it with a comment.
 */
class AppointmentRequestFragment : BaseFragment(), DateRangeView, LogoutAware {

    override val layoutId: Int = Layout2.fragment_appointment_request

    private val titleView: TextView by fragmentView(R.id.far_tv_title)
    private val startView: TextView by fragmentView(R.id.far_tv_start)
    private val endView: TextView by fragmentView(R.id.far_tv_end)
    private val commentView: EditText by fragmentView(R.id.far_et_comment)
    private val sendButton: Button by fragmentView(R.id.far_btn_send)

    /** The day picked for the start, waiting for its time. */
    private var pickedDay: Long = 0

    override lateinit var presenter: AppointmentRequestFragmentPresenter

    override fun initPresenter() {
        presenter = AppointmentRequestFragmentPresenter(DependencyAccess.getSettingsStore(), DependencyAccess.getSessionStore())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container passes the booking args under this key; a missing map throws here.
        presenter.setArgs(arguments?.getSerializable("extra::appointment_arguments") as HashMap<String, Any>)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The start is a day, then a time; the end is a time on the end's day.
        startView.setOnClickListener { presenter.dateRangeDelegate.showMinDayFromNow() }
        endView.setOnClickListener { presenter.dateRangeDelegate.showEndTime() }
        sendButton.setOnClickListener { presenter.dateRangeDelegate.submit(commentView.text.toString()) }
    }

    override fun showTitle(name: String) {
        titleView.text = name
    }

    override fun showStartDate(time: Long?) {
        startView.text = time?.let { format(it) }
    }

    override fun showEndDate(time: Long?) {
        endView.text = time?.let { format(it) }
    }

    /** The start's time on the picked day. */
    override fun showStartTime(currentTime: Long?) {
        pickTime(currentTime ?: pickedDay) { hour, minute ->
            presenter.dateRangeDelegate.setStartDate(atTime(pickedDay, hour, minute))
        }
    }

    /** The end's time, on the end's day. */
    override fun showMinTime(minTime: Long?) {
        val endDay = minTime ?: return
        pickTime(endDay) { hour, minute ->
            presenter.dateRangeDelegate.setEndDate(atTime(endDay, hour, minute))
        }
    }

    /** The start's day, from minDay on; its time is asked next. */
    override fun showMinDay(minDay: Long?) {
        val calendar = Calendar.getInstance()
        val dialog = DatePickerDialog(requireContext(), { _, year, month, day ->
            pickedDay = Calendar.getInstance().apply { set(year, month, day) }.timeInMillis
            presenter.dateRangeDelegate.showStartTime()
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        minDay?.let { dialog.datePicker.minDate = it }
        dialog.show()
    }

    override fun showSuccess() {
        showMessage(StringRes.callback_request_success)
    }

    override fun close() {
        activity?.finish()
    }

    override fun showLoadError(error: Throwable) {
        super.showLoadError(error)
        showError(0, null, error)
    }

    private fun pickTime(time: Long, onPicked: (Int, Int) -> Unit) {
        val calendar = Calendar.getInstance().apply { timeInMillis = time }
        TimePickerDialog(requireContext(), { _, hour, minute -> onPicked(hour, minute) },
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show()
    }

    private fun atTime(day: Long, hour: Int, minute: Int): Long = Calendar.getInstance().apply {
        timeInMillis = day
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    private fun format(time: Long): String =
            DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(time))
}

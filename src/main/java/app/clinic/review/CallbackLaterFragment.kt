/*
 * Lets the user pick a callback date and an hour and minute, then returns the chosen time to the
 * calling activity. The presenter's callbackLaterDelegate holds the state. Clicks on the date
 * button, date dialog results and the request button are forwarded to it, and the CallbackTimeView
 * methods implemented here render the date, set the pickers, open a date dialog or finish with the
 * result. The hour and minute pickers are pushed into the delegate before each time request and
 * before state is saved.
 */
package app.clinic.review

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import analytics.Analytics
import app.ui.ext.setMediumFont
import app.clinic.ui3.CallbackTimeView
import app.extensions.finishActivity
import app.extensions.resultOk
import app.extensions.setResultCode
import app.intent.intentWithExtras
import app.ui.BaseFragment
import app.viewfinder.fragmentView
import app.bootstrap.DependencyAccess
import auth.presenter.LogoutAware
import callback.R
import com.shawnlin.numberpicker.NumberPicker
import datepicker.DatePickerDialogs
import datepicker.DatePickerHost
import org.joda.time.Days
import strings.StringRes
import app.datetime.DateTimeHelper
import dates.format
import java.util.Date

class CallbackLaterFragment: BaseFragment(),
        CallbackTimeView,
        LogoutAware,
        DatePickerHost,
        View.OnClickListener {

    override val titleRes: Int = StringRes.title_screen_call_back_later

    val questionTitle by fragmentView<TextView>(R.id.fcl_tv_title)
    val dateViewPicker by fragmentView<Button>(R.id.fcl_cet_date)
    val hoursPicker by fragmentView<NumberPicker>(R.id.fcl_np_period)
    val minutesPicker by fragmentView<NumberPicker>(R.id.fcl_np_type)
    private val requestButton by fragmentView<Button>(R.id.fcl_btn_request_callback)
    /**
     * Assigned in createPresenter. The click listeners read it only when clicked, but any access
     * before assignment throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: CallbackLaterPresenter

    companion object {
    }

    override val layoutId: Int get() = R.layout.fragment_callback_later

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun createPresenter() {
        presenter = CallbackLaterPresenter(
            usecases = DependencyAccess.getSettingsStore(),
            processor = DependencyAccess.getSessionStore()
        )
    }

    private fun initViews() {
        questionTitle.setMediumFont()
        dateViewPicker.setOnClickListener { presenter.callbackLaterDelegate.onDateClicked() }
        requestButton.setOnClickListener(this)
        // Hours run 0–23 and minutes 0–59. Wrapping is turned off, so scrolling stops at the ends
        // instead of jumping from 23 back to 0.
        setHoursRange(0, 23)
        setMinutesRange(0, 59)
        // The two-digit formatter shows 5 as "05".
        hoursPicker.setFormatter(NumberPicker.getTwoDigitFormatter())
        minutesPicker.setFormatter(NumberPicker.getTwoDigitFormatter())
    }

    override fun onDatePicked(requestCode: Int, date: Date) {
        when(requestCode) {
            // Code 1 is the request code passed to DatePickerDialogs.create in showSelectedTime;
            // results with any other code are ignored.
            1 -> presenter.callbackLaterDelegate.onDateChanged(date)
        }
    }
    override fun showDate(date: Long) {
        val dateTimeHelper = DateTimeHelper
        val today = dateTimeHelper.getCurrentDate().format()
        val next = Date(date).format()
        // Whole-day difference between today and the given date, for example 0 for later today, 1
        // for tomorrow, 3 three days ahead and negative for a past date.
        val days = Days.daysBetween(today, next).days
        val dateString = when (days) {
            0 -> requireContext().getString(StringRes.today)
            1 -> requireContext().getString(StringRes.tomorrow)
            else -> dateTimeHelper.formatDotDateMillis(date)
        }
        dateViewPicker.text = dateString
    }

    override fun showSelectedTime(time: Long) {
        // Shows the date dialog with request code 1 and the given time as its value; the picked
        // date comes back through onDatePicked.
        DatePickerDialogs.create(
                1,
                time,
                DateTimeHelper.getCurrentDate().time
        ).show(childFragmentManager, "next_date_dialog_tag")
    }

    override fun showTimePicker(time: Long) {
        // The "source" entry is null when the fragment has no arguments or no "source" string.
        Analytics.log("Call me click", mapOf(
                "call datetime" to DateTimeHelper.formatDotDateMillis(time).toString(),
                "source" to arguments?.getString("source")
        ))
        // The result must be set before finishActivity so the caller receives the time under
        // "extra::call_back_time".
        setResultCode(resultOk, intentWithExtras("extra::call_back_time" to time))
        finishActivity()
    }

    override fun showTime(hours: Int, minutes: Int) {
        hoursPicker.setValue(hours)
        minutesPicker.setValue(minutes)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.fcl_btn_request_callback -> {
                // Pushes the visible hour and minute first, so onTimeClicked works on what the
                // user sees and not on older values.
                applyPickerValues()
                presenter.callbackLaterDelegate.onTimeClicked()
            }
        }
    }

    fun applyPickerValues() = presenter.callbackLaterDelegate.onTimeChanged(hoursPicker.value, minutesPicker.value)

    fun setHoursRange(minValue: Int, maxValue: Int) {
        hoursPicker.minValue = minValue
        hoursPicker.maxValue = maxValue
        hoursPicker.wrapSelectorWheel = false
    }

    fun setMinutesRange(minValue: Int, maxValue: Int) {
        minutesPicker.minValue = minValue
        minutesPicker.maxValue = maxValue
        minutesPicker.wrapSelectorWheel = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the current picker values in the delegate before the state is written, so the
        // chosen time is not lost.
        applyPickerValues()
        super.onSaveInstanceState(outState)
    }
}

/*
 * Shows a dialog with a month wheel and a year wheel, and reports the chosen pair to the hosting
 * fragment or activity. newInstance checks the month and year, then stores them in the fragment
 * arguments with a request code and an optional title resource, and the delegated properties read
 * them back. onCreate initializes the ConfigModule before onCreateDialog asks it for the theme,
 * sets up the pickers and wires the buttons. When no title resource is given, the title shows the
 * selected month name and year, and onValueChange refreshes it on every wheel change.
 */
package app.ui.dialogs2

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.extensions.intArgument
import app.koin2.getKoinScope
import app.logging.Loggable
import appconfig.ConfigModule
import appconfig.DialogThemes
import bundles.bundleOf
import com.shawnlin.numberpicker.NumberPicker
import common.StringRes
import app.dialogs.BaseDialogFragment
import monthpicker.R
import org.joda.time.LocalDate
import org.joda.time.Months
import viewmodel.ViewModelResolver

class MonthYearPickerDialog : BaseDialogFragment(), NumberPicker.OnValueChangeListener, Loggable {

    /**
     * Both default to -1. A title of -1 switches the dialog to the live month-and-year title.
     */
    private val requestCode by intArgument(REQUEST_CODE_EXTRA, -1)
    private val titleResId by intArgument(TITLE_RES_ID_EXTRA, -1)
    /**
     * When the argument is absent, these fall back to the month and year of the companion's cached
     * date.
     */
    val initialMonth by intArgument(INITIAL_MONTH_EXTRA, currentMonth())
    val initialYear by intArgument(INITIAL_YEAR_EXTRA, currentYear())
    /**
     * Resolved lazily without synchronization, so first access must stay on one thread. The
     * initialize call in onCreate is that first access.
     */
    private val viewModel: ConfigModule by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelResolver.resolveViewModel(
            ConfigModule::class,
            viewModelStore,
            null,
            defaultViewModelCreationExtras,
            null,
            getKoinScope(),
            null
        ) as ConfigModule
    }
    /**
     * Set in onCreateDialog and read by onValueChange to decide whether the title follows the
     * wheels.
     */
    private var showYearInTitle: Boolean = false
    private lateinit var monthPicker: NumberPicker
    private lateinit var yearPicker: NumberPicker

    companion object {

        private const val REQUEST_CODE_EXTRA = "REQUEST_CODE_EXTRA"
        private const val TITLE_RES_ID_EXTRA = "TITLE_RES_ID_EXTRA"
        private const val INITIAL_MONTH_EXTRA = "INITIAL_MONTH_EXTRA"
        private const val INITIAL_YEAR_EXTRA = "INITIAL_YEAR_EXTRA"
        /**
         * Captured once on first access and kept by the companion, so the defaults and the year
         * picker's maximum stay at that date even after the day changes.
         */
        private val today by lazy { LocalDate.now() }

        fun newInstance(requestCode: Int = -1, titleResId: Int = -1, initialMonth: Int = currentMonth(), initialYear: Int = currentYear()): MonthYearPickerDialog {
            return MonthYearPickerDialog().apply {
                // These checks run before the arguments are set, so a value such as month 13 or
                // year 1969 throws IllegalArgumentException and no dialog is returned.
                require(initialMonth in 1..12) {"Initial month must be from 1 to 12"}
                require(initialYear >= 1970) { "Initial year must equal or be more than 1970" }
                arguments = bundleOf(
                    REQUEST_CODE_EXTRA to requestCode,
                    TITLE_RES_ID_EXTRA to titleResId,
                    INITIAL_MONTH_EXTRA to initialMonth,
                    INITIAL_YEAR_EXTRA to initialYear
                )
            }
        }

        fun currentDate(): LocalDate = today
        private fun currentMonth() = currentDate().monthOfYear
        private fun currentYear() = currentDate().year
    }

    /**
     * Maps 1 to 12 onto localized names through the Joda Months constants. Any other value throws,
     * so the formatter must only get values within the wheel's range.
     */
    fun monthNameOf(month: Int): String {
        return when (month) {
            Months.ONE.months -> getString(StringRes.january)
            Months.TWO.months -> getString(StringRes.february)
            Months.THREE.months -> getString(StringRes.march)
            Months.FOUR.months -> getString(StringRes.april)
            Months.FIVE.months -> getString(StringRes.may)
            Months.SIX.months -> getString(StringRes.june)
            Months.SEVEN.months -> getString(StringRes.july)
            Months.EIGHT.months -> getString(StringRes.august)
            Months.NINE.months -> getString(StringRes.september)
            Months.TEN.months -> getString(StringRes.october)
            Months.ELEVEN.months -> getString(StringRes.november)
            Months.TWELVE.months -> getString(StringRes.december)
            else -> throw IllegalArgumentException("Initial month must be from 1 to 12")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.initialize()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val themeId = DialogThemes.themeResId(viewModel.currentTheme())
        val builder = AlertDialog.Builder(requireActivity(), themeId)
        val context = builder.context

        val view = View.inflate(context, R.layout.dialog_month_year_picker, null)
        monthPicker = view.findViewById(R.id.dmyp_picker_month) as NumberPicker
        monthPicker.apply {
            // Wrapping is off, so scrolling stops at the ends instead of jumping from December
            // back to January.
            maxValue = 12
            setFormatter { month -> monthNameOf(month) }
            value = initialMonth
            wrapSelectorWheel = false
            setOnValueChangedListener(this@MonthYearPickerDialog)
        }
        yearPicker = view.findViewById(R.id.dmyp_picker_year) as NumberPicker
        yearPicker.apply {
            // Years after the cached current year cannot be selected.
            maxValue = currentYear()
            value = initialYear
            wrapSelectorWheel = false
            setOnValueChangedListener(this@MonthYearPickerDialog)
        }
        builder.u(view)
        // A supplied title resource fixes the title. Otherwise the title is built from the picker
        // values when the dialog is created.
        if (titleResId != -1) {
            showYearInTitle = false
            builder.s(titleResId)
        } else {
            showYearInTitle = true
        }

        // On OK, the host is the parent fragment if there is one, else the activity. It must
        // implement MonthPickerCallbacks or the cast throws ClassCastException, and it gets the
        // request code and both wheels' current values.
        builder.p(StringRes.ok) { _, _ ->
            ((parentFragment ?: activity) as MonthPickerCallbacks).onMonthPicked(requestCode, monthPicker.value, yearPicker.value)
        }

        builder.k(StringRes.cancel) { dialog, _ -> dialog.dismiss() }
        // The first title is set on the created dialog. For example, initialMonth 3 gives the
        // march string followed by a space and initialYear.
        return builder.create().apply {
            if (showYearInTitle) {
                setTitle("${monthNameOf(initialMonth)} $initialYear")
            }
        }
    }

    /**
     * Called for both wheels. It reads both pickers rather than newVal, so the title always shows
     * the full pair.
     */
    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        if (showYearInTitle) {
            dialog?.setTitle("${monthNameOf(monthPicker.value)} ${yearPicker.value}")
        }
    }

}

/*
 * Shows a clinic's payment history as a list, with a filter above it that is either "show all" or
 * a start and end date. User actions are passed to presenter.paymentsHistoryDelegate: label
 * clicks, switch changes and picked dates. The delegate calls back through showFilter,
 * showStartDatePicker and showEndDatePicker to update the screen or open a date dialog. Dialog
 * results come back through onDatePicked, keyed by request code. The clinic ids to show come from
 * fragment arguments in onCreate.
 */
package app.paymenthistory

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.AppInjector
import app.datetime.DateFormats
import payments.R
import app.res.DrawableIds
import app.ui.RecyclerListFragment
import app.ui.ext.setCheckedWithoutListener
import app.ui.ext.setInvisible
import auth.presenter.LogoutAware
import layouts.ItemLayoutRes
import transactionfilter.DatePickedListener
import datepicker.DatePickerDialogs
import datepicker.DatePickerHost
import analytics.Analytics
import me.ondoc.data.models.ClinicTransactionModel
import app.mvp.Loadable
import strings.StringRes
import app.viewfinder.bindView
import java.util.Date

class PaymentsHistoryFragment : RecyclerListFragment<ClinicTransactionModel, Unit, ClinicTransactionAdapter>(), DatePickedListener, LogoutAware, View.OnClickListener, DatePickerHost {

    /**
     * Assigned in createPresenter. Being lateinit, any read before that assignment throws.
     */
    override lateinit var presenter: PaymentsHistoryPresenter

    override val layoutResId: Int
        get() = ItemLayoutRes.empty_view_with_title

    override val titleResId: Int = StringRes.billing_history

    /**
     * The list loads from the transactions delegate rather than from the presenter itself.
     */
    override val dataSource: Loadable<ClinicTransactionModel, *>
        get() = presenter.paymentsHistoryDelegate

    private val datesFilterContainer: View by bindView(R.id.fph_container_filter_dates)

    private val startDateLabel: TextView by bindView(R.id.fph_tv_start_date)

    private val endDateLabel: TextView by bindView(R.id.fph_tv_end_date)

    private val filterAllLabel: TextView by bindView(R.id.fph_tv_filter_all)

    private val filterAllSwitch: SwitchCompat by bindView(R.id.fph_switch_filter_all)

    override fun createAdapter(): ClinicTransactionAdapter {
        return ClinicTransactionAdapter(requireContext(), this)
    }

    override fun createPresenter() {
        presenter = PaymentsHistoryPresenter(
                AppInjector.component.usecases(),
                AppInjector.component.processor()
        )
    }

    /**
     * Rows carry a Unit selection type, so there is nothing to act on.
     */
    override fun onSelected(model: Unit) {
        // not selectable
    }

    override val layoutId: Int
        get() = R.layout.fragment_payments_history

    override fun createItemDecorations(): List<RecyclerView.ItemDecoration> {
        return emptyList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments, or no "extra::clinic_id" long array, setClinics is never called here.
        // The delegate then keeps whatever clinic set it had.
        val data = arguments ?: return
        // This reads presenter, so the presenter must already be assigned once super.onCreate
        // returns.
        val extra = data.getLongArray("extra::clinic_id") ?: return

        presenter.paymentsHistoryDelegate.setClinics(extra.toList())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These views belong to the empty-state layout named by layoutResId. They are filled with
        // the no-payments image, title and hint.
        view.findViewById<ImageView>(android.R.id.icon).setImageResource(DrawableIds.ph_empty_history)
        view.findViewById<TextView>(android.R.id.text1).setText(StringRes.finances_no_services_paid)
        view.findViewById<TextView>(android.R.id.text2).setText(StringRes.empty_payments_history_hint)

        startDateLabel.setOnClickListener(this)
        endDateLabel.setOnClickListener(this)
        filterAllLabel.setOnClickListener(this)

        // The same listener instance is later handed to setCheckedWithoutListener in showFilter.
        filterAllSwitch.setOnCheckedChangeListener(filterAllCheckedListener)
        Analytics.track("Payment history screen view")
    }

    /**
     * Dates arrive as Date and are passed on as epoch milliseconds. Request codes other than the
     * two constants are ignored.
     */
    override fun onDatePicked(requestCode: Int, date: Date) {
        when (requestCode) {
            REQUEST_CODE_START_DATE -> {
                presenter.paymentsHistoryDelegate.onStartDateChanged(date.time)
            }

            REQUEST_CODE_END_DATE -> {
                presenter.paymentsHistoryDelegate.onEndDateChanged(date.time)
            }
        }
    }

    /**
     * Opens at the current start date and caps it at the current end date. For example, with dates
     * = (March 1, March 31), the dialog opens on March 1 and nothing after March 31 can be picked.
     */
    override fun showStartDatePicker(dates: Pair<Long, Long>) {
        DatePickerDialogs
                .create(REQUEST_CODE_START_DATE, dates.first, maxDate = dates.second)
                .show(childFragmentManager, START_DATE_PICKER_DIALOG_FRAGMENT_TAG)
    }

    /**
     * Mirrors the start picker: it opens at the current end date and allows nothing before the
     * start date, so the picked range cannot be inverted.
     */
    override fun showEndDatePicker(dates: Pair<Long, Long>) {
        DatePickerDialogs
                .create(REQUEST_CODE_END_DATE, dates.second, minDate = dates.first)
                .show(childFragmentManager, END_DATE_PICKER_DIALOG_FRAGMENT_TAG)
    }

    /**
     * The date labels are refreshed even when showAll hides their container, so they are correct
     * once the container is shown again.
     */
    override fun showFilter(showAll: Boolean, dates: Pair<Long, Long>) {
        datesFilterContainer.setInvisible(showAll)
        startDateLabel.text = DateFormats.formatDotDate(Date(dates.first))
        endDateLabel.text = DateFormats.formatDotDate(Date(dates.second))

        // The listener is passed along so the switch can be synced to the delegate's state without
        // reporting the change back as a new user choice.
        filterAllSwitch.setCheckedWithoutListener(showAll, filterAllCheckedListener)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.fph_tv_start_date -> presenter.paymentsHistoryDelegate.showDateFilter()
            R.id.fph_tv_end_date -> presenter.paymentsHistoryDelegate.showDateRange()
            // Tapping the label flips the switch. That fires filterAllCheckedListener, which
            // forwards the new state to onShowAllChanged.
            R.id.fph_tv_filter_all -> filterAllSwitch.isChecked = !filterAllSwitch.isChecked
        }
    }

    private val filterAllCheckedListener: CompoundButton.OnCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        presenter.paymentsHistoryDelegate.onShowAllChanged(isChecked)
    }

    companion object {
        /**
         * The two request codes differ, so onDatePicked can tell which end of the range a result
         * belongs to.
         */
        private const val REQUEST_CODE_START_DATE = 1122
        private const val REQUEST_CODE_END_DATE = 2211
        /**
         * Separate tags keep the start and end dialogs distinct within childFragmentManager.
         */
        private const val START_DATE_PICKER_DIALOG_FRAGMENT_TAG = "start_date_picker_dialog_fragment_tag"
        private const val END_DATE_PICKER_DIALOG_FRAGMENT_TAG = "end_date_picker_dialog_fragment_tag"
    }
}

package transactionfilter

import app.mvp.PagedView
import me.ondoc.data.models.ClinicTransactionModel
import java.util.Date

/** The payments history screen: the transactions list with its date filter. */
interface DatePickedListener : PagedView<ClinicTransactionModel> {
    fun onDatePicked(requestCode: Int, date: Date)

    /** dates holds the filter's (start, end) in epoch millis. */
    fun showStartDatePicker(dates: Pair<Long, Long>)

    fun showEndDatePicker(dates: Pair<Long, Long>)

    fun showFilter(showAll: Boolean, dates: Pair<Long, Long>)
}

/*
 * Fills one list row with a clinic transaction: a name, the clinic name, a signed amount with
 * optional currency and a date. Rows are built only through the Factory, and bind may be called
 * again when the row is reused.
 */
package app.paymenthistory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.datetime.DateTimeHelper
import app.viewfinder.holderView
import me.ondoc.data.models.ClinicTransactionModel
import me.ondoc.patient.R
import java.util.Date

/** One payment or refund of the patient at a clinic. */
class ClinicTransactionViewHolder private constructor(root: View) : RecyclerView.ViewHolder(root) {

    companion object Factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup): ClinicTransactionViewHolder {
            // The parent is passed only for layout params; attaching stays with the RecyclerView.
            return ClinicTransactionViewHolder(inflater.inflate(R.layout.item_clinic_transaction, parent, false))
        }
    }

    private val nameLabel: TextView by holderView(R.id.ict_tv_name)
    private val clinicLabel: TextView by holderView(R.id.ict_tv_clinic)
    private val amountLabel: TextView by holderView(R.id.ict_tv_amount)
    private val dateLabel: TextView by holderView(R.id.ict_tv_date)

    fun bind(model: ClinicTransactionModel) {
        nameLabel.text = model.name.ifEmpty { model.target }
        clinicLabel.text = model.clinic?.name.orEmpty()
        // Refunds come back to the patient, payments go out.
        val sign = if (model.isRefund()) "+ " else "- "
        // listOfNotNull drops a null currency, so an amount of 500 on a payment reads "- 500".
        amountLabel.text = listOfNotNull(sign + model.amount.toString(), model.currency).joinToString(" ")
        // A canceled transaction is shown struck through.
        amountLabel.paintFlags = if (model.isCanceled()) {
            amountLabel.paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            // The flag is cleared explicitly because a reused row may still carry it from a
            // canceled transaction.
            amountLabel.paintFlags and android.graphics.Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
        // A creation time of zero or below leaves the date blank.
        dateLabel.text = if (model.creationTime > 0) DateTimeHelper.formatDotDateTime(Date(model.creationTime)) else ""
    }
}

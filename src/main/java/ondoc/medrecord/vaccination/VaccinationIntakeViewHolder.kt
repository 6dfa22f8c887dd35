/*
 * Fills one row for a vaccine intake: date, serial number and vaccine name. Rows are built only
 * through Factory.create, and bind returns the holder itself, so a caller can inflate, bind and
 * read itemView in one expression.
 */
package ondoc.medrecord.vaccination

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.datetime.DateFormats
import app.resources2.R
import app.ui.ext.getString2
import app.ui.ext.setBoldFont
import app.viewfinder.holderView
import me.ondoc.data.models.VaccineIntakeModel
import strings.StringRes

import java.util.Date

class VaccinationIntakeViewHolder private constructor(root: View) : RecyclerView.ViewHolder(root) {

    private val dateLabel by holderView<TextView>(R.id.ivi_tv_date)
    val serialNumberLabel by holderView<TextView>(R.id.ivi_tv_serial_number)
    private val nameLabel by holderView<TextView>(R.id.ivi_tv_name)

    init {
        // The date and name are made bold once, when the holder is built, rather than on each
        // bind.
        dateLabel.setBoldFont()
        nameLabel.setBoldFont()
    }

    fun bind(intakeModel: VaccineIntakeModel): VaccinationIntakeViewHolder {
        // intakeTime is read as epoch milliseconds through Date(Long) and shown in the dot date
        // format; a null time leaves the label empty.
        dateLabel.text = intakeModel.intakeTime?.let { DateFormats.formatDotDate(Date(it)) } ?: ""
        // A missing serial number or title shows the "not specified" string instead of a blank.
        serialNumberLabel.text = if (intakeModel.serialNumber.isNullOrEmpty()) getString2(StringRes.not_specified) else intakeModel.serialNumber
        nameLabel.text = if (intakeModel.title.isNullOrEmpty()) getString2(StringRes.not_specified) else intakeModel.title
        return this
    }

    companion object Factory {
        /**
         * attachToRoot is false, so the row gets the parent's layout params, but the caller must
         * add itemView itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): VaccinationIntakeViewHolder =
            VaccinationIntakeViewHolder(inflater.inflate(R.layout.item_vaccination_intake, parent, false))
    }
}

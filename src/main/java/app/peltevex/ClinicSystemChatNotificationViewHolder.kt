/*
 * Binds one clinic system chat notification into a two-line list row. The first line shows the
 * creation date as day and month name in the current locale, and the second shows the notification
 * text. The companion create inflates the row layout without attaching it to the parent, as
 * RecyclerView expects for new holders.
 */
package app.peltevex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.viewfinder.bindView
import app.datetime.DateFormats
import app.datetime.DefaultLocale
import app.ui.ext.setBoldFont
import app.ui.ext.setMediumFont
import java.util.Date
import me.ondoc.data.models.ClinicSystemChatNotificationModel
import resources2.R

class ClinicSystemChatNotificationViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val titleLabel: TextView by bindView(android.R.id.text1)

    private val detailsLabel: TextView by bindView(android.R.id.text2)

    init {
        titleLabel.setMediumFont()
        detailsLabel.setBoldFont()
    }

    fun bind(model: ClinicSystemChatNotificationModel) {
        // creationTime is passed to Date as epoch milliseconds, and "dd MMMM" renders it as, for
        // instance, "05 March" in an English locale.
        titleLabel.text = DateFormats.format2(Date(model.creationTime), "dd MMMM", DefaultLocale.currentLocale())
        detailsLabel.text = model.text
    }

    companion object {

        fun create(inflater: LayoutInflater, parent: ViewGroup): ClinicSystemChatNotificationViewHolder {
            return ClinicSystemChatNotificationViewHolder(view = inflater.inflate(R.layout.item_clinic_system_chat, parent, false))
        }
    }
}

/*
 * Renders one clinic row in the notification list. The row shows the clinic name and address
 * joined into one label and a status line picked from the model's enabled and suspension fields.
 * While an update runs for that row, a progress bar takes the place of the status. bind stores the
 * row's id and callbacks, so a tap on the root reports that id through onSelected unless the row
 * is loading. destroy detaches the click listener and drops the callbacks.
 */
package app.clinic.notifications

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core2.Destroyable2 as Destroyable
import app.datetime.DefaultLocale
import app.res.StringRes
import app.ui.ext.getString2
import app.ui.ext.setBoldFont
import app.ui.ext.setInvisible
import app.ui.ext.setMediumFont
import app.viewfinder.holderView
import me.ondoc.data.models.ClinicNotificationModel
import java.text.SimpleDateFormat
import java.util.Date

class ClinicNotificationHolder private constructor(root: View) : RecyclerView.ViewHolder(root), Destroyable {

    companion object {

        fun create(inflater: LayoutInflater, parent: ViewGroup): ClinicNotificationHolder {
            return ClinicNotificationHolder(
                inflater.inflate(R.layout.item_clinic_notifications, parent, false)
            )
        }
    }

    val clinicInfoLabel: TextView by holderView(R.id.icn_tv_clinic)
    val notificationsStatusLabel: TextView by holderView(R.id.icn_tv_status)
    private val progressBar: ProgressBar by holderView(R.id.progress)

    private var callbacks: NotificationCallbacks? = null

    /**
     * One listener instance, attached to the root in init and removed again in destroy.
     */
    private val clickListener = View.OnClickListener { onItemClick(it) }

    /**
     * Created lazily once per holder, with the locale current at first use. The pattern has no
     * year, so a suspension date shows only as day.month hour:minute.
     */
    val dateFormat: SimpleDateFormat by lazy {
        SimpleDateFormat("dd.MM HH:mm", DefaultLocale.currentLocale())
    }

    /**
     * Stays -1 until the first bind, so a tap before binding would report -1 if callbacks were
     * set.
     */
    private var notificationId: Long = -1
    private var loading: Boolean = false

    init {
        root.setOnClickListener(clickListener)

        clinicInfoLabel.setBoldFont()
        notificationsStatusLabel.setMediumFont()
    }

    /**
     * Taps are ignored while loading, which keeps a second selection from starting while an update
     * for this row is still running.
     */
    private fun onItemClick(it: View) {
        if (!loading) callbacks?.onSelected(notificationId)
    }

    /**
     * The progress bar and the status label get opposite flags, so they swap places.
     */
    private fun setLoading(value: Boolean) {
        loading = value
        progressBar.setInvisible(!value)
        notificationsStatusLabel.setInvisible(value)
    }

    @SuppressLint("SetTextI18n")
    fun bind(model: ClinicNotificationModel, callbacks: NotificationCallbacks) {
        this.notificationId = model.id
        val inProgress: Boolean = model.isInProgress
        this.callbacks = callbacks

        val clinicName: String = model.clinic?.name.orEmpty()
        val clinicAddress: String = model.clinic?.location?.address.orEmpty()
        // Example: name "Alpha" and address "Main St" give "Alpha, Main St"; an empty name gives
        // "Main St"; an empty address gives "Alpha"; both empty give an empty label.
        val address: String = if (clinicAddress.isNotEmpty()) {
            if (clinicName.isEmpty()) {
                clinicAddress
            } else {
                ", $clinicAddress"
            }
        } else {
            ""
        }

        clinicInfoLabel.text = clinicName + address

        val pelteVexEnabled: Boolean = model.notificationsEnabled
        val suspendedTo: Long? = model.notificationsRejectedToTime

        // Order matters: disabled wins even if a suspension time exists. Enabled with no time
        // means on. Otherwise the time is treated as epoch milliseconds and formatted into the
        // suspended text.
        notificationsStatusLabel.text = when {
            !pelteVexEnabled -> getString2(StringRes.notifications_clinic_campaigns_off)
            suspendedTo == null -> getString2(StringRes.turned_on)
            else -> getString2(StringRes.notifications_clinic_campaigns_suspended, dateFormat.format(Date(suspendedTo)))
        }

        // Run on every bind because holders are recycled, and the loading flag and visibility must
        // match the current model.
        setLoading(inProgress)
    }

    /**
     * notificationId and loading are left as they were; only the click path is cut.
     */
    override fun destroy() {
        itemView.setOnClickListener(null)
        this@ClinicNotificationHolder.callbacks = null
    }
}

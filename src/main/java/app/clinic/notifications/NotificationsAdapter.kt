/*
 * Adapter for the clinic notification list, with a header row holding the email and push toggles.
 * The header's checked and enabled states are kept in fields, so a header bound or rebound later
 * shows the latest values. Each setter writes to the visible header directly, or else asks
 * position 0 to rebind. Header toggle events come back to the adapter and are forwarded to the
 * callbacks given at construction. Clinic rows are bound with the adapter itself as their
 * callbacks.
 */
package app.clinic.notifications

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.widgets.HeaderFooterAdapter
import me.ondoc.data.models.ClinicNotificationModel

class NotificationsAdapter(
    context: Context,
    callbacks: NotificationCallbacks
) : HeaderFooterAdapter<ClinicNotificationModel, Long>(context, callbacks), NotificationCallbacks {

    /**
     * Cached header state; it starts unchecked and enabled.
     */
    private var emailChecked = false
    private var pushChecked = false

    private var emailEnabled = true
    private var pushEnabled = true

    init {
        setHeaderEnabled(true)
    }

    val headerHolder: NotificationsHeaderHolder?
        get() {
            return findHeaderViewHolder() as NotificationsHeaderHolder?
        }

    fun setEmailChecked(isChecked: Boolean) {
        emailChecked = isChecked
        // The holder setters return Unit, which is never null, so the elvis branch runs only when
        // no header holder is found. In that case position 0, the header enabled in init, is
        // rebound from these fields.
        headerHolder?.setEmailChecked(isChecked) ?: notifyItemChanged(0)
    }

    fun setEmailEnabled(isEnabled: Boolean) {
        emailEnabled = isEnabled
        headerHolder?.setEmailEnabled(isEnabled) ?: notifyItemChanged(0)
    }

    fun setPushChecked(isChecked: Boolean) {
        pushChecked = isChecked
        headerHolder?.setPushChecked(isChecked) ?: notifyItemChanged(0)
    }

    fun setPushEnabled(isEnabled: Boolean) {
        pushEnabled = isEnabled
        headerHolder?.setPushEnabled(isEnabled) ?: notifyItemChanged(0)
    }

    /**
     * Casts the base class callbacks; if they are null, the toggle is dropped.
     */
    override fun onEmailToggled(isChecked: Boolean) {
        (callbacks as NotificationCallbacks?)?.onEmailToggled(isChecked)
    }

    override fun onPushToggled(isChecked: Boolean) {
        (callbacks as NotificationCallbacks?)?.onPushToggled(isChecked)
    }

    /**
     * Rows are keyed by model id for the base adapter's selection.
     */
    override fun getIdSelector(): Function1<ClinicNotificationModel, Long> = { m -> m.id }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // View type -1 is the header row; every other type is a clinic row.
        when (getItemViewType(position)) {
            // header row
            -1 -> {
                holder as NotificationsHeaderHolder

                // Callbacks are set before the checked setters run, and those setters go through
                // setCheckedWithoutListener.
                holder.setCallbacks(this)
                holder.setEmailChecked(emailChecked)
                holder.setEmailEnabled(emailEnabled)
                holder.setPushChecked(pushChecked)
                holder.setPushEnabled(pushEnabled)
            }

            else -> {
                holder as ClinicNotificationHolder
                holder.bind(getItem(position), this)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            -1 -> NotificationsHeaderHolder.create(inflater, parent)
            else -> ClinicNotificationHolder.create(inflater, parent)
        }
    }
}

/*
 * Header row with email and push toggles. One shared listener is attached to both toggles and
 * sends changes, by view id, to onEmailToggled or onPushToggled on the callbacks given through
 * setCallbacks. The checked setters go through setCheckedWithoutListener, which receives that same
 * listener. The enabled setters let the owner lock a toggle while an update runs. destroy removes
 * both listeners and the callbacks.
 */
package app.clinic.notifications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ToggleButton
import androidx.recyclerview.widget.RecyclerView
import app.core2.Destroyable2 as Destroyable
import app.ui.ext.setCheckedWithoutListener
import app.viewfinder.holderView

class NotificationsHeaderHolder private constructor(root: View) : RecyclerView.ViewHolder(root), Destroyable {

    companion object {

        fun create(inflater: LayoutInflater, parent: ViewGroup): NotificationsHeaderHolder {
            return NotificationsHeaderHolder(
                inflater.inflate(R.layout.item_clinic_notifications_header, parent, false)
            )
        }
    }

    val emailToggle: ToggleButton by holderView(R.id.icnh_toggle_email)
    val pushToggle: ToggleButton by holderView(R.id.icnh_toggle_push)

    private var callbacks: NotificationCallbacks? = null

    /**
     * Kept as a field so the same instance can be attached in init and handed to
     * setCheckedWithoutListener.
     */
    private val checkedListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        onCheckedChanged(buttonView, isChecked)
    }

    init {
        emailToggle.setOnCheckedChangeListener(checkedListener)
        pushToggle.setOnCheckedChangeListener(checkedListener)
    }

    /**
     * Changes before setCallbacks, or after destroy, are dropped because callbacks is null; other
     * view ids do nothing.
     */
    private fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) = when (buttonView.id) {
        R.id.icnh_toggle_email -> callbacks?.onEmailToggled(isChecked)
        R.id.icnh_toggle_push -> callbacks?.onPushToggled(isChecked)
        else -> { /** pass **/ }
    }

    fun setEmailChecked(isChecked: Boolean) {
        emailToggle.setCheckedWithoutListener(isChecked, checkedListener)
    }

    fun setEmailEnabled(isEnabled: Boolean) {
        emailToggle.isEnabled = isEnabled
    }

    fun setPushChecked(isChecked: Boolean) {
        pushToggle.setCheckedWithoutListener(isChecked, checkedListener)
    }

    fun setPushEnabled(isEnabled: Boolean) {
        pushToggle.isEnabled = isEnabled
    }

    fun setCallbacks(callbacks: NotificationCallbacks) {
        this.callbacks = callbacks
    }

    override fun destroy() {
        emailToggle.setOnCheckedChangeListener(null)
        pushToggle.setOnCheckedChangeListener(null)
        this@NotificationsHeaderHolder.callbacks = null
    }
}

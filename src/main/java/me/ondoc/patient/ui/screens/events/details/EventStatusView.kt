package me.ondoc.patient.ui.screens.events.details

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import appointment.views.EventActionListener
import me.ondoc.patient.data.models.vm.EventActions
import me.ondoc.patient.data.models.vm.EventStatus

/**
 * An event's status text followed by a button for each action the status panel offers; a tap is
 * reported to [callbacks].
 */
class EventStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    var callbacks: EventActionListener? = null

    private val statusLabel = AppCompatTextView(context)

    init {
        orientation = VERTICAL
        addView(statusLabel)
    }

    private var shown: List<EventActions>? = null

    /** The buttons stay as they are while the same actions are offered (a button made again drops the touch on it). */
    fun setStatus(status: EventStatus, actions: List<EventActions>) {
        statusLabel.text = status.getDetailsStatusText(context)
        val panel = actions.filter { it.isShowInStatusPanel && it.isHasTextLabel }
        if (panel == shown) return
        shown = panel
        removeViews(1, childCount - 1)
        panel.forEach { action ->
            addView(AppCompatButton(context).apply {
                text = action.getText(context)
                if (action.colorRes != 0) setTextColor(ContextCompat.getColor(context, action.colorRes))
                setOnClickListener { callbacks?.onEventAction(action) }
            })
        }
    }
}

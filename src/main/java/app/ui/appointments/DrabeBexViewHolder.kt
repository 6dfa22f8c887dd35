/*
 * Shows a row of buttons, one for each action in a DrabeBexViewModel that has a text label. Taps
 * are routed to DrabeBexCallbacks according to the action stored in each button's tag. bind has to
 * run before taps mean anything, because it stores the callbacks and the doctor id that onClick
 * passes on. bind also tints the container, removes the buttons from the previous bind, adds new
 * equally weighted buttons, and hides the action bar when none were added. create inflates the
 * layout without attaching it to the parent.
 */
package app.ui.appointments

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import app.viewfinder.lazyView
import app.bootstrap.AppInjector
import app.dimens.DimenIds
import app.res.ColorIds
import app.res.StyleIds
import app.drabebex.DrabeBexIds
import app.drabebex.DrabeBexLayouts
import colors.ColorIds as ThemeColors
import app.ui.ext.context
import app.ui.ext.getColor
import app.ui.ext.isEmpty
import app.ui.ext.isNotEmpty
import app.ui.ext.resources
import app.ui.ext.setVisible
import androidx.core.view.updateLayoutParams
import me.ondoc.data.models.FeedWidgetType
import me.ondoc.patient.data.models.vm.DrabeBexActions
import me.ondoc.patient.data.models.vm.DrabeBexViewModel

class DrabeBexViewHolder(root: View) : RecyclerView.ViewHolder(root), View.OnClickListener {

    private val containerView by lazyView<ViewGroup>(DrabeBexIds.container)
    private val actionsContainer by lazyView<LinearLayout>(DrabeBexIds.iso_container_actions)

    private var callbacks: DrabeBexCallbacks? = null

    /**
     * -1 means "no doctor". CHAT is forwarded only when the id differs from -1, while START
     * forwards the id unchanged.
     */
    private var doctorId: Long = -1
    private var serviceId: Long = -1

    fun bind(model: DrabeBexViewModel, callbacks: DrabeBexCallbacks, height: Int? = null) {
        // A null height leaves the view's current height as it is, including a height set by an
        // earlier bind of this recycled holder.
        if (height != null) {
            itemView.updateLayoutParams { this.height = height }
        }

        this.callbacks = callbacks

        this.doctorId = model.doctorId
        this.serviceId = model.serviceId

        val actions = model.actions.toList()
        val color = AppInjector.appComponent.jsonConfig.getHomeWidgetColor(FeedWidgetType.opinion_event)
        if (color != null) {
            containerView.background.setTint(Color.parseColor(color))
        }

        // A recycled holder still holds the buttons from its previous bind, so they are removed
        // before the new ones are added.
        if (!actionsContainer.isEmpty) {
            actionsContainer.removeAllViews()
        }

        // Each button gets weight 1 with half margins on both sides, so the row width is split
        // evenly: three labelled actions each take about a third.
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
        layoutParams.setMargins(resources.getDimensionPixelSize(DimenIds.margin_half), 0, resources.getDimensionPixelSize(DimenIds.margin_half), 0)

        for (action in actions) {
            // An action without a text label gets no button, so it cannot be triggered from this
            // row.
            if (!action.isHasTextLabel()) {
                continue
            }

            val view = createButton(action)
            actionsContainer.addView(view, layoutParams)
        }

        // The action bar is hidden when the list was empty or every action was skipped.
        actionsContainer.setVisible(actionsContainer.isNotEmpty)
    }

    override fun onClick(v: View) {
        // A view whose tag is not a DrabeBexActions is ignored.
        val action = v.tag as? DrabeBexActions ?: return

        when (action) {
            DrabeBexActions.CREATE -> callbacks?.onCreate()
            DrabeBexActions.START -> callbacks?.onStartVisit(doctorId = doctorId)
            DrabeBexActions.CANCEL -> callbacks?.onCancel()
            DrabeBexActions.CHAT -> if (doctorId != -1L) {
                callbacks?.onChat(doctorId = doctorId)
            }
            else -> {}
        }
    }

    /**
     * Builds a button with the Button_New style applied through a ContextThemeWrapper. The
     * button's tag holds its action so that the shared onClick can tell the buttons apart.
     */
    private fun createButton(action: DrabeBexActions): TextView {
        val button = AppCompatButton(
            ContextThemeWrapper(context, StyleIds.Button_New),
            null,
            0
        )

        // CANCEL gets red text; every other action uses the theme accent colour.
        val color = if (action == DrabeBexActions.CANCEL) ColorIds.default_red else ThemeColors.accent

        with(button) {
            text = action.getText(this@DrabeBexViewHolder.context)

            tag = action

            setTextColor(getColor(color))
            setOnClickListener(this@DrabeBexViewHolder)
        }

        return button
    }

    companion object {

        fun create(inflater: LayoutInflater, parent: ViewGroup): DrabeBexViewHolder {
            val view = inflater.inflate(DrabeBexLayouts.item_second_opinion_actions, parent, false)
            return DrabeBexViewHolder(view)
        }

    }

}

/*
 * Draws Android press ripples through a RippleHostView taken from a RippleContainer child of the
 * given ViewGroup, above the content and the state layer. drawIndication records the current size
 * and pixel radius, and addRipple passes those values to the host view. The host view and
 * resetRequested are held in Compose state, so replacing the view or flipping the flag through
 * invalidateCallback redraws the indication. Forgetting or abandoning the instance hands it back
 * to the container.
 */
package ripple

import android.view.ViewGroup
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope
import kotlin.math.roundToInt

internal class AndroidRippleIndicationInstance(
    private val bounded: Boolean,
    private val radius: Dp,
    private val color: State<Color>,
    private val rippleAlpha: State<RippleAlpha>,
    private val view: ViewGroup
) : RippleIndicationInstance(bounded, rippleAlpha), RememberObserver {

    private var rippleContainer: RippleContainer? = null

    /**
     * Snapshot state, so addRipple and resetHostView both trigger a redraw when they change the
     * held view.
     */
    private var ripple: RippleHostView? by mutableStateOf(null)
    private var resetRequested by mutableStateOf(true)

    private var rippleSize: Size = Size.Zero
    /**
     * Stays -1 until the first draw, so a press before any draw passes -1 and Size.Zero to the
     * host view.
     */
    private var rippleRadius: Int = -1
    /**
     * Flipping the flag only changes the value read in drawIndication, and that read is enough to
     * invalidate the draw.
     */
    private val invalidateCallback = { resetRequested = !resetRequested }


    override fun ContentDrawScope.drawIndication() {
        rippleSize = size
        // A NaN radius asks for one derived from the bounds; otherwise the Dp is rounded to
        // pixels, e.g. 20.dp at density 2 gives 40.
        rippleRadius = if (radius.value.isNaN())
            getRippleEndRadius(bounded, size).roundToInt()
        else radius.roundToPx()
        val color = color.value
        val alpha = rippleAlpha.value.pressedAlpha

        drawContent()
        drawStateLayer(radius, color)

        val canvas = drawContext.canvas
        // Read so that toggling the state redraws this indication
        resetRequested
        ripple?.let {
            it.setRippleProperties(size, rippleRadius, color, alpha)
            it.draw(canvas.nativeCanvas)
        }
    }

    override fun onRemembered() {
    }

    override fun onForgotten() {
        disposeRipple()
    }

    override fun onAbandoned() {
        disposeRipple()
    }

    override fun addRipple(interaction: PressInteraction.Press, scope: CoroutineScope) {
        // The returned host view replaces the one held, so only the latest press's view is drawn.
        val newRipple = getRippleContainer().getRippleHostView(this)
        newRipple.addRipple(
            interaction,
            bounded,
            rippleSize,
            rippleRadius,
            color.value,
            rippleAlpha.value.pressedAlpha,
            invalidateCallback
        )
        ripple = newRipple
    }

    override fun removeRipple(interaction: PressInteraction.Press) {
        ripple?.removeRipple()
    }

    fun resetHostView() {
        ripple = null
    }

    private fun disposeRipple() {
        rippleContainer?.disposeRippleIfNeeded(this)
    }

    private fun getRippleContainer(): RippleContainer {
        // Once set, the field is never cleared, so the child scan and addView run at most once per
        // instance.
        rippleContainer?.let { return it }

        // Reuse a container that is already attached to the view
        val childCount = view.childCount
        for (i in 0 until childCount) {
            val child = view.getChildAt(i)
            if (child is RippleContainer) {
                rippleContainer = child
                break
            }
        }

        if (rippleContainer == null) {
            rippleContainer = RippleContainer(view.context).also {
                view.addView(it)
            }
        }

        // Non-null here because either the scan or the branch above has assigned it.
        return rippleContainer!!
    }
}

/*
 * Keeps one RippleAnimation per press in a snapshot state map and draws them all after the content
 * and the state layer. addRipple finishes every running ripple before adding the new one. Each
 * animation's coroutine removes its own entry when it ends or is cancelled. Forgetting or
 * abandoning the instance clears the map.
 */
package ripple

import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CommonRippleIndicationInstance(
    private val bounded: Boolean,
    private val radius: Dp,
    private val color: State<Color>,
    private val rippleAlpha: State<RippleAlpha>
) : RippleIndicationInstance(bounded, rippleAlpha), RememberObserver {
    private val ripples = mutableStateMapOf<PressInteraction.Press, RippleAnimation>()

    override fun ContentDrawScope.drawIndication() {
        val color = color.value
        drawContent()
        drawStateLayer(radius, color)
        drawRipples(color)
    }

    override fun onRemembered() {
    }

    override fun onForgotten() {
        ripples.clear()
    }

    override fun onAbandoned() {
        ripples.clear()
    }

    override fun addRipple(interaction: PressInteraction.Press, scope: CoroutineScope) {
        // Finish existing ripples
        ripples.forEach { (_, ripple) ->
            ripple.finish()
        }

        // Create a new ripple
        val origin = if (bounded) interaction.pressPosition else null
        // Bounded ripples start at the press position, and unbounded ones get a null origin.
        val rippleInstance = RippleAnimation(
            origin = origin,
            radius = radius,
            bounded = bounded
        )
        ripples[interaction] = rippleInstance
        // The finally block removes the entry even if the scope is cancelled during the animation.
        scope.launch {
            try {
                rippleInstance.animate()
            } finally {
                ripples.remove(interaction)
            }
        }
    }

    override fun removeRipple(interaction: PressInteraction.Press) {
        // Presses with no entry are ignored, and finishing lets the animation complete rather than
        // dropping it at once.
        ripples[interaction]?.finish()
    }

    private fun DrawScope.drawRipples(color: Color) {
        ripples.forEach { (_, ripple) ->
            val rippleAlpha = rippleAlpha.value.pressedAlpha
            // A pressed alpha of zero skips drawing altogether.
            if (rippleAlpha != 0f) {
                ripple.draw(this, color.copy(alpha = rippleAlpha))
            }
        }
    }
}

/*
 * Adds a click handler with a bounded or unbounded ripple when enabled. When disabled, it returns
 * the modifier unchanged, so no click or ripple is attached.
 */
package compose.ext

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ripple
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.rippleClickable(
    bounded: Boolean = true,
    isEnabled: Boolean = true,
    onClick: () -> Unit,
): Modifier {
    if ( isEnabled ) {
        // composed gives each use site its own composition scope, so the remembered interaction
        // source is kept per element.
        return composed(
            factory = {
                val interactionSource = remember { MutableInteractionSource() }
                clickable(
                    interactionSource = interactionSource,
                    indication = ripple(bounded),
                    onClick = onClick,
                )
            },
        )
    } else {
        return this
    }
}

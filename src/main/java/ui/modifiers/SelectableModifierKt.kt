package ui.modifiers

import a0.b0_2
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import interaction.m_2
import ui.platform.a
import ui.platform.b
import ui.platform.c
import l2.W
import l2.d
import l2.i_2

/**
 * Makes an element selectable: it becomes clickable and its semantics mark
 * whether it is the one currently selected.
 *
 * @param selected whether the element is currently the one selected
 * @param interactionSource the interaction source for this element
 * @param indication indication to be shown when modified element is pressed
 * @param enabled whether or not this element can be selected
 * @param role role of the element for accessibility purposes
 * @param onClick called when this element is clicked
 */
public fun Modifier.selectable(
    selected: Boolean,
    interactionSource: m_2?,
    indication: b0_2?,
    enabled: Boolean = true,
    role: i_2? = null,
    onClick: () -> Unit
): Modifier = b(
    if (c()) {
        {
            // This block is passed to b only when c() is true. Its entries record each parameter
            // under its own name, in declaration order.
            b("selectable")
            a().c("selected", selected)
            a().c("interactionSource", interactionSource)
            a().c("indication", indication)
            a().c("enabled", enabled)
            a().c("role", role)
            a().c("onClick", onClick)
        }
    } else {
        // Otherwise a() is passed. The click handling below is built the same way in both cases.
        a()
    },
    Modifier.clickable(
        interactionSource,
        indication,
        enabled,
        role = role,
        onClick = onClick
    ).d { W(selected) }
)

package ui.modifiers

import a0.b0_2
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import interaction.m_2
import ui.platform.a
import ui.platform.b
import ui.platform.c
import l2.d
import l2.h0
import l2.i_2
import m2.a
import m2.a_2

/**
 * Configure component to be toggleable, that is, for components that have
 * on/off states.
 *
 * @param value Whether or not this component is checked
 * @param enabled whether or not this component is enabled and can be clicked
 * @param role type of user interface represented by this component (Button, Switch, etc.).
 * @param onValueChange callback to be invoked when toggleable is clicked, therefore the change
 * of the state in requested.
 */
public fun Modifier.toggleable(
    value: Boolean,
    interactionSource: m_2?,
    indication: b0_2?,
    enabled: Boolean,
    role: i_2?,
    onValueChange: (Boolean) -> Unit
): Modifier = b(
    if (c()) {
        {
            // Recorded only when c() is true. The entries mirror the parameters of toggleable by
            // name.
            b("toggleable")
            a().c("value", value)
            a().c("interactionSource", interactionSource)
            a().c("indication", indication)
            a().c("enabled", enabled)
            a().c("role", role)
            a().c("onValueChange", onValueChange)
        }
    } else {
        // Either way the click is delegated to triStateToggleable, whose onClick passes the
        // negated value, so a checked component calls onValueChange(false).
        a()
    },
    Modifier.triStateToggleable(
        state = a(value),
        interactionSource = interactionSource,
        indication = indication,
        enabled = enabled,
        role = role,
        onClick = { onValueChange(!value) }
    )
)

/**
 * Configure component to be selectable in 3 states and apply semantics accordingly.
 *
 * @param state Whether or not this component is checked or in indeterminate state
 * @param interactionSource the interaction source for this toggle
 * @param indication indication to be shown when modified element is pressed
 * @param enabled whether or not this component is enabled and can be clicked
 * @param role type of user interface represented by this component (Button, Switch, etc.).
 * @param onClick callback to be invoked when triStateTogglable is clicked
 */
fun Modifier.triStateToggleable(
    state: a_2,
    interactionSource: m_2?,
    indication: b0_2?,
    enabled: Boolean,
    role: i_2?,
    onClick: () -> Unit
) = b(
    if (c()) {
        {
            // Same recording as toggleable, but under the name triStateToggleable, with state
            // recorded instead of value and onClick recorded last.
            b("triStateToggleable")
            a().c("state", state)
            a().c("enabled", enabled)
            a().c("role", role)
            a().c("interactionSource", interactionSource)
            a().c("indication", indication)
            a().c("onClick", onClick)
        }
    } else {
        // The clickable below also receives role, so the role applies to click handling as well as
        // to the recorded entries.
        a()
    },
    Modifier.clickable(
        interactionSource,
        indication,
        enabled,
        onClick = onClick,
        role = role
    ).d { h0(state) }
)

/*
 * Holds one shared composable lambda that passes the archive drawable id, null, and the kit
 * theme's accent colour as tint to external calls.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import app.res.DrawableIds
import k2.j_2
import u1.d_2
import ui.kit.input.AppTheme
import ui.kit.input.uiKitColor
import v0.u1_2

internal object HealthPlanGoalsSingletons {
    val content: @Composable () -> Unit = {
        u1_2.b(
            j_2.b(d_2.k, DrawableIds.ic_archive),
            null,
            tint = uiKitColor(AppTheme.Colors.accent),
        )
    }
}

/*
 * Holds reusable composable lambdas for the tabs area: a one-dp divider in the theme's stroke gray
 * and two icons.
 */
package referrals.ui.states

import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import me.ondoc.patient.R
import ui.kit.input.AppTheme
import ui.kit.input.strokeGray

internal object TabsShownSingletons {
    /**
     * Kept as object fields so each lambda is one stable instance across recompositions.
     */
    val tabs: @Composable () -> Unit = {
        Divider(
            thickness = 1.dp,
            color = AppTheme.Colors.strokeGray(),
        )
    }

    /**
     * The icon has a null content description, so accessibility services skip it.
     */
    val tabsLambda2: @Composable () -> Unit = {
        Icon(painter = painterResource(R.drawable.uikit_ic_list), contentDescription = null)
    }

    val tabsLambda3: @Composable () -> Unit = {
        Icon(painter = painterResource(R.drawable.uikit_ic_calendar), contentDescription = null)
    }
}

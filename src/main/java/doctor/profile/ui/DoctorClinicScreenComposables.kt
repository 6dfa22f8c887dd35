/*
 * Provides shared composable slot lambdas for the clinic screen: one empty slot that draws nothing
 * and one close icon tinted with the Accent theme colour.
 */
package doctor.profile.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import resources.DrawableRes
import theme.ThemeToken
import theme.color

internal object DoctorClinicScreenComposables {
    val emptyLambda: @Composable () -> Unit = {}

    /**
     * A null contentDescription means accessibility services announce nothing for this icon.
     */
    val closeIconLambda: @Composable () -> Unit =
        {
            Icon(
                painter = painterResource(DrawableRes.ic_close),
                contentDescription = null,
                tint = ThemeToken.Accent.color(),
            )
        }
}

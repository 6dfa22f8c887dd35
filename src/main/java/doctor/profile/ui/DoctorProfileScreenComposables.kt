/*
 * Provides icon slot lambdas for the doctor profile screen: a back icon and a secondary icon. Both
 * are drawn as vectors in the Accent theme colour with no content description.
 */
package doctor.profile.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import resources.DrawableRes
import theme.ThemeToken
import theme.color

internal object DoctorProfileScreenComposables {
    /**
     * vectorResource loads the ic_back drawable as an ImageVector, unlike the painter used for the
     * clinic close icon.
     */
    val backIconLambda: @Composable () -> Unit =
        {
            Icon(
                imageVector = ImageVector.vectorResource(id = DrawableRes.ic_back),
                contentDescription = null,
                tint = ThemeToken.Accent.color(),
            )
        }

    /**
     * Unlike backIconLambda, this lambda gets its ImageVector from the call below rather than from
     * a DrawableRes id.
     */
    val secondaryIconLambda: @Composable () -> Unit =
        {
            Icon(
                // Vector taken from the material icons set
                imageVector = t0.d_2.a(r0.b_2.a),
                contentDescription = null,
                tint = ThemeToken.Accent.color(),
            )
        }
}

/*
 * Draws a clinic entry with its logo inside a padded Box and a rounded Row. A CardSpec goes to the
 * logo layout together with the caller's content, while Empty leaves only the padded wrappers.
 */
package app.clinic.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.ui.state.CardStyles
import app.ui.state.CardStyles.CardSpec
import app.ui.state.CardStyles.CardSpec.CardModel
import compose.ext.divideInsets
import compose.ext.rippleClickable

@Composable
fun renderClinicWithLogo(
    clinicWithLogo: CardStyles,
    logoStyle: Size = Size.Medium,
    paddingValues: PaddingValues = PaddingValues(16.dp),
    onClick: (() -> Unit)? = null,
    content: @Composable RowScope.() -> Unit = { },
) {
    Box(modifier = Modifier.padding(paddingValues.divideInsets(2)), contentAlignment = Alignment.TopStart) {
        // The clip comes before the click handler so the ripple stays inside the 12dp rounded
        // corners, and the 8dp padding comes after it so the padding is part of the tap area.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                // only a concrete clinic card reacts to clicks
                .let { if (clinicWithLogo is CardModel && onClick != null) it.rippleClickable(onClick = onClick) else it }
                .padding(8.dp),
        ) {
            when (clinicWithLogo) {
                is CardSpec -> {
                    ClinicWithLogoWithoutBackgroundLayout(
                        clinicWithLogo = clinicWithLogo,
                        blockSize = logoStyle,
                        content = {
                            Row {
                                // The caller's content is a RowScope extension, and this Row
                                // supplies that receiver.
                                content()
                            }
                        },
                    )
                }

                // Nothing is drawn inside, but the Row's 8dp padding and the Box padding still
                // take space.
                CardStyles.Empty -> {}
            }
        }
    }
}

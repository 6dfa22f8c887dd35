/*
 * Draws the app's primary call-to-action button. The scoped Primary does the work: it maps a
 * CtaButtonState to clickability, disabled colours and content. While loading it shows a looping
 * white-tinted Lottie loader, and otherwise it shows the uppercased label. The companion Primary
 * wraps it in a Box sized by the caller's modifier, and ActionButton forwards only a label, a
 * margin and a click handler.
 */
package ui.uikit

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.valentinilk.shimmer.Shimmer
import app.ui.state.CtaButtonState
import shimmer.applyShimmerIf
import ui.kit.input.AppTheme
import ui.kit.input.accent
import ui.kit.input.buttonSecondary
import ui.kit.input.secondaryGray
import ui.kit.input.textGrey
import ui.kit.input.white
import resources.DimenIds
import resources.RawIds

/**
 * margin is applied outside the clipped shape, while contentPadding is applied inside the button
 * around the label or loader.
 */
@Composable
fun AppTheme.Buttons.PrimaryScope.Primary(
    text: String,
    modifier: Modifier = Modifier,
    margin: PaddingValues = PaddingValues(horizontal = 16.dp),
    contentPadding: PaddingValues = PaddingValues(horizontal = 42.dp),
    state: CtaButtonState = CtaButtonState.Enabled,
    shimmerState: Shimmer? = null,
    containerColor: Color = AppTheme.Shapes.accent(),
    onClick: () -> Unit
) {
    val cornerRadius = dimensionResource(id = DimenIds.uikit_button_radius)
    val shape = RoundedCornerShape(cornerRadius)

    val colors = AppTheme.Shapes
    // Any state other than Enabled, Loading included, disables clicks.
    val isEnabled = state == CtaButtonState.Enabled

    // Modifiers apply from outer to inner. The margin therefore sits outside the rounded clip, and
    // the caller's modifier, chained last, acts inside both the margin and the clip.
    val buttonModifier = Modifier
        .padding(margin)
        .heightIn(min = dimensionResource(id = DimenIds.uikit_button_min_height))
        .fillMaxWidth()
        .clip(shape)
        .applyShimmerIf(shimmerState) { state == CtaButtonState.Disabled }
        .then(modifier)

    Button(
        onClick = onClick,
        modifier = buttonModifier,
        enabled = isEnabled,
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = colors.white(),
            disabledContainerColor = if (state == CtaButtonState.Loading) {
                // Loading disables the button but keeps the accent container, so it does not turn
                // grey while the loader plays.
                colors.accent()
            } else {
                // Every other disabled state gets the secondaryGray container.
                colors.secondaryGray()
            },
            disabledContentColor = colors.textGrey()
        ),
        contentPadding = contentPadding
    ) {
        // While loading, the animation replaces the label entirely, so the text is not shown.
        if (state == CtaButtonState.Loading) {
            val composition by rememberLottieComposition(
                LottieCompositionSpec.RawRes(RawIds.button_loader)
            )
            // Loops for as long as the state stays Loading and this branch remains composed.
            val progress by animateLottieCompositionAsState(
                composition,
                iterations = LottieConstants.IterateForever
            )

            // The "**" key path matches every layer, so the whole animation is tinted white
            // whatever colours the raw resource uses.
            LottieAnimation(
                composition = composition,
                progress = { progress },
                dynamicProperties = rememberLottieDynamicProperties(
                    rememberLottieDynamicProperty(
                        property = LottieProperty.COLOR_FILTER,
                        value = SimpleColorFilter(android.graphics.Color.WHITE),
                        keyPath = arrayOf("**")
                    )
                )
            )
        } else {
            // The label is uppercased here, so callers can pass it in any case.
            Text(
                text = text.uppercase(),
                modifier = Modifier.align(Alignment.CenterVertically),
                style = AppTheme.Typography.buttonSecondary(Color.White)
            )
        }
    }
}

/**
 * The primary button under the name most screens call it by; padding is the outer margin. The caller's modifier sizes it
 * (full width when none is given; a plain Modifier keeps the button's natural width, as beside a weighted one in a row).
 */
@Composable
fun AppTheme.Buttons.Companion.Primary(
    text: String,
    modifier: Modifier = Modifier.fillMaxWidth(),
    padding: PaddingValues = PaddingValues(horizontal = 16.dp),
    state: CtaButtonState = CtaButtonState.Enabled,
    onClick: () -> Unit
) = Box(modifier.width(IntrinsicSize.Max)) {
    // Only text, margin and state are passed through. The containerColor, shimmer and
    // contentPadding keep the scoped defaults, and the caller's modifier applies to the
    // surrounding Box rather than to the button.
    AppTheme.Buttons.PrimaryScope.Primary(text = text, margin = padding, state = state, onClick = onClick)
}

/** The primary button as an action under content; contentPadding is its margin there. */
@Composable
fun AppTheme.Buttons.Companion.ActionButton(
    text: String,
    contentPadding: PaddingValues,
    onClick: () -> Unit
) = AppTheme.Buttons.PrimaryScope.Primary(text = text, margin = contentPadding, onClick = onClick)

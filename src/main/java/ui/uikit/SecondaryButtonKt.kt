/*
 * Draws a full-width secondary button whose colors, padding, enabled flag and body are derived
 * from an ErrorMessage content value and a CtaButtonState. The string-based overload folds its
 * text, caption, warning flag and icon state into one of the ErrorMessage.TextContent variants,
 * remembers it, and hands it to the ErrorMessage-based overload. That overload builds a modifier
 * chain, a color set and content padding, then renders either a looping Lottie loader (Loading
 * state) or the body for the given variant.
 */
package ui.uikit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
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
import ui.kit.input.AppTheme
import ui.kit.input.accent
import ui.kit.input.bgRed
import ui.kit.input.red
import ui.kit.input.secondaryGray
import ui.kit.input.textGrey
import ui.kit.input.buttonSecondary
import ui.kit.input.captionMedium
import shimmer.applyShimmerIf as shimmer
import app.ui.state.CtaButtonState
import ui.uikit.resources.R
import ui.colors.R as ColorsR

/**
 * Renders the button for any ErrorMessage variant; `state` drives the shimmer, the loader and the
 * disabled container color, while `enabled` controls clickability unless the state is Inactive.
 */
@Composable
fun AppTheme.Buttons.Companion.Secondary(
    buttonContent: ErrorMessage,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(horizontal = 16.dp),
    state: CtaButtonState = CtaButtonState.Enabled,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // The same shape is used for clipping the modifier chain and for the Button itself, so the
    // shimmer and the button background share the rounded corners.
    val shape = RoundedCornerShape(dimensionResource(id = R.dimen.uikit_button_radius))
    val context = LocalContext.current
    // Padding comes before clip, so the outer padding stays outside the rounded area; the shimmer
    // is applied only while the state is Disabled.
    var buttonModifier =
        Modifier
            .padding(padding)
            .heightIn(min = dimensionResource(id = R.dimen.uikit_button_min_height))
            .fillMaxWidth()
            .clip(shape)
            .shimmer { state == CtaButtonState.Disabled }

    // The caller's modifier is appended after the built-in padding, min height, width, clip and
    // shimmer, so it adds to them rather than replacing them.
    buttonModifier = buttonModifier.then(modifier)
    // Inactive always disables the button; every other state, including Disabled and Loading,
    // passes the `enabled` argument through unchanged.
    val isEnabled = if (state == CtaButtonState.Inactive) {
        false
    } else {
        enabled
    }

    // Text variants get the gray container and retry gets the red background; Custom and
    // RetryAction leave the content color unspecified.
    val colors = ButtonDefaults.buttonColors(
        containerColor = when (buttonContent) {
            is ErrorMessage.Custom, is ErrorMessage.TextContent -> AppTheme.Colors.secondaryGray

            is ErrorMessage.RetryAction -> AppTheme.Colors.bgRed
        },
        contentColor = when (buttonContent) {
            is ErrorMessage.TextContent -> if (buttonContent.isWarning) {
                // Warning text uses red; otherwise the theme accent is used.
                AppTheme.Colors.red
            } else {
                AppTheme.Colors.accent()
            }

            // Custom and retry content pick their own colors
            is ErrorMessage.Custom, is ErrorMessage.RetryAction -> Color.Unspecified
        },
        disabledContainerColor = when (state) {
            // Every state except Loading shares the gray disabled container.
            CtaButtonState.Enabled, CtaButtonState.Disabled, CtaButtonState.Inactive,
            CtaButtonState.Hidden, CtaButtonState.Placeholder -> AppTheme.Colors.secondaryGray

            // A Loading button that is also not enabled keeps the accent container, so the loader
            // sits on an accent background rather than gray.
            CtaButtonState.Loading -> AppTheme.Colors.accent()
        },
        disabledContentColor = AppTheme.Colors.textGrey
    )

    // Content padding depends on the variant: caption and plain text variants supply their own
    // padding values, while retry and custom use 42dp horizontal only.
    val paddingValues: PaddingValues =
        when (buttonContent) {
            is ErrorMessage.TextContent -> when (buttonContent) {
                is ErrorMessage.TextContent.WithCaption, is ErrorMessage.TextContent.OnlyText ->
                    buttonContent.paddingValues

                is ErrorMessage.TextContent.WithIcon -> when (buttonContent.iconState) {
                    // A WithIcon with a hidden icon gets horizontal padding only; a visible icon
                    // adds 16dp vertical, e.g. 42dp left/right and 16dp top/bottom.
                    IconState.Hidden -> PaddingValues(horizontal = 42.dp)
                    is IconState.Visible -> PaddingValues(42.dp, 16.dp)
                }
            }

            is ErrorMessage.RetryAction, is ErrorMessage.Custom -> PaddingValues(horizontal = 42.dp)
        }

    Button(
        modifier = buttonModifier,
        enabled = isEnabled,
        shape = shape,
        colors = colors,
        contentPadding = paddingValues,
        onClick = onClick
    ) {
        // In the Loading state the loader replaces the whole body, whatever the content variant
        // is.
        if (state == CtaButtonState.Loading) {
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.button_loader))
            // The loader repeats for as long as the button stays in the Loading state.
            val progress by animateLottieCompositionAsState(
                composition = composition,
                iterations = LottieConstants.IterateForever
            )
            // The "**" key path matches every layer of the animation, so the whole loader is
            // tinted with the accent color read from the color resource through the context.
            val dynamicProperties = rememberLottieDynamicProperties(
                rememberLottieDynamicProperty(
                    property = LottieProperty.COLOR_FILTER,
                    value = SimpleColorFilter(context.getColor(ColorsR.color.accent)),
                    keyPath = *arrayOf("**")
                )
            )
            // The progress lambda reads the animated state, so the loader redraws on each frame of
            // the endless iteration.
            LottieAnimation(
                composition = composition,
                progress = {
                    progress
                },
                dynamicProperties = dynamicProperties
            )
        } else {
            // Outside Loading, the body is chosen by variant: text variants share the column
            // layout, Custom draws its own content, and RetryAction draws a fixed row.
            when (buttonContent) {
                is ErrorMessage.TextContent -> {
                    when (buttonContent) {
                        is ErrorMessage.TextContent.WithIcon -> {
                            // The icon and its 8dp gap appear only for a visible icon, placed in
                            // the button's row ahead of the text column.
                            if (buttonContent.iconState is IconState.Visible) {
                                Icon(
                                    imageVector = ImageVector.vectorResource(buttonContent.iconState.vectorResId),
                                    contentDescription = null,
                                    modifier = Modifier.size(16.dp),
                                    tint = AppTheme.Colors.accent()
                                )
                                Spacer(Modifier.width(8.dp))
                            }
                        }

                        is ErrorMessage.TextContent.OnlyText, is ErrorMessage.TextContent.WithCaption -> Unit
                    }
                    // The column stacks the main text above the optional caption and centers both.
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The text is uppercased and limited to one ellipsized line.
                        Text(
                            text = buttonContent.text.uppercase(),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            // Unspecified falls back to the button's content color
                            style = AppTheme.Typography.buttonSecondary(Color.Unspecified)
                        )
                        // Only WithCaption adds a second line; the other text variants show the
                        // main text alone.
                        when (buttonContent) {
                            is ErrorMessage.TextContent.OnlyText, is ErrorMessage.TextContent.WithIcon -> Unit

                            is ErrorMessage.TextContent.WithCaption -> {
                                Text(
                                    text = buttonContent.caption,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = AppTheme.Typography.captionMedium()
                                )
                            }
                        }
                    }
                }

                is ErrorMessage.Custom -> buttonContent.content(this)

                is ErrorMessage.RetryAction -> {
                    // The retry row shows a fixed string resource followed by a reload icon; it
                    // does not read any text from the content value.
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(R.string.appointment_loading_error),
                            style = AppTheme.Typography.captionMedium()
                        )
                        Icon(
                            painterResource(R.drawable.ic_reload),
                            contentDescription = null,
                            modifier = Modifier.padding(start = 8.dp),
                            tint = AppTheme.Colors.accent()
                        )
                    }
                }
            }
        }

    }
}

/**
 * Convenience overload taking plain strings and flags; it maps them onto an
 * ErrorMessage.TextContent variant and delegates to the ErrorMessage-based button.
 */
@Composable
fun AppTheme.Buttons.Companion.Secondary(
    text: String,
    modifier: Modifier = Modifier,
    caption: String = "",
    padding: PaddingValues = PaddingValues(horizontal = 16.dp),
    state: CtaButtonState = CtaButtonState.Enabled,
    enabled: Boolean = true,
    isWarning: Boolean = false,
    iconState: IconState = IconState.Hidden,
    onClick: () -> Unit
) {
    // The content value is recreated only when one of these four inputs changes, so recompositions
    // with the same inputs reuse the same instance.
    val content = remember(text, caption, isWarning, iconState) {
        // A non-blank caption wins over the icon: with caption "Details" and a visible icon,
        // WithCaption is built and the icon is dropped; a caption of only spaces counts as absent.
        if (caption.isNotBlank()) {
            ErrorMessage.TextContent.WithCaption(
                text,
                caption,
                isWarning
            )
        } else {
            // Without a caption, a visible icon selects WithIcon, so this overload never builds
            // WithIcon with a hidden icon.
            if (iconState is IconState.Visible) {
                ErrorMessage.TextContent.WithIcon(
                    text,
                    iconState,
                    isWarning
                )
            } else {
                // With no caption and no visible icon, the plain text variant is used.
                ErrorMessage.TextContent.OnlyText(text, isWarning)
            }
        }
    }
    // The `padding` argument here is the outer padding around the button, not the inner content
    // padding chosen from the variant.
    AppTheme.Buttons.Secondary(
        buttonContent = content,
        modifier = modifier,
        padding = padding,
        state = state,
        enabled = enabled,
        onClick = onClick
    )
}

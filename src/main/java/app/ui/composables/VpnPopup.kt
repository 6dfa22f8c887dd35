/*
 * Shows a dismissible warning card about VPN use, floating in a Popup at a vertical offset the
 * caller supplies. Local state keeps it visible from the first composition. A tap on the close
 * icon, a tap outside or the back press all call the same dismissal. That dismissal first hides
 * the card so it fades out, then reports the close to the caller half a second later. The caller's
 * callback is therefore never called straight from a click, only from a coroutine tied to this
 * composable's scope.
 */
package app.ui.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.kit.input.AppTheme
import ui.kit.input.accent
import ui.kit.input.bgVioletLight
import ui.kit.input.title2
import ui.kit.R
import compose.ext.rippleClickable

@Composable
fun VpnPopup(
    background: Int,
    onCloseClicked: () -> Unit
) {
    // Starts as true so the card is visible on first composition; only the dismissal lambda below
    // sets it to false.
    val showPopup = remember { mutableStateOf(true) }

    // This scope is cancelled when VpnPopup leaves composition, so a pending delayed close
    // callback is dropped if the popup is removed by other means first.
    val coroutineScope = rememberCoroutineScope()

    // Hide first, then report the close once the fade-out has had time to finish
    val dismissWithAnimation: () -> Unit = {
        showPopup.value = false
        coroutineScope.launch {
            // Gives the fadeOut exit animation time to play before the parent is told to close,
            // which may remove this composable entirely.
            delay(500)
            onCloseClicked.invoke()
        }
    }

    // Popup offsets are in pixels, so the background parameter is used as a pixel shift downwards.
    // Because remember has no key, later changes to background do not move the popup.
    val popupOffset = remember { IntOffset(0, background) }

    // Outside taps and back presses arrive here and go through the same fade-then-report path as
    // the close icon.
    Popup(
        offset = popupOffset,
        onDismissRequest = dismissWithAnimation,
    ) {
        AnimatedVisibility(
            visible = showPopup.value,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Shadow comes before clip so the shadow is drawn around the rounded 12dp shape rather
            // than being cut off by it.
            Box(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .shadow(
                        elevation = 8.dp,
                        shape = RoundedCornerShape(12.dp)
                    )
                    .clip(RoundedCornerShape(12.dp))
                    .background(AppTheme.Colors.bgVioletLight),
                contentAlignment = Alignment.TopStart
            ) {
                // The 28dp end padding keeps text clear of the close icon, which occupies its 16dp
                // size plus 8dp end padding, 24dp in all, at the top-right corner.
                Text(
                    text = stringResource(R.string.vpn_warning_desc),
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            end = 28.dp,
                            top = 16.dp,
                            bottom = 16.dp
                        ),
                    style = AppTheme.Typography.title2()
                )

                // The icon is layered over the text in the Box and pinned to the top end. Its
                // ripple is unbounded so the touch feedback can spread beyond the small 16dp icon.
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_close),
                    tint = AppTheme.Colors.accent(),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(
                            top = 8.dp,
                            end = 8.dp
                        )
                        .size(16.dp)
                        .align(Alignment.TopEnd)
                        .rippleClickable(
                            bounded = false,
                            onClick = dismissWithAnimation
                        )
                )

            }
        }
    }
}

/*
 * Draws a header row with the membership status on the left and, on the right, an optional looping
 * VPN alert animation next to a fixed SOS button, plus a gray placeholder that uses the same
 * layout. MembershipStatusBlock reads only MembershipStatusBlockState and passes each tap to one
 * of three callbacks. It also writes the VPN icon's bottom edge into a MutableIntState owned by
 * the caller. MembershipStatusBlockShim puts gray shapes at the same alignments and end padding,
 * so swapping it for the real block leaves the elements in about the same places.
 */
package stories.blocks

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.common.R as CommonR
import app.home.R
import app.home.state.MembershipState
import app.home.state.MembershipStatusBlockState
import app.ui.compose2.TextButtonWithRipple
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import compose.ext.rippleClickable
import ui.kit.input.AppTheme
import ui.kit.input.badge
import ui.kit.input.bgBlue
import ui.kit.input.disabledGray
import ui.kit.input.main14
import ui.kit.input.mainRed
import ui.kit.input.redLight
import ui.kit.input.tabBar
import ui.kit.input.white

/**
 * vpnIconBottom is only written here, never read, and it holds pixels because positionInRoot and
 * size are measured in pixels.
 */
@Composable
internal fun MembershipStatusBlock(
    state: MembershipStatusBlockState,
    vpnIconBottom: MutableIntState,
    onMembershipStatusClicked: () -> Unit,
    onVpnIconClicked: () -> Unit,
    onSosClicked: () -> Unit
) {
    Box(
        modifier = Modifier
            .background(AppTheme.Colors.white())
            .padding(16.dp)
            .fillMaxWidth(),
    ) {
        Box(
            modifier = Modifier.align(Alignment.CenterStart),
        ) {
            // Only Activated and NonActivated draw something. Any other MembershipState leaves the
            // left slot empty while the VPN and SOS icons still show.
            when (val membershipStatus = state.balanceBlockState) {
                is MembershipState.Activated -> Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // clip comes before background and rippleClickable so the fill and the ripple
                    // are both rounded. padding comes last, so the whole chip, padding included,
                    // responds to taps.
                    Text(
                        text = membershipStatus.membershipStatus.name,
                        modifier = Modifier
                            .heightIn(min = 24.dp)
                            .widthIn(min = 45.dp)
                            .clip(RoundedCornerShape(14.dp))
                            .background(AppTheme.Colors.bgBlue())
                            .rippleClickable(onClick = onMembershipStatusClicked)
                            .padding(horizontal = 8.dp, vertical = 5.dp),
                        textAlign = TextAlign.Center,
                        style = AppTheme.Typography.main14(AppTheme.Colors.white())
                    )
                    // A null pointsCount drops the points label. The count is passed both as the
                    // plural quantity and as the format argument, so 3 picks the plural form for 3
                    // and fills it with 3.
                    membershipStatus.pointsCount?.let {
                        // Uses the same callback as the chip, so tapping either one has the same
                        // effect.
                        TextButtonWithRipple(
                            text = pluralStringResource(CommonR.plurals.label_points_formatted, it, it),
                            modifier = Modifier.padding(start = 4.dp),
                            style = AppTheme.Typography.badge(AppTheme.Colors.bgBlue()),
                            onClick = onMembershipStatusClicked
                        )
                    }
                }
                MembershipState.NonActivated -> Icon(
                    painter = painterResource(R.drawable.ic_emc_logo),
                    contentDescription = null,
                    tint = AppTheme.Colors.bgBlue(),
                )
                else -> {}
            }
        }

        // The 58dp end padding is the 42dp SOS button plus a 16dp gap, which keeps the animation
        // to the left of SOS without overlapping it. The bottom edge is the top y plus the height,
        // truncated: a top of 40.7px and a height of 102px give 142.
        AnimatedVisibility(
            visible = state.vpnIconShown,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 58.dp)
                .onGloballyPositioned {
                    // Reports the bottom edge of the VPN icon in root coordinates
                    vpnIconBottom.intValue = (it.positionInRoot().y + it.size.height).toInt()
                }
        ) {
            // Until the raw resource loads, composition is null and LottieAnimation draws nothing
            // in its 34dp slot.
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(CommonR.raw.vpn_alert))
            LottieAnimation(
                composition = composition,
                modifier = Modifier
                    .size(34.dp)
                    .clip(CircleShape)
                    .rippleClickable(false, onClick = onVpnIconClicked),
                iterations = LottieConstants.IterateForever,
            )
        }

        // The 42dp light ring around the 34dp red disc leaves a 4dp band on each side, (42 − 34) /
        // 2. The click is set on the outer box, so the whole 42dp circle responds.
        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .size(42.dp)
                .clip(CircleShape)
                .background(AppTheme.Colors.redLight())
                .rippleClickable(false, onClick = onSosClicked),
            contentAlignment = Alignment.Center
        ) {
            Box(
                modifier = Modifier
                    .size(34.dp)
                    .clip(CircleShape)
                    .background(AppTheme.Colors.mainRed()),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "SOS",
                    style = AppTheme.Typography.tabBar(AppTheme.Colors.white())
                )
            }
        }
    }
}

/**
 * Takes no state or callbacks and, unlike the real block, paints no white background.
 */
@Composable
internal fun MembershipStatusBlockShim() {
    Box(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        // The 48×24dp pill matches the chip's 24dp minimum height.
        Spacer(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .clip(RoundedCornerShape(33.dp))
                .size(48.dp, 24.dp)
                .background(AppTheme.Colors.disabledGray())
        )
        // Uses the same 58dp end padding as the VPN icon, but it is always drawn, whether or not
        // the real icon would be shown.
        Spacer(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 58.dp)
                .clip(CircleShape)
                .size(34.dp, 34.dp)
                .background(AppTheme.Colors.disabledGray())
        )
        // Matches the 42dp outer circle of the SOS button.
        Spacer(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .clip(CircleShape)
                .size(42.dp, 42.dp)
                .background(AppTheme.Colors.disabledGray())
        )
    }
}

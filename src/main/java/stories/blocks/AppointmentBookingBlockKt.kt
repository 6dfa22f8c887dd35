/*
 * Draws a row of two equal-width, fixed-height tappable cards, each passing taps to its own
 * callback, plus a placeholder row with the same layout. Both public composables use the same
 * padding, 8 dp gap, 80 dp height and 12 dp corners, so the placeholder takes the same space as
 * the real block. Each card is drawn by the private Cell, which places an icon at the end edge and
 * a title at the start edge.
 */
package stories.blocks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.unit.dp
import compose.ext.rippleClickable
import ui.kit.input.AppTheme
import ui.kit.input.accent
import ui.kit.input.bgVioletLightHover
import ui.kit.input.main14
import ui.kit.input.white

@Composable
fun AppointmentBookingBlock(
	onVisitBookingClicked: () -> Unit,
	onOnlineBookingClicked: () -> Unit,
	){
	// Background comes before padding in the chain, so the white fill also covers the padded
	// margins.
	Row(
		horizontalArrangement = Arrangement.spacedBy(8.dp),
		modifier = Modifier.background(AppTheme.white()).padding(horizontal = 16.dp).padding(bottom = 32.dp).fillMaxWidth()
	) {
		// Both boxes use weight(1f), so they split the width left after the 8 dp gap evenly; the
		// box sets the height that Cell fills with fillMaxSize.
		Box(
			modifier = Modifier.weight(1f).fillMaxWidth().height(80.dp)
		) {
			Cell(
				icon = R.drawable.ic_widget_clinic,
				title = StringRes.title_screen_online_appointment,
				style = AppTheme.Typography.main14().copy(lineBreak = LineBreak.Heading),
				onClick = onVisitBookingClicked,
			)
		}

		Box(
			modifier = Modifier.weight(1f).fillMaxWidth().height(80.dp)
		) {
			// Hyphens.Auto lets this title break inside words, unlike the first cell's title.
			Cell(
				icon = R.drawable.ic_online,
				title = StringRes.emc_start_online_appointment,
				style = AppTheme.Typography.main14().copy(lineBreak = LineBreak.Heading, hyphens = Hyphens.Auto),
				onClick = onOnlineBookingClicked,
			)
		}
	}
}

/**
 * Keep its padding, gap, height and corner radius in step with AppointmentBookingBlock and Cell so
 * both rows occupy the same space.
 */
@Composable
fun AppointmentBookingBlockShim(){
	Row(
		horizontalArrangement = Arrangement.spacedBy(8.dp),
		modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 32.dp).fillMaxWidth()
	) {
		// A Spacer has no content; clipping and then filling the background gives it a card's
		// rounded tinted shape.
		Spacer(Modifier
			.weight(1f)
			.fillMaxWidth()
			.height(80.dp)
			.clip(RoundedCornerShape(12.dp))
			.background(AppTheme.bgVioletLightHover())
		)

		Spacer(Modifier
			.weight(1f)
			.fillMaxWidth()
			.height(80.dp)
			.clip(RoundedCornerShape(12.dp))
			.background(AppTheme.bgVioletLightHover())
		)
	}
}

@Composable
private fun Cell(icon: Int, title: Int, style: TextStyle, onClick: () -> Unit){
	// BoxWithConstraints exposes maxWidth for sizing the title, so a 160 dp wide cell gives a
	// title about 102 dp wide. Clipping before rippleClickable keeps the ripple inside the rounded
	// corners.
	BoxWithConstraints(modifier = Modifier
		.fillMaxSize()
		.clip(RoundedCornerShape(12.dp))
		.background(AppTheme.accent(alpha = 0.4f))
		.rippleClickable(onClick = onClick)
	) {

		// A null content description marks the icon as decorative, so only the title describes the
		// card.
		Icon(
			painterResource(icon),
			null,
			modifier = Modifier
				.align(Alignment.CenterEnd)
				.padding(end = 8.dp),
			tint = AppTheme.white()
		)

		// Title takes about two thirds of the cell width
		Text(
			stringResource(title),
			modifier = Modifier
				.align(Alignment.CenterStart)
				.padding(start = 16.dp)
				.size(width = (this.maxWidth.value * 0.64).dp, height = 104.dp),
			style = style
		)
	}
}

/*
 * Renders a clinic's affiliates section: a title, a divider, one clickable card per affiliate and,
 * when there are more, a "view all" text button. ClinicAffiliatesSectionLayout walks the state's
 * items and hands each one to ClinicAffiliateLayout with the shared click callback, and each card
 * calls it with its own id. The section holds no state of its own and only forwards clicks to the
 * caller.
 */
package app.profile.loading

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.R
import app.ui.compose2.ListDividerLayout
import app.ui.compose2.TextButtonWithRipple
import app.ui.state.CardStyles
import clinic.profile.SyneTecState.Affiliates
import compose.ext.rippleClickable
import ui.kit.input.AppTheme
import ui.kit.input.body
import ui.kit.input.textGrey
import ui.kit.input.title1
import ui.kit.input.title2

/**
 * Draws one affiliate as a full-width clickable block holding a title and an optional second line.
 */
@Composable
fun ClinicAffiliateLayout(branch: Affiliates.Item, onAffiliateClicked: (affiliateId: Long) -> Unit) {
	Column {
		Column(
			Modifier
				.fillMaxWidth()
				// The click handler is remembered per affiliate id and callback
				.rippleClickable(onClick = remember(branch.id, onAffiliateClicked) { { onAffiliateClicked(branch.id) } })
				.padding(bottom = 16.dp)
		) {
			val address = branch.header.address
			Text(
				text = branch.header.title,
				modifier = Modifier
					.padding(start = 16.dp, top = 16.dp, end = 16.dp),
				style = AppTheme.typography.title2()
			)
			// The second line depends on the kind of address: a CardAddress shows its text, and
			// Clinics shows its count as a bare number (for example "3"). Any other address value
			// draws no second line, because the when has no else branch.
			when {
				address is CardStyles.Address.CardAddress -> Text(
					text = address.address,
					modifier = Modifier
						.padding(start = 16.dp, top = 8.dp, end = 16.dp),
					style = AppTheme.typography.body(AppTheme.colors.textGrey),
				)
				address is CardStyles.Address.Clinics -> Text(
					text = address.clinicsCount.toString(),
					modifier = Modifier
						.padding(start = 16.dp, top = 8.dp, end = 16.dp),
					style = AppTheme.typography.body(AppTheme.colors.textGrey),
				)
			}
		}
		// The divider sits in the outer Column, outside the clickable and padded block, so it is
		// not part of the tap area.
		ListDividerLayout()
	}
}

@Composable
fun ClinicAffiliatesSectionLayout(
	affiliatesSectionState: Affiliates,
	onShowAllAffiliates: () -> Unit,
	onAffiliateClicked: (affiliateId: Long) -> Unit
) {
	Column {
		Text(
			text = stringResource(R.string.clinic_affiliates),
			modifier = Modifier
				.padding(start = 16.dp, top = 32.dp, end = 16.dp),
			style = AppTheme.typography.title1()
		)
		// This divider separates the heading from the first card, and each card then draws its own
		// divider below itself.
		ListDividerLayout(Modifier.padding(top = 16.dp))
		// With an empty items list, only the heading and the top divider are drawn.
		affiliatesSectionState.items.forEach { ClinicAffiliateLayout(it, onAffiliateClicked) }
		if (affiliatesSectionState.hasMore) {
			TextButtonWithRipple(
				text = stringResource(R.string.view_all_addresses),
				modifier = Modifier
					.padding(start = 12.dp, top = 12.dp),
				onClick = onShowAllAffiliates
			)
		}
	}
}

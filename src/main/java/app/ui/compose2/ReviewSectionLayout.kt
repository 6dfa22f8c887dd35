/*
 * Shows the review section: a title, an info line chosen from ReviewEligibility, and a
 * leave-review button. The button is always laid out but is enabled only while a review can be
 * submitted.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import resources.R
import app.ui.state.ReviewEligibility
import ui.kit.input.AppTheme
import ui.kit.input.body
import ui.kit.input.title1
import ui.uikit.SecondaryTextButton

@Composable
fun ReviewSectionLayout(
    reviewSectionState: ReviewEligibility,
    onSubmitReview: () -> Unit
) {
    Column(horizontalAlignment = Alignment.Start) {
        Text(
            text = stringResource(R.string.review),
            style = AppTheme.Typography.title1(),
            modifier = Modifier.padding(
                start = 16.dp,
                top = 32.dp,
                end = 16.dp
            )
        )

        Text(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp
            ),
            text = when (reviewSectionState) {
                is ReviewEligibility.CanSubmitReview -> {
                    // When a review is allowed, isCompany selects the company or clinic wording of
                    // the prompt.
                    if (reviewSectionState.isCompany) {
                        stringResource(R.string.company_review_info)
                    } else {
                        stringResource(R.string.clinic_review_info)
                    }
                }
                // ReviewIneligible is matched as an object rather than with is; in that state the
                // info line shows the review-sent text instead of a prompt.
                ReviewEligibility.ReviewIneligible -> stringResource(R.string.review_sent)
            },
            style = AppTheme.Typography.body(),
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The button stays in the layout in both states, and only enabled changes. A click
        // therefore reaches onSubmitReview only in the CanSubmitReview state.
        AppTheme.Buttons.SecondaryTextButton(
            text = stringResource(R.string.leave_review),
            enabled = reviewSectionState is ReviewEligibility.CanSubmitReview,
            onClick = onSubmitReview
        )
    }
}

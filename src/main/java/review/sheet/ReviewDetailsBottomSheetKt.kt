/*
 * Shows a single review inside a bottom sheet under a full-width heading, leaving the layout of
 * the review itself to ReviewItem.
 */
package review.sheet

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.review.ReviewUiState
import bottomsheet.BottomSheetLayout
import doctor.profile.ui.ReviewItem
import ui.kit.input.AppTheme
import ui.kit.input.title1
import uikit.resources.R

@Composable
fun ReviewDetailsBottomSheet(
    item: ReviewUiState.Review,
) {
    BottomSheetLayout {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, bottom = 8.dp),
            text = stringResource(R.string.review),
            style = AppTheme.AppThemeColors.title1(),
        )

        // The review state is passed on unchanged, and this sheet adds no actions or callbacks of
        // its own.
        ReviewItem(item)
    }
}

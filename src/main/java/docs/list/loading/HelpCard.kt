/*
 * Draws a white card with 4dp rounded corners, inset 16dp from the sides and top of its parent,
 * with a title and a description below it, both read from string resources.
 */
package docs.list.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ui.kit.input.UiKitColors
import ui.kit.input.UiKitTypography
import ui.kit.input.main14
import ui.kit.input.title1
import ui.kit.input.white
import uikit.R

/** The explanation card at the top of the documents list: how documents are signed via Gosuslugi. */
@Composable
internal fun HelpCard() {
    // Modifier order matters: the first padding is the margin outside the white background, and
    // the padding applied after background keeps the text 16dp inside the card's edges.
    Column(
        modifier = Modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .fillMaxWidth()
            .background(UiKitColors.white(), RoundedCornerShape(4.dp))
            .padding(16.dp),
    ) {
        Text(text = stringResource(R.string.emc_signed_documents_esia_title), style = UiKitTypography.title1())
        // The 8dp top padding separates the description from the title.
        Text(
            text = stringResource(R.string.emc_signed_documents_esia_desc),
            modifier = Modifier.padding(top = 8.dp),
            style = UiKitTypography.main14(),
        )
    }
}

/*
 * Shows one full-width line of medium body text from a string resource, with 16 dp of padding on
 * every side.
 */
package me.ondoc.patient.features.emc.vaccination.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import me.ondoc.patient.R

/** The note under the vaccination request form: where the vaccination prices are found. */
@Composable
fun VaccinationRequestInfo() {
    // The text is read from resources, so it follows the app's current locale; because
    // fillMaxWidth comes before padding, the padding sits inside the full width.
    Text(
        text = stringResource(R.string.emc_vaccination_price_link),
        style = MaterialTheme.typography.bodyMedium,
        modifier = Modifier.fillMaxWidth().padding(16.dp),
    )
}

package app.ui.compose2

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.kit.input.AppTheme
import ui.kit.input.bgVioletLight as bg_violet_light

@Composable
fun ListDividerLayout(
    modifier: Modifier = Modifier,
) {
    // The 16 dp start inset comes before the caller's modifier, so caller padding adds to it
    // instead of replacing it.
    Divider(
        modifier = Modifier
            .padding(start = 16.dp)
            .then(modifier),
        thickness = 1.dp,
        color = AppTheme.colors.bg_violet_light(),
    )
}

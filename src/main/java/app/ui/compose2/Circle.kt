package app.ui.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ui.kit.input.AppTheme

/** A small dot filled with [color], such as a subway line's colour. */
@Composable
fun AppTheme.Circle(color: Color) {
    Spacer(Modifier.size(8.dp).clip(CircleShape).background(color))
}

package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** An empty box standing in for content that is still loading; the modifier gives its size and look. */
@Composable
fun PlaceholderBox(modifier: Modifier = Modifier) = Box(modifier)

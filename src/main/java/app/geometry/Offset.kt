package app.geometry

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect

// Clamps the point into the rect without requiring left <= right or top <= bottom
fun Offset.coerceInRect(rect: Rect) = Offset(
    if (x < rect.left) rect.left else if (x > rect.right) rect.right else x,
    if (y < rect.top) rect.top else if (y > rect.bottom) rect.bottom else y
)

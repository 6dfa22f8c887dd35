package app.wallet.grid

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color

/**
 * iconIdForCenter serves the full-width layout and iconIdForBottom the half-width one.
 */
internal data class WalletGridItem(
    @StringRes val titleId: Int,
    @DrawableRes val iconIdForBottom: Int,
    @DrawableRes val iconIdForCenter: Int,
    val backgroundColor: Color,
    val isBadgeShown: Boolean,
    val onClick: () -> Unit
)

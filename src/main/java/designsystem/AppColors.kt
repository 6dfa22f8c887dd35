package designsystem

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import ui.kit.input.AppTheme
import ui.kit.input.backgroundSecondary
import ui.kit.input.body
import ui.kit.input.textSecondary

/** The colour tokens the doctor profile's layouts name: the secondary background and the secondary text. */
object AppColors {
    object Background {
        object Secondary
    }

    object Content {
        object Secondary
    }
}

@Composable
fun AppColors.Background.Secondary.color(): Color = AppTheme.Colors.backgroundSecondary()

/** The same colour, where a plain colour value is passed on. */
@Composable
fun AppColors.Background.Secondary.plainColor(): Color = color()

@Composable
fun AppColors.Content.Secondary.textStyle(): TextStyle = AppTheme.Typography.body(AppTheme.Colors.textSecondary())

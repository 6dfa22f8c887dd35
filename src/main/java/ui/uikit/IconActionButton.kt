package ui.uikit

import androidx.annotation.DrawableRes
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/** A round button showing only the icon; a tap calls onClick. */
@Composable
fun IconActionButton(modifier: Modifier = Modifier, @DrawableRes icon: Int, onClick: () -> Unit) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(painter = painterResource(id = icon), contentDescription = null)
    }
}

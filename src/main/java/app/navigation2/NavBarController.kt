package app.navigation2

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import java.util.HashMap

interface NavBarController {
    /**
     * Binds to the activity's toolbar views; onScreenSelected receives a screen id and a nullable title,
     * and isScreenAvailable is queried per screen id.
     */
    fun attach(
        activity: FragmentActivity,
        divider: View,
        toolbar: Toolbar,
        supportActionBar: ActionBar?,
        toolbarTitle: TextView,
        onScreenSelected: (Long, Int?) -> Unit,
        isScreenAvailable: (Long) -> Boolean
    )

    val currentScreenId: Long

    var isBarVisible: Boolean

    fun selectScreen(screenId: Long)

    fun navigate(
        navItemId: Long,
        navItemMsgId: Int?,
        args: HashMap<String, Any>?,
        fromDeeplink: Boolean,
        nextNavigationFragmentTag: String?
    )
}

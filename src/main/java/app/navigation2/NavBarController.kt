package app.navigation2

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import java.util.HashMap

interface NavBarController {
    /**
     * Binds to the activity's toolbar views; updateBars receives a screen id and a nullable title,
     * and isAccessGranted is queried per screen id.
     */
    fun attach(
        activity: FragmentActivity,
        toolbarDivider: View,
        toolbar: Toolbar,
        actionBar: ActionBar?,
        toolbarTitle: TextView,
        updateBars: (Long, Int?) -> Unit,
        isAccessGranted: (Long) -> Boolean
    )

    val currentScreenId: Long

    var isBarVisible: Boolean

    fun selectScreen(screenId: Long)

    fun navigate(
        screenId: Long,
        title: Int?,
        data: HashMap<String, Any>?,
        isBottomNavigation: Boolean,
        source: String?
    )
}

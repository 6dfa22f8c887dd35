package screen.navigation

import androidx.fragment.app.Fragment

/**
 * Implemented by host activity
 * */
interface NavHostAware {

    /**
     * screenUnderNavHost stops its parent walk just below this fragment.
     */
    val navHost: Fragment
}

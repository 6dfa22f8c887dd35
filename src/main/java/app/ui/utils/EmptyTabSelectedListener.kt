/*
 * Implements every tab selection callback as a no-op; the class is open, so a subclass can
 * override only the callbacks it needs.
 */
package app.ui.utils

import com.google.android.material.tabs.TabLayout

open class EmptyTabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}

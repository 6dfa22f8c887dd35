package app.ui.utils

import com.google.android.material.tabs.TabLayout

/**
 * Every callback is a no-op, so subclasses override only the ones they need.
 */
open class EmptyTabSelectedListener : TabLayout.d_2 {
    override fun a(tab: TabLayout.g_2) {
    }

    override fun b(tab: TabLayout.g_2) {
    }

    override fun c(tab: TabLayout.g_2) {
    }
}

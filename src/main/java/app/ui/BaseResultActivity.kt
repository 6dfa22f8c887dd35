package app.ui

import android.os.Bundle
import androidx.annotation.LayoutRes
import app.res.ItemLayoutRes
import app.membership.MembershipStatusApplier as Theme

abstract class BaseResultActivity : KoinActivity() {
    /** Layout resource used for the activity content. Override to customize. */
    @LayoutRes
    open fun getLayoutResId(): Int = ItemLayoutRes.layout_fragment_container

    /** Fragment to be displayed. */
    abstract fun fragmentClassName(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is applied before setContentView so the inflated views use it.
        Theme.applyTo(this, config)
        setContentView(getLayoutResId())
        // The fragment is added only on first creation, because a recreated activity gets it back
        // from saved state.
        if (savedInstanceState == null)
            showFragment(fragmentClassName(), intent.extras)
    }

}

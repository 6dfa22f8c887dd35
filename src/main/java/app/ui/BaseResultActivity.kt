package app.ui

import android.os.Bundle
import androidx.annotation.LayoutRes
import app.res.ItemLayoutRes
import app.membership.MembershipStatusApplier as Theme

abstract class BaseResultActivity : KoinActivity() {
    /** Layout resource used for the activity content. Override to customize. */
    @LayoutRes
    open fun getLayoutResId(): Int = ItemLayoutRes.layout_fragment_container

    /**
     * Fragment to be displayed. Subclasses name it in one of these forms; each form reads the
     * next, so the one a subclass overrides answers for all (overriding none never ends).
     */
    open fun fragmentClassName(): String = fragmentClassName
    open val fragmentClassName: String get() = fragmentTag
    open val fragmentTag: String get() = getScreenKey()
    open fun getScreenKey(): String = fragmentClassName()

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

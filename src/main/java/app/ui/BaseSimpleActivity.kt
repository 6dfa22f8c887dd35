/*
 * Hosts one fragment under a toolbar. onCreate calls Theme.applyTo with config, sets the layout,
 * installs the toolbar as the action bar with a back-arrow up button, and on a first start shows
 * the fragment named by the name chain, passing the launching intent's extras. Pressing the up
 * button finishes the activity. Before the options menu is built, its toolbar items are
 * translated.
 */
package app.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import app.res.ItemLayoutRes
import app.res.ToolbarResourceIds
import app.membership.MembershipStatusApplier as Theme
import app.ui.common.DrawableRes
import app.viewfinder.activityView
import com.lokalise.sdk.LokaliseResources

abstract class BaseSimpleActivity : KoinActivity() {

    val toolbar: Toolbar by activityView<Toolbar>(ToolbarResourceIds.toolbar)
    private val toolbarDivider: View by activityView<View>(ToolbarResourceIds.toolbarDivider)
    /** Layout resource used for the activity content. Override to customize. */
    @LayoutRes
    open fun getLayoutResId(): Int = ItemLayoutRes.layout_fragment_container_with_toolbar
    /** Shows or hides the toolbar's up button. */
    fun setUpButtonVisible(visible: Boolean) { supportActionBar?.setDisplayHomeAsUpEnabled(visible) }
    fun setToolbarVisible(visible: Boolean) { toolbar.visibility = if (visible) View.VISIBLE else View.GONE }
    fun setDividerVisible(visible: Boolean) { toolbarDivider.visibility = if (visible) View.VISIBLE else View.GONE }
    /**
     * Fragment to be displayed. Subclasses name it in one of these forms; each form reads the
     * next, so the one a subclass overrides answers for all (overriding none never ends).
     */
    open fun fragmentClassName(): String = fragmentClassName
    open val fragmentClassName: String get() = fragmentTag
    open val fragmentTag: String get() = getScreenKey()
    open fun getScreenKey(): String = screenName
    open val screenName: String get() = fragmentName
    open val fragmentName: String get() = getClassName()
    open fun getClassName(): String = getScreenNameKey()
    open fun getScreenNameKey(): String = fragmentClassName()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Theme.applyTo(this, config)
        setContentView(getLayoutResId())
        // The toolbar is found by its id in the content view, so setContentView has to come first,
        // and any layout returned by an override of getLayoutResId must contain that toolbar id.
        setSupportActionBar(toolbar)
        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        this.supportActionBar?.setHomeAsUpIndicator(DrawableRes.ic_back)
        // A recreated activity gets its fragment back from saved state, so adding it again here
        // would stack a second copy.
        if (savedInstanceState == null)
            showFragment(fragmentClassName(), intent.extras)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The cast holds only while the activity's resources are LokaliseResources; otherwise it
        // throws ClassCastException.
        val resources = resources as LokaliseResources
        resources.translateToolbarMenuItems(findViewById(ToolbarResourceIds.toolbar))
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up button finishes this activity instead of navigating to a parent screen.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}

/*
 * Base for fragments that inflates layoutResId and shows errors, toasts and messages as snackbars
 * on its own view, falling back to the host. It also places child fragments in the shared
 * container. Progress is shown and hidden through the host BaseActivity. A hide that cannot reach
 * a live host is remembered in pendingDialogHiding, saved with the instance state and retried in
 * onActivityCreated. Extra top padding for the status bar and action bar is added in
 * onViewCreated, but only if setNeedsPadding(true) was called before. A title resource other than
 * -1 is set on the host in onActivityCreated.
 */
package app.intent

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import analytics.logEvent
import app.base.R
import app.extensions.getActionBarHeight
import app.extensions.getStatusBarHeight
import app.extensions.hasTranslucentStatus
import app.logging.Loggable
import app.logging.LoggerFactory
import app.navigation.ToolbarResourceIds
import app.res.ViewIds
import app.ui.ext.setPaddingTop
import app.ui.ext.setVisible

abstract class BaseFragment : Fragment(), Loggable by LoggerFactory.create(), MessageHost {

    companion object {}

    /**
     * -1 means no title is set on the host.
     */
    open val titleRes = -1

    open val titleResId get() = titleRes

    // Set when the host activity was unavailable to hide the progress dialog
    private var pendingDialogHiding = false

    /**
     * Read only in onViewCreated, so it must be set before the view is created.
     */
    private var needsPadding = false

    /**
     * True shows the host's dialog. False always uses hideProgressDialog, not the overridable
     * hideProgress.
     */
    open val progressListener: ToggleListener = object : ToggleListener {
        override fun onToggled(value: Boolean) {
            if (value) {
                showProgress()
            } else {
                hideProgressDialog()
            }
        }
    }

    open fun hideProgress() = hideProgressDialog()

    /**
     * When there is no host, or it is finishing, the hide is remembered and retried in
     * onActivityCreated. The flag also survives a saved state. The progress toggle hides through
     * this, also where a screen's view contract overrides hideProgress with its own meaning.
     */
    private fun hideProgressDialog() {
        val activity = hostActivity
        if (activity != null && !activity.isFinishing) {
            activity.hideProgress()
            pendingDialogHiding = false
        } else {
            pendingDialogHiding = true
        }
    }

    open fun isChildContainerDetached(): Boolean {
        val fragment = findChildFragmentById(ViewIds.container_fragments)
        return fragment == null || fragment.isDetached
    }

    open fun isChildContainerAttached() = !isChildContainerDetached()

    open fun usesExtraTopPadding() = activity?.hasTranslucentStatus() ?: false

    /**
     * Null when the fragment has no activity or its activity is not a BaseActivity, and every host
     * call is then skipped.
     */
    open val hostActivity: BaseActivity?
        get() = activity as? BaseActivity

    @SuppressLint("CommitTransaction")
    open fun placeFragment(fragmentTag: String, args: Bundle? = null): Fragment? {

        return addChildFragmentInContainer(fragmentTag, args, ViewIds.container_fragments)
    }

    /**
     * With no activity, or one that is finishing, this does nothing and returns null. Otherwise it
     * makes the container visible and replaces its content with a new instance of the class named
     * fragmentTag, which is also the tag. It uses fast fades and commits without a back stack
     * entry. Because commit is asynchronous, the returned fragment is created but not yet
     * attached.
     */
    fun addChildFragmentInContainer(
        fragmentTag: String,
        args: Bundle?,
        containerId: Int
    ): Fragment? {

        // A null activity counts as finishing.
        if (!(activity?.isFinishing ?: true)) {
            view?.findViewById<ViewGroup>(containerId)?.setVisible()

            val transaction = childFragmentManager.beginTransaction()

            view?.findViewById<View>(containerId)?.setVisible()

            val fragment = Fragment.instantiate(requireContext(), fragmentTag, args)

            transaction.setCustomAnimations(
                R.anim.fast_fade_in,
                R.anim.fast_fade_out,
                R.anim.fast_fade_out,
                R.anim.fast_fade_in
            )
                .replace(containerId, fragment, fragmentTag)
                .commit()

            return fragment
        }
        return null
    }

    /**
     * Each call adds to the current padding. With a 24 px status bar, a 56 px action bar and a
     * starting padding of 0, a translucent status gives 80 and any other status gives 56.
     */
    fun applyTopPadding() {
        if (usesExtraTopPadding()) {
            val statusBarHeight = activity?.getStatusBarHeight() ?: 0
            applyPaddingOffset(statusBarHeight)
        }
        val actionBarHeight = activity?.getActionBarHeight() ?: 0
        applyPaddingOffset(actionBarHeight)
    }

    /**
     * Does nothing before the view exists or after it is destroyed.
     */
    fun applyPaddingOffset(offset: Int) {
        view?.let {
            val paddingTop = it.paddingTop
            it.setPaddingTop(paddingTop + offset)
        }
    }

    /**
     * With a view, the bottom navigation's elevation is passed to SnackbarToaster as bottom
     * padding when the host has one, and null otherwise. Without a view, the host shows a toast
     * instead. The analytics event is logged in both cases, with the text "null" when no message
     * was given.
     */
    override fun showError(errorResId: Int, errorMessage: CharSequence?, error: Throwable?) {

        view?.let {
            val host = hostActivity
            val bottomNav = host?.findViewById<View>(ToolbarResourceIds.bottom_navigation)
            val bottomPadding = if (host != null && bottomNav != null) {
                bottomNav.elevation
            } else {
                null
            }
            SnackbarToaster(it, bottomPadding).showError(errorResId, errorMessage, error)
        } ?: run {
            hostActivity?.showError(errorResId, errorMessage, error)
        }
        logEvent("Error view", mapOf("error text" to errorMessage.toString()))

    }

    fun setNeedsPadding(value: Boolean) {
        needsPadding = value
    }

    /** Shows the fragment of class name [fragment] (also its tag) in the child fragments' container. */
    fun addChildFragment(fragment: String, args: Bundle? = null): Fragment? =
        addChildFragmentInContainer(fragment, args, ViewIds.container_fragments)

    fun findChildFragmentById(fragmentId: Int): Fragment? {
        return childFragmentManager.findFragmentById(fragmentId)
    }

    fun findChildFragmentByTag(fragmentTag: String): Fragment? {
        return childFragmentManager.findFragmentByTag(fragmentTag)
    }

    /** Subclasses give the layout under either name. */
    open val layoutId: Int = 0

    open val layoutResId: Int get() = layoutId

    open fun showProgress() {
        hostActivity?.showProgress()
    }

    /**
     * Makes the same choice between view and host as showError, but logs no analytics event.
     */
    override fun showToast(messageResId: Int, message: CharSequence?) {
        view?.let {
            val host = hostActivity
            val bottomNav = host?.findViewById<View>(ToolbarResourceIds.bottom_navigation)
            val bottomPadding = if (host != null && bottomNav != null) {
                bottomNav.elevation
            } else {
                null
            }
            SnackbarToaster(it, bottomPadding).showToast(messageResId, message)
        } ?: run {
            hostActivity?.showToast(messageResId, message)
        }
    }

    /**
     * A saved flag replaces the in-memory one, and a pending hide is then retried now that a host
     * may be available.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (titleResId != -1) {
            hostActivity?.setTitle(titleResId)
        }
        savedInstanceState?.let {
            pendingDialogHiding =
                it.getBoolean("pending_dialog_hiding_out_state", false)
        }

        if (pendingDialogHiding) {
            hideProgressDialog()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

    }

    /**
     * layoutResId must name a layout. The view is inflated without attaching, and the framework
     * adds it to the container.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(layoutResId, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return super.onOptionsItemSelected(item)
    }

    /**
     * Keeps a pending hide across recreation, so onActivityCreated can finish it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("pending_dialog_hiding_out_state", pendingDialogHiding)
    }

    /**
     * Runs when subclasses call super.onViewCreated, adding the padding to each newly created
     * view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (needsPadding) {
            applyTopPadding()
        }
    }

    /**
     * Unlike showError and showToast, nothing is shown when the fragment has no view, because
     * there is no host fallback here.
     */
    override fun showMessage(
        messageResId: Int,
        message: CharSequence?,
        error: Throwable?,
        actionLabel: Int,
        action: ((View) -> Unit)?
    ) {
        view?.let {
            val host = hostActivity
            val bottomNav = host?.findViewById<View>(ToolbarResourceIds.bottom_navigation)
            val bottomPadding = if (host != null && bottomNav != null) {
                bottomNav.elevation
            } else {
                null
            }
            SnackbarToaster(it, bottomPadding).showMessage(
                messageResId, message, error, actionLabel, action
            )
        }
    }
}

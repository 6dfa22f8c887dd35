package host

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import app.resources3.ToolbarResourceIds
import app.ui.BaseFragment
import app.ui.Reloadable
import flow.FlowNavigation
import me.ondoc.patient.R

/**
 * Hosts a step flow: each step id the flow shows is mapped to a child screen by createFragment and
 * to a title by getTitleResId; the child screens move the flow on through openNextStep.
 */
abstract class BaseHostFragment : BaseFragment() {

    override val layoutId: Int = R.layout.layout_fragment_container

    /** The step shown now, -1 before the first one. */
    var currentState = -1
        private set

    abstract fun createFragment(state: Int, args: HashMap<String, Any>): Fragment?

    open fun getTitleResId(state: Int): Int = titleResId

    /** Full-screen steps show no toolbar of the host; their input is submitted by the apply action (the step's reload). */
    open fun isFullScreenState(state: Int): Boolean = false

    /** Back does not return from such a step to the one before: it leaves the flow (a finish step's close does so). */
    open fun isStepWithoutBack(state: Int): Boolean = false

    /** The presenter whose flow delegate drives the steps (a ps0.FlowPresenter or a BaseHostPresenter). */
    abstract fun getFlowPresenter(): Any

    private val flowNavigation: FlowNavigation?
        get() = when (val flowPresenter = getFlowPresenter()) {
            is ps0.FlowPresenter -> flowPresenter.flowDelegate
            is BaseHostPresenter<*> -> flowPresenter.getFlowDelegate() as? FlowNavigation
            else -> null
        }

    open fun showStep(step: Int, args: HashMap<String, Any>, progress: Int) {
        val fragment = createFragment(step, args) ?: return
        currentState = step
        view?.findViewById<View>(ToolbarResourceIds.toolbar)?.visibility =
            if (isFullScreenState(step)) View.GONE else View.VISIBLE
        hostActivity?.setTitle(getTitleResId(step))
        childFragmentManager.beginTransaction()
            .replace(R.id.container_fragments, fragment)
            .commitAllowingStateLoss()
        activity?.invalidateOptionsMenu()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (isFullScreenState(currentState)) inflater.inflate(R.menu.apply, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.action_apply) return super.onOptionsItemSelected(item)
        (childFragmentManager.findFragmentById(R.id.container_fragments) as? Reloadable)?.reload()
        return true
    }

    open fun showFlowExit() = finishFlow()

    /** Adds args, when given, to the flow's arguments and moves to the next step. */
    fun openNextStep(args: HashMap<String, Any>?) {
        flowNavigation?.goNext(args)
    }

    /** Returns true when back was taken by the flow; a flow whose delegate moves no steps back is left. */
    fun handleBackPressed(): Boolean {
        if (currentState != -1 && isStepWithoutBack(currentState)) { finishFlow(); return true }
        val navigation = flowNavigation ?: run { finishHost(null); return true }
        navigation.goBack()
        return true
    }

    open fun finishFlow() = finishHost(null)

    /** Closes the host's activity, with result as its OK result when given. */
    fun finishHost(result: Intent?) {
        val activity = activity ?: return
        if (result != null) activity.setResult(android.app.Activity.RESULT_OK, result)
        activity.finish()
    }
}

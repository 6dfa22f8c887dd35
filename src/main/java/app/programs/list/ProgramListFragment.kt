/*
 * Shows a programs screen in two parts. At the top, a container holds the user's active program
 * or, when there is none, a promo card. Below it, a recycler list is fed by the presenter's list
 * delegate. Refreshing reloads the list through the base class and then the active program through
 * myProgramDelegate. A tap on a row or on the active card reaches onSelected and then the list
 * delegate's openProgram, while selectProgram opens the details activity and the promo card's
 * activate action starts the certificate activation flow.
 */
package app.programs.list

import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import auth.presenter.LogoutAware
import app.res.ElevationDimens
import app.bootstrap.sessionStore
import app.bootstrap.settingsStore
import me.ondoc.data.models.ProgramModel
import me.ondoc.data.wrappers.ProgramModelWrapper
import me.ondoc.patient.ui.screens.selrotix.program.activate.ActivateFlowActivity
import me.ondoc.patient.ui.screens.selrotix.program.details.ProgramDetailsActivity
import app.mvp.Loadable
import app.program.ProgramSelectView
import app.program.ProgramView
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.program.ui.ActivateProgramCallbacks
import app.program.ui.PromoProgramViewHolder
import strings.StringRes
import app.ui.RecyclerListFragment
import app.ui.ext.setGone
import app.ui.ext.setPaddingBottom
import app.ui.ext.setPaddingTop
import app.ui.ext.setVisible
import app.viewfinder.fragmentView

class ProgramListFragment : RecyclerListFragment<ProgramModelWrapper, Long, ProgramListAdapter>(), ProgramSelectView, ProgramView, LogoutAware, ProgramIdCallbacks, ActivateProgramCallbacks {

    override lateinit var presenter: ProgramListPresenter

    val myProgramProgress: ProgressBar by fragmentView(ResourceIds.fpl_progress_my_program)
    val myProgramContainer: RelativeLayout by fragmentView(ResourceIds.fpl_container_my_program)

    override val layoutResId: Int
        get() = LayoutIds.partial_empty_program_list

    override val dataSource: Loadable<ProgramModelWrapper, *>
        get() = presenter.listDelegate

    override val layoutId: Int
        get() = LayoutIds.fragment_program_list

    override val titleRes: Int = StringRes.programs

    override fun setupRecyclerView() {
        super.setupRecyclerView()

        // The same bordered-button padding is applied at both the top and the bottom of the list.
        recyclerView?.setPaddingBottom(resources.getDimensionPixelSize(ElevationDimens.padding_button_bordered))
        recyclerView?.setPaddingTop(resources.getDimensionPixelSize(ElevationDimens.padding_button_bordered))

        recyclerView?.isNestedScrollingEnabled = false
    }

    override fun selectProgram(id: Long) {
        ProgramDetailsActivity.start(requireActivity(), id)
    }

    override fun showNoProgram() {
        // Both showNoProgram and showActiveProgram clear the container first, so it holds one card
        // at a time, and both end with showContent to swap the progress bar for the card.
        myProgramContainer.removeAllViews()

        val holder = PromoProgramViewHolder.create(requireActivity().layoutInflater, myProgramContainer)

        // The fragment acts as ActivateProgramCallbacks, so the card's activate action lands in
        // onActivateClick.
        holder.bind(this)
        // The tag keeps the holder reachable from its view after the local reference goes away.
        holder.itemView.tag = holder
        myProgramContainer.addView(holder.itemView)

        showContent()
    }

    override fun createAdapter(): ProgramListAdapter {
        return ProgramListAdapter(requireContext(), this)
    }

    override fun initPresenter() {
        presenter = ProgramListPresenter(settingsStore, sessionStore)
    }

    fun onProgramSelected(id: Long) {
        presenter.listDelegate.openProgram(id)
    }

    fun showContent() {
        myProgramProgress.setGone()
        myProgramContainer.setVisible()
    }

    override fun showActiveProgram(program: ProgramModel) {
        myProgramContainer.removeAllViews()

        val holder = ProgramViewHolder.create(requireActivity().layoutInflater, myProgramContainer)

        // Passing the fragment as callbacks routes a tap on this card to onSelected, just like a
        // list row.
        holder.bind(program, this)
        holder.itemView.tag = holder
        myProgramContainer.addView(holder.itemView)

        showContent()
    }

    override fun setItems(items: List<ProgramModelWrapper>) {
        super.setItems(items)

        // The layout animation runs only while isFirstStart is set, not on every setItems call.
        if (isFirstStart) recyclerView?.scheduleLayoutAnimation()
    }

    override fun onRefresh() {
        super.onRefresh()

        // The list and the active program load separately, so either part can finish first.
        presenter.myProgramDelegate.loadProgram()
    }

    override fun onActivateClick() {
        ActivateFlowActivity.startCertificate(requireActivity())
    }

    override fun createItemDecorations(): List<RecyclerView.ItemDecoration> {
        return emptyList()
    }

    /**
     * Receives ids from both list rows and the active program card.
     */
    override fun onSelected(model: Long) {
        onProgramSelected(model)
    }
}

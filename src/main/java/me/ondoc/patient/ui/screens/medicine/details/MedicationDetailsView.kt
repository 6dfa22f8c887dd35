/*
 * Compound view that shows a medicine's intake history as tabs over a ViewPager. Callers must call
 * init first, which creates the MedicationPagerAdapter and wires the tabs. Each setState call then
 * swaps the adapter's states. Until init runs, the lateinit adapter makes setState throw. The view
 * also serves as the adapter's MedicationPagerCallbacks.
 */
package me.ondoc.patient.ui.screens.medicine.details

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.ui.RecyclerListFragment
import app.viewfinder.bindView
import com.google.android.material.tabs.TabLayout
import app.ui.ext.setElevationRes
import app.ui.ext.setVisible
import app.extensions.getLayoutInflater
import me.ondoc.patient.data.models.MedicationIntakeState
import app.medical.delegate.MedicationPagerAdapter
import app.medical.delegate.MedicationPagerCallbacks
import app.res.ElevationDimens
import app.res.ViewIds
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.ui.utils.EmptyTabSelectedListener

class MedicationDetailsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
        MedicationPagerCallbacks {

    private val tabContainer: RelativeLayout by bindView(ResourceIds.tab_container)
    private val tabLayout: TabLayout by bindView(ViewIds.tab_layout)
    private val viewPager: ViewPager by bindView(ResourceIds.view_pager)
    lateinit var adapter: MedicationPagerAdapter

    init {
        initView()
    }


    override fun onError(error: Throwable?) {

    }

    private fun setupTabs() {

        // autoRefresh is false, so the tabs are rebuilt by the explicit setupWithViewPager call in
        // setState, not by adapter changes.
        tabLayout.setupWithViewPager(viewPager, false)
        tabLayout.clearOnTabSelectedListeners()
        tabLayout.addOnTabSelectedListener(object : EmptyTabSelectedListener() {

            override fun onTabReselected(tab: TabLayout.Tab) {
                val adapter = adapter
                val index = tab.position
                val fragment = adapter.getFragment(index)
                // Reselecting a tab scrolls its page to the top, but only when that page is a
                // RecyclerListFragment.
                if (fragment is RecyclerListFragment<*, *, *>) {
                    fragment.scrollToTop()
                }
            }
        })
    }

    fun init(medicineId: Long, fragmentManager: FragmentManager) {
        setupAdapter(medicineId, fragmentManager)
        setupTabs()
    }

    private fun setupAdapter(medicineId: Long, fragmentManager: FragmentManager) {

        adapter = MedicationPagerAdapter(fragmentManager, medicineId, this, resources)
        // One page on each side of the current page stays alive, so a neighbouring page keeps its
        // state.
        viewPager.offscreenPageLimit = 1
        viewPager.setAdapter(adapter)
    }

    private fun initView() {
        context.getLayoutInflater().inflate(layoutResId, this, true)
        tabLayout.setElevationRes(ElevationDimens.elevation_action_bar)
    }

    private val layoutResId: Int
        get() = LayoutIds.layout_medication_details

    fun setState(states: List<MedicationIntakeState>) {
        // Equal lists only refresh the visible page, so the tabs and the selected page stay as
        // they are.
        if (states == adapter.states) {
            adapter.refreshCurrentPage()
            return
        }
        // A single planned intake is shown without tabs
        val planned = states.size == 1 && states[0] === MedicationIntakeState.PLANNED
        tabContainer.setVisible(!states.isEmpty() && !planned)
        if (!planned) {
            // Posted so the selection applies after the new states reach the adapter; it jumps to
            // page index 1 without animation.
            viewPager.post { viewPager.setCurrentItem(1, false) }
        }
        adapter.states = (states)
        // Rebuilds the tab titles from the adapter's new pages.
        tabLayout.setupWithViewPager(viewPager)
    }


}

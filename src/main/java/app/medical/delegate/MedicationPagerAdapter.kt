/*
 * Feeds a medication ViewPager with one page per intake state (previous, today or planned), each
 * page a fragment built for the same medicine id. Assigning states triggers notifyDataSetChanged
 * only when the page count changes, and always refreshes the first page. Fragment creation errors
 * are reported through weakly held callbacks instead of crashing, and a blank TextFragment takes
 * the failed page's place. When the primary page changes, its view is handed to a
 * MedicationViewPager container.
 */
package app.medical.delegate

import android.content.res.Resources
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter

import java.lang.ref.WeakReference

import app.core2.Destroyable2 as Destroyable
import app.widgets.SparseFragmentPagerAdapter
import app.intent.TextFragment
import me.ondoc.patient.data.models.MedicationIntakeState
import me.ondoc.patient.ui.screens.medicine.details.MedicationViewPager

class MedicationPagerAdapter(
        fragmentManager: FragmentManager,
        private val medicineId: Long,
        callbacks: MedicationPagerCallbacks,
        private val resources: Resources
): SparseFragmentPagerAdapter(fragmentManager), Destroyable {

    /**
     * Weak so that the adapter does not keep the callback owner alive. destroy clears it, after
     * which errors are no longer reported.
     */
    private val callbacksRef = WeakReference(callbacks)

    var states: List<MedicationIntakeState> = emptyList()
        set(newValue) {
            // Compares sizes only. Going from 2 states to 3 calls notifyDataSetChanged, while
            // [TODAY, PLANNED] to [PREVIOUS, TODAY] keeps the same count and does not.
            val invalidateViews = states.size != newValue.size
            field = newValue
            if (invalidateViews) {
                notifyDataSetChanged()
            }

            refreshCurrentPage()
        }

    override val size: Int
        get() = states.size

    /**
     * Any Throwable here, including an index outside states, is passed to onError if the callbacks
     * are still reachable, and an empty TextFragment is returned instead.
     */
    override fun getItem(position: Int): Fragment {
        return try {
            when (states[position]) {
                MedicationIntakeState.PREVIOUS -> PreviousMedicationFragment.newInstance(medicineId)
                MedicationIntakeState.TODAY -> MedicineNotificationFragment.newInstance(medicineId)
                MedicationIntakeState.PLANNED -> {
                    // True only when the whole list is exactly [PLANNED]; [TODAY, PLANNED] gives
                    // false.
                    val isSingleForTheDay = states.size == 1 && states[0] == MedicationIntakeState.PLANNED
                    PlannedMedicationFragment.newInstance(medicineId, isSingleForTheDay)
                }
            }
        } catch (t: Throwable) {
            callbacksRef.get()?.onError(t)
            TextFragment()
        }
    }

    override fun destroy() {
        callbacksRef.clear()
    }

    /**
     * Planned pages always report POSITION_NONE, so the pager discards and rebuilds them after
     * each data change. Other pages report their index in the fragments collection.
     */
    override fun getItemPosition(obj: Any): Int {
        return if (obj is PlannedMedicationFragment) {
            PagerAdapter.POSITION_NONE
        } else fragments.indexOfValue(obj as Fragment)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return resources.getString(states[position].stateLabel)
    }

    /**
     * -1 means that no primary page has been passed to the container yet.
     */
    private var currentPosition = -1

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)
        // If the fragment's view is still null, currentPosition is left unchanged, so a later call
        // for the same position tries again.
        if (position != currentPosition && container is MedicationViewPager) {
            val view = (obj as Fragment).view
            if (view != null) {
                currentPosition = position
                container.setCurrentView(view)
            }
        }
    }

    fun refreshCurrentPage() {
        // Looks only at the fragment held for position 0, and reloads it only when that fragment
        // is a PreviousMedicationFragment.
        val currentFragment = getFragment(0)
        (currentFragment as? PreviousMedicationFragment)?.requestPreviousMedications()
    }
}

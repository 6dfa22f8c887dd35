/*
 * Shows the archive of completed medicine prescriptions as a searchable list, with the presenter's
 * completed-prescriptions delegate as both the data source and the target of user actions. The
 * presenter is built in initPresenter and held in a lateinit field, so it must exist before the
 * list asks for dataSource or any callback fires. Row taps go to the delegate, which answers
 * through openMedicine. The details screen starts with request code 8888, and an update result
 * from it reloads the list and is passed on as this screen's own result. Search text reaches the
 * delegate debounced while typing, and at once on the keyboard search action.
 */
package medicine.completed

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.R
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import app.bootstrap.DependencyAccess
import app.extensions.getColor
import app.extensions.setResultCode
import app.extensions.tintDrawable
import app.intent.getUpdateCode
import app.res.ColorIds
import app.res.DrawableIds
import app.resources2.LayoutIds
import app.resources2.MenuIds
import app.resources2.ResourceIds
import app.ui.RecyclerListFragment
import app.ui.ext.bindToContext
import app.ui.ext.getTrimmedText
import app.ui.ext.setGone
import app.ui.util2.bindDebouncedTextWatcher
import app.user.UserIdSource
import app.mvp.Loadable
import analytics.Analytics
import me.ondoc.patient.data.models.MedicationStatus
import me.ondoc.patient.data.models.vm.MedicinePrescriptionListViewModel
import me.ondoc.patient.ui.screens.medicine.details.MedicineDetailsActivity
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import prescription.PrescriptionListView
import auth.presenter.LogoutAware
import common.StringRes
import app.ui.common.ThemeProvider

class CompletedPrescriptionsFragment : RecyclerListFragment<MedicinePrescriptionListViewModel, MedicinePrescriptionListViewModel, PrescriptionListAdapter>(),
    PrescriptionListView, LogoutAware, PrescriptionsView {

    companion object{

    }

    /**
     * Created in initPresenter; reading it earlier throws because it is lateinit.
     */
    override lateinit var presenter: CompletedPrescriptionsPresenter

    private val userIdProvider: UserIdSource by inject()

    /**
     * The layout carries the empty-state views that onViewCreated fills in: text1, icon and
     * button1.
     */
    override val layoutResId: Int get() {
        return LayoutIds.empty_medicine_view
    }

    override val dataSource: Loadable<MedicinePrescriptionListViewModel, *>
        get() = presenter.completedPrescriptionsDelegate

    override val titleResId: Int
        get() = StringRes.title_screen_medicine_reception_completed

    override fun createAdapter(): PrescriptionListAdapter {
        return PrescriptionListAdapter(userIdProvider , requireContext(), this)
    }

    override fun initPresenter() {
        presenter = CompletedPrescriptionsPresenter(DependencyAccess.getSettingsStore(), DependencyAccess.getSessionStore())
    }

    /**
     * Only the row's id and medical record id reach the delegate; the model itself is not passed
     * on.
     */
    override fun onSelected(model: MedicinePrescriptionListViewModel) {
        presenter.completedPrescriptionsDelegate.onMedicineClicked(model.id, model.medRecordId)
    }

    override fun onMedicationStatusChanged(model: MedicinePrescriptionListViewModel, medicationTimeId: Long, medicationStatus: MedicationStatus) {

    }

    override fun onPrescriptionRemoved(model: MedicinePrescriptionListViewModel) {
    }

    /**
     * 8888 must match the request code checked in onActivityResult, or the reload after the
     * details screen is skipped.
     */
    override fun openMedicine(medicineId: Long, medRecordId: Long) {
        MedicineDetailsActivity.startForResult(requireActivity(), this, medicineId, medRecordId, 8888)
    }

    /**
     * Results with other request codes go to the base class, and an 8888 result that is not the
     * update code is dropped without a reload. On update, the list reloads with false passed to
     * loadData, and the update code is set as this screen's result so the caller can refresh as
     * well.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 8888) {
            if (resultCode == getUpdateCode()) {
                presenter.completedPrescriptionsDelegate.loadData(false)
                setResultCode(getUpdateCode())
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Handles the keyboard search key so a query is sent at once, skipping the debounce. Returning
     * true consumes the action; any other action is left to the default handling.
     */
    private val editorActionListener = TextView.OnEditorActionListener { v, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchView?.bindToContext()
            presenter.completedPrescriptionsDelegate.onQueryChanged(v.getTrimmedText())
            return@OnEditorActionListener  true
        }
        return@OnEditorActionListener false
    }

    /**
     * Set in onCreateOptionsMenu so the editor listener can reach the search view; it stays null
     * until the menu is created.
     */
    private var searchView: SearchView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the search item never appears.
        setHasOptionsMenu(true)
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(MenuIds.search_text, menu)

        val item = menu.findItem(ResourceIds.action_search)

        // If the inflated menu has no search item, no search is wired up.
        item?.let { menuItem ->
            val searchView = menuItem.actionView as SearchView
            this.searchView = searchView

            searchView?.run {
                queryHint = getString(StringRes.search)
                val deleteQueryIcon: ImageView? = findViewById(R.id.search_close_btn)
                deleteQueryIcon?.tintDrawable(getKoin().get<ThemeProvider>().accentColorResId)

                val searchEditFrame: EditText = findViewById(R.id.search_src_text)
                searchEditFrame.setTextColor(getColor(ColorIds.black))

                // Typed text is sent trimmed after a 500 ms pause. The last lambda admits text
                // whose trimmed form is empty or at least two characters long, so "a" is held
                // back, "" clears the search and "ab" runs a query.
                searchEditFrame.bindDebouncedTextWatcher(viewLifecycleOwner.lifecycleScope, { txt ->
                    presenter.completedPrescriptionsDelegate.onQueryChanged(txt.trim())
                }, 500L, 1, {
                    it.trim().let { str -> str.isEmpty() || str.length >= 2 }
                })
                searchEditFrame.setOnEditorActionListener(editorActionListener)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fills the shared empty-state layout with the archive's text and icon and hides its
        // button.
        view.findViewById<TextView>(android.R.id.text1).setText(StringRes.empty_medicine_archive)
        view.findViewById<ImageView>(android.R.id.icon).setImageResource(DrawableIds.ph_empty_medicaments)
        view.findViewById<View>(android.R.id.button1).setGone()

        // Logged on each view creation, so coming back to a recreated view logs the event again.
        Analytics.logEvent("Archive screen view", mapOf(
            "source" to "Лекарства"
        ))
    }

}

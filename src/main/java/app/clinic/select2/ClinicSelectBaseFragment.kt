/*
 * The shared base for the clinic-selection dialogs. It binds the title, cancel button and list,
 * shows clinics through a ClinicListAdapter, and passes the doctor id from the arguments to the
 * subclass's presenterContract. Subclasses provide the presenter and handle a picked row through
 * ClinicCallbacks.onSelected.
 */
package app.clinic.select2

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat3.ClinicListView
import app.extensions.finishActivity
import app.extensions.resultCanceled
import app.extensions.setResultCode
import app.resources2.LayoutIds
import app.strings.StringRes
import app.ui.PresenterViewFragment
import app.viewfinder.fragmentView
import app.widgets.InsetDividerDecoration
import clinics.list.ClinicCallbacks
import me.ondoc.data.models.ClinicModel

abstract class ClinicSelectBaseFragment : PresenterViewFragment(),
        ClinicListView,
        ClinicCallbacks {

    override val layoutResId: Int
        get() = LayoutIds.fragment_dialog_select_clinic

    private val titleLabel by fragmentView<TextView>(android.R.id.title)

    val cancelButton by fragmentView<Button>(android.R.id.button1)

    private val recyclerView by fragmentView<RecyclerView>(android.R.id.list)

    abstract val presenterContract: ClinicSelectContract<*>

    fun setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.addItemDecoration(InsetDividerDecoration(requireActivity()))
    }

    override fun showClinics(clinics: List<ClinicModel>, userCityId: Long) {
        // A new adapter is built on every call, so the whole list is replaced and userCityId is
        // fixed for that adapter. This fragment receives the row callbacks.
        recyclerView.adapter = ClinicListAdapter(requireContext(), userCityId, this).apply {
            replaceItems(clinics)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate, and subclasses return a lateinit presenter here, so that
        // presenter must be set by then. A missing bundle or key gives -1.
        presenterContract.ixbeDexDelegate.setDoctorId(arguments?.getLong("extra::doctor_id", -1) ?: -1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        titleLabel.setText(StringRes.select_company)
        setupRecyclerView()
        cancelButton.setOnClickListener {
            // Cancelling returns a canceled result to the host activity and then closes it.
            setResultCode(resultCanceled())
            finishActivity()
        }
        // All views are wired before the superclass handles onViewCreated.
        super.onViewCreated(view, savedInstanceState)
    }
}

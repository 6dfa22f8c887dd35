/*
 * Shows a bottom sheet listing the medical record types from the app's JSON config and hands the
 * tapped type back to its host. Rows are built by MedRecordTypeAdapter with this sheet as the
 * callbacks. A tap reaches onSelected, which closes the sheet and passes the type to the parent
 * fragment or activity that implements DetailsBinding.
 */
package app.medrecord

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources2.LayoutIds
import app.bootstrap.AppInjector
import app.res.StyleIds
import app.viewfinder.fragmentView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import me.ondoc.data.models.MedRecordType

class MedRecordTypeBottomSheet : BottomSheetDialogFragment(), MedRecordTypeCallbacks {

    private val recyclerView: RecyclerView by fragmentView(android.R.id.list)

    override fun getTheme(): Int = StyleIds.RoundedBottomSheetDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(LayoutIds.fragment_botton_sheet_recycler, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each config entry is converted with toMedRecordType, and the items keep the config's
        // order.
        val list = AppInjector.jsonConfig.medicalCardTypesWithAddition.map { it.toMedRecordType() }

        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = MedRecordTypeAdapter(requireContext(), this).apply {
            replaceItems(list)
        }
    }

    override fun onSelected(model: MedRecordType) {
        dismiss()

        // The parent fragment takes precedence over the activity. If the chosen host does not
        // implement DetailsBinding, the selection is dropped without any error.
        val binding = (parentFragment ?: activity) as? DetailsBinding

        binding?.onRecordTypeSelected(model)
    }
}

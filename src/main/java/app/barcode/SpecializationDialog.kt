/*
 * Bottom-sheet dialog that lists specialization names and returns the chosen specialization model.
 * newInstance stores the models as a parcelable list in the arguments. onViewCreated maps them to
 * names for the adapter. A tap reports the row position, which indexes back into the same model
 * list before notifying a SpecializationListener and dismissing. The name list and the model list
 * must keep the same order for that position lookup to work.
 */
package app.barcode

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.strings.StringRes
import app.viewfinder.fragmentView
import app.widgets.BaseListAdapter2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import me.ondoc.data.models.local.LocalMiniSpecializationDoctorOnlineModel

class SpecializationDialog : BottomSheetDialogFragment() {

    private val recyclerView by fragmentView<RecyclerView>(ResourceIds.dst_recycler)
    private val titleView by fragmentView<TextView>(ResourceIds.dst_title)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.dialog_specialization_type, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleView.setText(StringRes.select_doctor_specialization)
        // Missing arguments or a missing key produce an empty list, so the dialog opens with no
        // rows instead of failing.
        val specializations = arguments?.getParcelableArrayList<LocalMiniSpecializationDoctorOnlineModel>(argKey) ?: emptyList()
        // map keeps the order, so name i always belongs to specializations[i].
        val specializationsNames = specializations.map { it.name }
        // Example: with models for "Cardiology" and "Neurology", tapping the second row gives
        // index 1, which selects specializations[1]. The parent fragment is checked before the
        // activity, and the dialog is dismissed whether or not a listener was found.
        val onItemSelected: (Int) -> Unit = { index: Int ->
            val specialization = specializations[index]
            val listener = parentFragment ?: activity
            if (listener is SpecializationListener) {
                listener.onSpecializationSelected(specialization)
            }
            dismiss()
        }
        // The adapter holds only the name strings, and the models stay in this closure.
        recyclerView.adapter = SpecializationAdapter(requireContext(), onItemSelected).apply { items = specializationsNames }
        recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
    }

    companion object {

        private const val argKey = "SPECIALIZATION"

        /**
         * The models are stored in the fragment's arguments bundle, so they must be Parcelable and
         * are still there when the fragment is recreated.
         */
        fun newInstance(specializations: ArrayList<LocalMiniSpecializationDoctorOnlineModel>): SpecializationDialog {
            return SpecializationDialog().also {
                it.arguments = Bundle().apply {
                    putParcelableArrayList(argKey, specializations)
                }
            }
        }
    }

    class SpecializationAdapter(
            context: Context,
            val onItemSelected: ((Int) -> Unit)?
    ) : BaseListAdapter2<String>(context) {

        /**
         * Ids are the hash of the name string, so two specializations with the same name get the
         * same id.
         */
        override val itemIdProvider: (String) -> Long = {
            it.hashCode().toLong()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return SpecializationViewHolder(inflater.inflate(LayoutIds.item_specialization_type_dialog, parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as SpecializationViewHolder).bind(getItem(position), onItemSelected)
        }

        class SpecializationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            fun bind(specialization: String, listener: ((Int) -> Unit)?) {
                itemView.findViewById<TextView>(ResourceIds.istd_tv_specialization).text = specialization
                // The position is read when the click happens, not when the row is bound, so it
                // reflects where the row currently sits in the adapter.
                itemView.setOnClickListener { listener?.invoke(adapterPosition) }
            }
        }
    }
}

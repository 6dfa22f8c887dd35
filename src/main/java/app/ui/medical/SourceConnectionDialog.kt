/*
 * Bottom sheet with a "new" and an "existing" button for one MedRecordType, which it reads from
 * its arguments. A click reports the type to the SourceConnectionListener host through
 * onNewRecordSelected or onExistingRecordSelected and then dismisses the sheet. newInstance stores
 * the type under the same key that the type property reads.
 */
package app.ui.medical

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import app.extensions.serializableArgument
import app.res.StyleIds
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import me.ondoc.data.models.MedRecordType

class SourceConnectionDialog : BottomSheetDialogFragment() {
    // Kept in the arguments, so a dialog that the framework recreates still knows its record type.
    private val type: MedRecordType by serializableArgument("extra::med_record_type")

    // Listener is the parent fragment, or the activity when there is none
    private val presenter = lazy {
        (parentFragment ?: activity) as? SourceConnectionListener
    }

    override fun getTheme(): Int = StyleIds.RoundedBottomSheetDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_source_connection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val btnNew = view.findViewById<TextView>(ResourceIds.fsc_btn_new)
        btnNew.setOnClickListener(::onNewClicked)

        val btnExisting = view.findViewById<TextView>(ResourceIds.fsc_btn_existing)
        btnExisting.setOnClickListener(::onExistingClicked)
    }

    fun onNewClicked(view: View) {
        presenter.value?.onNewRecordSelected(type)
        dismiss()
    }

    fun onExistingClicked(view: View) {
        presenter.value?.onExistingRecordSelected(type)
        dismiss()
    }

    companion object {
        /**
         * When called with no argument, the type defaults to TREATMENT_PLAN.
         */
        fun newInstance(type: MedRecordType = MedRecordType.TREATMENT_PLAN) = SourceConnectionDialog().apply {
            arguments = bundleOf("extra::med_record_type" to type)
        }
    }
}

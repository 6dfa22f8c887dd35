/*
 * Shows a bottom-sheet dialog for one digital signature. It looks up the DigitalSignatureModel for
 * the id kept in the arguments and shows the signature file's name. Taps are reported through
 * DigitalSignatureCallbacks: the validate button sends the signature id and the link sends the
 * file id. newInstance sets the arguments and the callbacks, and onAttach builds the callbacks
 * again from the parent fragment when they are missing.
 */
package app.medrecord.allergy

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import app.common.StringRes
import app.ui.common.ThemeProvider
import app.extensions.longArgument
import app.koin2.getKoinScope
import app.res.StyleIds
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.realm.f1_2
import me.ondoc.data.models.DigitalSignatureModel
import me.ondoc.data.models.getFileName

class DigitalSignatureBottomSheet : BottomSheetDialogFragment() {

    /**
     * Read from arguments under the key written in newInstance; it is -1L when the argument is
     * absent.
     */
    private val signatureId: Long by longArgument(
        key = "extra::very_important_data",
        default = -1L
    )

    /**
     * Assigned in newInstance and not stored in arguments. A sheet that the system creates again
     * (after a rotation or a process restore) takes them from its parent details screen in onAttach.
     */
    private lateinit var callbacks: DigitalSignatureCallbacks

    private lateinit var linkView: TextView

    private lateinit var validateButton: Button

    override fun getTheme() = StyleIds.RoundedBottomSheetDialog

    /**
     * Builds fallback callbacks only when newInstance hasn't set them. requireParentFragment
     * throws IllegalStateException without a parent fragment, and the cast throws
     * ClassCastException when the parent is not a MedRecordDetailsFragment.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!::callbacks.isInitialized) {
            val parent = requireParentFragment() as MedRecordDetailsFragment
            callbacks = object : DigitalSignatureCallbacks {
                override fun onDigitalSignatureSelected(digitalSignatureId: Long) = parent.openDigitalSignature(digitalSignatureId)
                override fun onDocumentSelected(documentId: Long) = parent.openDocument(documentId)
            }
        }
    }

    /**
     * linkView and validateButton are assigned here from the view given to the dialog.
     * onViewCreated relies on this, which works because a DialogFragment builds its dialog before
     * onCreateView and onViewCreated run.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(context).inflate(
            LayoutIds.fragment_digital_signature,
            null,
            false
        )

        linkView = view.findViewById(ResourceIds.fds_link)
        validateButton = view.findViewById(ResourceIds.fds_validate_btn)

        // The dialog theme comes from the ThemeProvider in the Koin scope, not from getTheme.
        val dialog = AlertDialog.Builder(
            requireContext(),
            getKoinScope().get<ThemeProvider>().themeResId
        )
            .setView(view)
            .setNegativeButton(StringRes.discard) { _, _ ->
                dismiss()
            }
            .create()

        return dialog
    }

    /**
     * Returns a separate inflation of the same layout; the listeners set in onViewCreated go on
     * the fields assigned in onCreateDialog.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            LayoutIds.fragment_digital_signature,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The model can be null, for example with the -1L default id. The link text is then null
        // and link taps do nothing.
        val model = DigitalSignatureModel.findById(f1_2.a(), signatureId)

        linkView.text = model?.file
            ?.getFileName()

        // Sends signatureId whether or not a model was found.
        validateButton.setOnClickListener {
            callbacks.onDigitalSignatureSelected(signatureId)
        }

        linkView.setOnClickListener {
            // Only forwards a tap when the model, its file and the file id are all non-null.
            model?.file?.id?.let { fileId ->
                callbacks.onDocumentSelected(fileId)
            }
        }
    }

    companion object {
        /**
         * The argument key must match the one read by signatureId; otherwise the sheet falls back
         * to -1L.
         */
        fun newInstance(
            signatureId: Long,
            callbacks: DigitalSignatureCallbacks
        ): DigitalSignatureBottomSheet {
            return DigitalSignatureBottomSheet()
                .apply {
                    this.callbacks = callbacks
                    this.arguments = bundleOf(
                        "extra::very_important_data" to signatureId
                    )
                }
        }
    }
}

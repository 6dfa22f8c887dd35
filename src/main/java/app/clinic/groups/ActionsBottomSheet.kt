/*
 * Bottom sheet with edit and delete actions. Edit runs the supplied callback and closes the sheet.
 * Delete opens a confirmation dialog and closes the sheet, and only the dialog's positive button
 * runs the delete callback.
 */
package app.clinic.groups

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.ui.base.BaseBindingBottomSheet as BindingBottomSheet
import app.uikit.StringRes
import app.ui.common.ThemeProvider
import app.issues.binding.ActionsSheetBinding as BottomSheetActionsBinding
import org.koin.android.ext.android.get

class ActionsBottomSheet(
    private val onEdit: () -> Unit,
    private val onDeleteConfirmed: () -> Unit,
) : BindingBottomSheet<BottomSheetActionsBinding>(
    { BottomSheetActionsBinding.inflate(it) },
    BottomSheetActionsBinding::bind,
) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    private fun setupListeners() {
        binding.apply {
            actionEdit.setOnClickListener(::onEditClicked)
            actionDelete.setOnClickListener(::onDeleteClicked)
        }
    }

    private fun onEditClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        onEdit()
        dismiss()
    }

    private fun onDeleteClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // The dialog is built before dismiss, while the sheet still has the context that
        // requireContext needs.
        showDeleteDialog()
        dismiss()
    }

    fun showDeleteDialog() {
        // The dialog theme comes from the ThemeProvider that Koin resolves.
        AlertDialog.Builder(requireContext(), get<ThemeProvider>().dialogTheme())
            .setTitle(StringRes.delete_message_title)
            .setMessage(StringRes.delete_message_desc)
            .setPositiveButton(StringRes.delete) { _, _ -> confirmDelete() }
            .setNegativeButton(StringRes.cancel) { _, _ -> cancelDelete() }
            .create()
            .show()
    }

    // Confirming closes the sheet before the delete callback runs, and cancelling only closes it.
    private fun confirmDelete() {
        dismiss()
        onDeleteConfirmed()
    }

    private fun cancelDelete() {
        dismiss()
    }
}

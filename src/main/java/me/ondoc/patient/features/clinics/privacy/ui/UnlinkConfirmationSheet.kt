/*
 * Asks the user how to unlink a clinic through two buttons: disable only, or disable and delete.
 * Each button closes the sheet and then calls its own callback with the UnlinkType. The type is
 * read from the fragment arguments, and the callbacks are held as constructor properties.
 */
package me.ondoc.patient.features.clinics.privacy.ui

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.ui.base.BaseBindingBottomSheet as BaseBottomSheet
import clinic.groups.UnlinkType
import me.ondoc.patient.features.clinics.privacy.databinding.BottomSheetClinicDisconnectionBinding

class UnlinkConfirmationSheet internal constructor(
    private val onDisableOnlyConfirmed: (unlinkType: UnlinkType) -> Unit,
    private val onDisableAndDeleteConfirmed: (unlinkType: UnlinkType) -> Unit,
) : BaseBottomSheet<BottomSheetClinicDisconnectionBinding>(
    vbFactory = { BottomSheetClinicDisconnectionBinding.inflate(it) },
    bind = BottomSheetClinicDisconnectionBinding::bind
) {

    companion object {

        /**
         * Puts the unlink type into the arguments and stores both callbacks on the new instance.
         */
        fun newInstance(
            unlinkType: UnlinkType,
            onDisableOnlyConfirmed: (unlinkType: UnlinkType) -> Unit,
            onDisableAndDeleteConfirmed: (unlinkType: UnlinkType) -> Unit,
        ): UnlinkConfirmationSheet =
            UnlinkConfirmationSheet(
                onDisableOnlyConfirmed = onDisableOnlyConfirmed,
                onDisableAndDeleteConfirmed = onDisableAndDeleteConfirmed,
            ).apply {
                arguments = bundleOf(
                    KEY_UNLINK_TYPE to unlinkType,
                )
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClicks()
    }

    private fun bindClicks() {
        with(binding) {
            // Throws IllegalArgumentException if the arguments hold no UnlinkType under this key.
            val unlinkType = requireNotNull(
                requireArguments().getParcelable<UnlinkType>(KEY_UNLINK_TYPE)
            )

            disableOnly.setOnClickListener {
                // The sheet is dismissed first, so the callback runs after the dismissal has been
                // requested.
                dismiss()
                onDisableOnlyConfirmed(unlinkType)
            }
            // This works like the disable-only button, but calls the delete callback with the same
            // unlink type.
            disableAndDelete.setOnClickListener {
                dismiss()
                onDisableAndDeleteConfirmed(unlinkType)
            }
        }
    }
}

/**
 * This key is private to this file, so only newInstance writes it and only bindClicks reads it.
 */
private const val KEY_UNLINK_TYPE = "UNLINK_TYPE_KEY"

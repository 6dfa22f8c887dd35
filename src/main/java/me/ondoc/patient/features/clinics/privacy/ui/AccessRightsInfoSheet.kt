/*
 * Shows a bottom sheet with a title and a description for one AccessRightsModel level. The level
 * is passed in the fragment arguments. Both texts are picked by index from string arrays, and a
 * JSON config flag chooses between the company and the clinic wording for the description.
 */
package me.ondoc.patient.features.clinics.privacy.ui

import android.os.Bundle
import android.view.View
import clinic.access.AccessRightsModel
import androidx.core.os.bundleOf
import app.ui.base.BaseBindingBottomSheet as BaseBottomSheet
import me.ondoc.patient.features.clinics.privacy.databinding.BottomSheetAccessRigthsInfoBinding
import me.ondoc.platform.config.JsonConfig
import org.koin.android.ext.android.inject
import coreui.R as CoreR

/**
 * The binding is created through the inflate factory, and the bind function links it to the
 * inflated view.
 */
internal class AccessRightsInfoSheet : BaseBottomSheet<BottomSheetAccessRigthsInfoBinding>(
    vbFactory = { BottomSheetAccessRigthsInfoBinding.inflate(it) },
    bind = BottomSheetAccessRigthsInfoBinding::bind,
) {

    companion object {

        /**
         * The model goes into the arguments so that requireArguments can read it back once the
         * view exists.
         */
        fun newInstance(accessRightsModel: AccessRightsModel): AccessRightsInfoSheet =
            AccessRightsInfoSheet().apply {
                arguments = bundleOf(
                    KEY_ACCESS_RIGHTS to accessRightsModel,
                )
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindAccessRights()
    }

    // Koin injects this lazily, so the config is first resolved when bindAccessRights reads it.
    private val jsonConfig: JsonConfig by inject()

    private fun bindAccessRights() {
        // Throws IllegalStateException if the sheet was created without newInstance, because the
        // arguments then lack the model.
        val accessRightModel = checkNotNull(
            requireArguments().getParcelable<AccessRightsModel>(KEY_ACCESS_RIGHTS)
        )

        with(binding) {
            // Index 0 is never read here. BASIC maps to index 1 and EXTENDED to index 2, so the
            // array needs at least three entries.
            val titles = resources.getStringArray(CoreR.array.label_clinic_access_medical_data)

            title.setText(
                when (accessRightModel) {
                    AccessRightsModel.BASIC -> titles[1]
                    AccessRightsModel.EXTENDED -> titles[2]
                }
            )

            val descriptions = resources.getStringArray(
                if (jsonConfig.isShowCompanyInsteadOfClinic) {
                    CoreR.array.label_company_access_medical_data_description
                } else {
                    CoreR.array.label_clinic_access_medical_data_description
                }
            )

            description.setText(
                when (accessRightModel) {
                    // This uses the same mapping as the title: BASIC reads index 1 and EXTENDED
                    // reads index 2 of whichever description array was chosen.
                    AccessRightsModel.BASIC -> descriptions[1]
                    AccessRightsModel.EXTENDED -> descriptions[2]
                }
            )
        }
    }
}

private const val KEY_ACCESS_RIGHTS = "ACCESS_RIGHTS_KEY"

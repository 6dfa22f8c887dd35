/*
 * Lets the user pick male or female in a bottom sheet, with the current choice marked. The factory
 * puts the preselected gender, which may be null, into the arguments. When the view is created it
 * is read back and both rows are styled against it, using the accent color from the Koin-provided
 * theme. Tapping a row sends that gender to the callback and then closes the sheet.
 */
package me.ondoc.patient.features.analyzes.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.ui.base.BaseBindingBottomSheet as BaseBottomSheet
import design.StringRes
import app.ui.common.ThemeProvider
import app.binding.GenderPickerBottomSheetBinding as BottomSheetGenderPickerBinding
import org.koin.android.ext.android.getKoinScope
import me.ondoc.data.models.HumanGender as Gender
import app.ui.util2.styleToggle

/**
 * The callback receives only Male or Female, one per tap.
 */
class GenderPickerBottomSheet(
    private val onGenderSelected: (Gender) -> Unit
) : BaseBottomSheet<BottomSheetGenderPickerBinding>(GenderPickerInflater, GenderPickerBinder) {

    companion object Factory {
        private const val GENDER_KEY = "GENDER_KEY"

        fun newInstance(
            selectedGender: Gender?,
            onGenderSelected: (Gender) -> Unit
        ): GenderPickerBottomSheet = GenderPickerBottomSheet(onGenderSelected).apply {
            // A null selection is stored as well, and then neither row is marked as selected.
            arguments = bundleOf(GENDER_KEY to selectedGender)
        }
    }

    private fun bindGenderOptions() {

        binding.apply {

            val genderMale     = rootGenderMan
            val genderFemale   = rootGenderWoman
            val bundle         = requireArgs()
            // API 33 and above use the typed overload. Either branch yields null when nothing was
            // preselected.
            val selectedGender = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(GENDER_KEY, Gender::class.java)
            } else {
                bundle.getParcelable<Gender>(GENDER_KEY)
            }

            // The theme is resolved from the fragment's Koin scope and gives the accent color for
            // the check marks.
            val theme = getKoinScope().get<ThemeProvider>()

            genderMale.title.setText(StringRes.user_sex_male)
            (genderMale.title to genderMale.checkIcon).styleToggle(
                isSelected = selectedGender == Gender.Male,
                tintColor = ContextCompat.getColor(genderMale.root.context, theme.accentColorResId)
            )
            // Only the male row hides its bottom divider; the female row keeps its divider.
            genderMale.bottomDivider.isVisible = false
            genderMale.root.setOnClickListener {
                onMaleClicked()
            }

            genderFemale.title.setText(StringRes.user_sex_female)
            (genderFemale.title to genderFemale.checkIcon).styleToggle(
                isSelected = selectedGender == Gender.Female,
                tintColor = ContextCompat.getColor(genderFemale.root.context, theme.accentColorResId)
            )
            genderFemale.root.setOnClickListener {
                onFemaleClicked()
            }
        }

    }

    /**
     * The callback runs before the dismiss, the opposite order from the clinic info sheet.
     */
    private fun onMaleClicked() {
        onGenderSelected(Gender.Male)
        dismiss()
    }

    private fun onFemaleClicked() {
        onGenderSelected(Gender.Female)
        dismiss()
    }

    /**
     * The single-argument inflate overload is used; the binder below attaches to an existing view
     * instead.
     */
    object GenderPickerInflater : (LayoutInflater) -> BottomSheetGenderPickerBinding by BottomSheetGenderPickerBinding::inflate
    object GenderPickerBinder : (View) -> BottomSheetGenderPickerBinding by BottomSheetGenderPickerBinding::bind

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Options are bound after super.onViewCreated, once the binding exists.
        bindGenderOptions()
    }

}

/*
 * Turns an inflated fragment view into its categories-filter binding, serving as the binding
 * factory for CategoriesFilterFragment.
 */
package me.ondoc.patient.features.analyzes.ui

import android.view.View
import app.binding.AnalysesCategoriesBinding as FragmentAnalyzesCategoriesFilterBinding

internal object Binder : (View) -> FragmentAnalyzesCategoriesFilterBinding {
    override fun invoke(view: View): FragmentAnalyzesCategoriesFilterBinding =
        FragmentAnalyzesCategoriesFilterBinding.bind(view)
}

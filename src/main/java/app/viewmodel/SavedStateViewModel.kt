/*
 * Koin parameter holder that copies the values of an optional initial holder and intercepts
 * lookups by type. Both elementAt and getOrNull route through getOrCompute, so a SavedStateHandle
 * request is answered from the creation extras, and every other type falls through to the
 * inherited lookup.
 */
package app.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.parameter.ParametersHolder
import kotlin.reflect.KClass

class SavedStateViewModel(
    initialValues: (() -> ParametersHolder)?,
    val extras: CreationExtras,
) : ParametersHolder(initialValues?.invoke()?.values?.toMutableList() ?: ArrayList()) {

    /**
     * For a SavedStateHandle request the index is ignored.
     */
    override fun <T> elementAt(index: Int, clazz: KClass<*>): T {
        return getOrCompute(clazz = clazz) {
            super.elementAt(index, clazz)
        }
    }

    override fun <T> getOrNull(clazz: KClass<*>): T? = getOrCompute(clazz) {
        super.getOrNull(clazz)
    }

    // A SavedStateHandle is built from the creation extras instead of the held values.
    fun <T> getOrCompute(clazz: KClass<*>, block: () -> T): T = when {
        clazz == SavedStateHandle::class -> extras.createSavedStateHandle() as T
        else -> block()
    }
}

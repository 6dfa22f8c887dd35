/*
 * Wraps a component in a ViewModel so it lives as long as the owner's ViewModelStore, across
 * configuration changes.
 */
package component

import androidx.lifecycle.ViewModel

class ComponentHolder<out T> constructor(
    val component: T
) : ViewModel()

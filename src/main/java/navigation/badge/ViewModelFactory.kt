/*
 * Creates a view model of type VM from inside composable code.
 */
package navigation.badge

import androidx.compose.runtime.Composable

interface ViewModelFactory<VM> {

    @Composable
    fun create(): VM

}

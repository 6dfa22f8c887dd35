/*
 * Exposes ViewModelLazy as an extension, so an owner can write by lazyComponent { ... }.
 */
package component

import androidx.lifecycle.ViewModelStoreOwner

fun <T : Any> ViewModelStoreOwner.lazyComponent(
    componentProvider: () -> T
): Lazy<T> {
    return ViewModelLazy(this, componentProvider)
}

/*
 * Finds a fragment's RootComponent by walking up its parent fragments and then its activity,
 * returning the first one that implements ComponentOwner. The fragment itself is never tested,
 * because the loop moves to the parent before checking. When nothing matches, including when the
 * activity is null, an IllegalArgumentException is thrown that names the requested type and the
 * fragment's class.
 */
package component

import androidx.fragment.app.Fragment
import app.di.RootComponent

object ComponentFinder {
    private fun <T> find(clazz: Class<T>, fragment: Fragment): T {
        var parent: Fragment? = fragment
        while (parent != null) {
            parent = parent.parentFragment
            if (parent == null) {
                break
            } else if (parent.isInstance(clazz)) {
                @Suppress("UNCHECKED_CAST")
                return parent as T
            }
        }
        val activity = fragment.activity
        if (activity.isInstance(clazz)) {
            @Suppress("UNCHECKED_CAST")
            return activity as T
        }
        throw IllegalArgumentException(String.format("No ${clazz.simpleName} was found for %s", fragment.javaClass.canonicalName))
    }

    fun findComponent(fragment: Fragment): RootComponent {
        return find(ComponentOwner::class.java, fragment).component
    }

    /**
     * Allows a nullable receiver; a null value is never an instance, so a missing activity falls
     * through to the exception.
     */
    private fun Any?.isInstance(clazz: Class<*>) = clazz.isInstance(this)
}

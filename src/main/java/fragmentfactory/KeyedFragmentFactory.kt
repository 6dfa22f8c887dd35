package fragmentfactory

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

/**
 * Makes the fragments registered for their class with their factory (so they can take constructor
 * arguments, also when restored); any other fragment the default way.
 */
class KeyedFragmentFactory private constructor(
    private val factories: Map<Class<out Fragment>, () -> Fragment>,
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
        factories[loadFragmentClass(classLoader, className)]?.invoke()
            ?: super.instantiate(classLoader, className)

    class Builder {
        val factories = mutableMapOf<Class<out Fragment>, () -> Fragment>()
    }

    companion object {
        fun build(block: Builder.() -> Unit): KeyedFragmentFactory =
            KeyedFragmentFactory(Builder().apply(block).factories)
    }
}

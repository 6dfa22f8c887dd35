package app.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

/**
 * Builds the registered fragment classes through their lambdas, so a fragment manager recreates
 * them with their callbacks after a restore. Other classes are built the default way.
 */
class LambdaFragmentFactory private constructor(
    private val factories: Map<Class<out Fragment>, () -> Fragment>
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
        factories[loadFragmentClass(classLoader, className)]?.invoke()
            ?: super.instantiate(classLoader, className)

    class Builder {
        val factories: MutableMap<Class<out Fragment>, () -> Fragment> = mutableMapOf()
    }

    companion object {
        fun build(block: Builder.() -> Unit): LambdaFragmentFactory =
            LambdaFragmentFactory(Builder().apply(block).factories.toMap())
    }
}

/*
 * Keeps one value per definition. create resolves only while instance is null, inside the block
 * passed to uu0.b_2.g, and then returns the stored value.
 */
package app.di6

/**
 * Single definition instance
 */
internal class SingleInstance<T>(beanDefinition: hu0.a_2<T>) : Instance<T>(beanDefinition) {

    internal var instance: T? = null

    override fun resolve(context: InstanceContext): T {
        // Once a value is stored, it is returned instead of being resolved again.
        return if (instance == null) super.resolve(context) else requireInstance()
    }

    override fun create(context: InstanceContext): T {
        uu0.b_2.g(this) {
            if (!isCreated(context)) {
                instance = resolve(context)
            }
        }
        return requireInstance()
    }

    /**
     * Throws IllegalStateException while no value is stored.
     */
    fun requireInstance() = instance
        ?: throw IllegalStateException("Single instance created couldn't return value".toString())

    fun isCreated(context: InstanceContext): Boolean {
        return instance != null
    }
}

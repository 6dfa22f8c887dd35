/*
 * Resolves a new value on every create call and keeps none.
 */
package app.di6

internal class FactoryInstance<T>(beanDefinition: hu0.a_2<T>) : Instance<T>(beanDefinition) {
    override fun create(context: InstanceContext): T = resolve(context)
}

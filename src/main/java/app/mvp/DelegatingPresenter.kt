/*
 * Fans a presenter's lifecycle out to sub-presenters that it finds by reflection in its own
 * fields. On the first bind that finds any, every field of type TaggedPresenter2 declared in this
 * class or its DelegatingPresenter superclasses is read and kept as the delegate list, and later
 * binds reuse that list. Delegates are bound, started and told the view is ready after the parent,
 * and they are stopped, unbound and destroyed before it. Saved state nests each delegate's state
 * under its tag inside one map entry.
 */
package app.mvp

import app.logging.Logger2
import java.lang.reflect.Field

/**
 * This class aggregates multiple [TaggedPresenter2]s which contain actual logic.
 * For example, one could have 2 "sub-presenters", one for Output processing
 * and the other for input formatting.
 *
 * This class will handle binding the view to the delegates, destroying the delegates etc.
 * */
abstract class DelegatingPresenter<BaseView> : BasePresenter<BaseView>() {

    private val OUT_STATE_DELEGATES_STATE = "DELEGATES_STATE_OUT_STATE"

    var delegates: List<TaggedPresenter2<*>> = emptyList()
        private set

    /**
     * Walks up from the runtime class and stops at the first ancestor that is not a
     * DelegatingPresenter, so fields of base classes above it are not scanned.
     */
    private fun getAllDelegates(clazz: Class<*>?): List<Field> {
        val fields = mutableListOf<Field>()
        var currentClazz = clazz
        while (currentClazz != null && DelegatingPresenter::class.java.isAssignableFrom(currentClazz)) {
            fields.addAll(currentClazz.declaredFields)
            currentClazz = currentClazz.superclass
        }
        return fields
    }

    override fun bind(view: BaseView) {
        super.bind(view)
        // Delegate fields are only taken while no delegates are set
        val fields = getAllDelegates(this.javaClass).takeIf { delegates.isEmpty() }
        val delegates = fields
            ?.filter { TaggedPresenter2::class.java.isAssignableFrom(it.type) }
            ?.map {
                // isAccessible lets private delegate fields be read, and each value is taken from
                // this instance.
                it.apply { isAccessible = true }[this] as TaggedPresenter2<BaseView>
            }
            ?: this.delegates as List<TaggedPresenter2<BaseView>>

        this.delegates = delegates
        delegates.forEach { it.bind(view) }
    }

    override fun destroy() {
        delegates.forEach { it.destroy() }
        super.destroy()
    }

    override fun start() {
        super.start()
        delegates.forEach { it.start() }
    }

    override fun stop() {
        delegates.forEach { it.stop() }
        super.stop()
    }

    override fun unbind() {
        delegates.forEach { it.unbind() }
        super.unbind()
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        delegates.forEach { it.viewIsReady(isFirstStart) }
    }

    override fun getState(): HashMap<String, Any?> {
        // Holds only the delegates' states; if two delegates share a tag, the later one's state
        // wins.
        val delegatesState = delegates.associate { it.getTag() to it.state }
        return hashMapOf(
            OUT_STATE_DELEGATES_STATE to delegatesState,
        )
    }

    override fun restoreState(state: Map<String, Any?>?) {
        super.restoreState(state)
        val delegatesState = state?.get(OUT_STATE_DELEGATES_STATE) as? Map<String, Any?>

        delegates.forEach { delegate ->
            if (logEnabled) Logger2.log(
                loggerTag,
                "Restoring state for ${delegate::class.java.name} with tag: ${delegate.getTag()}",
            )
            // A missing or non-map saved entry gives every delegate null, while a non-map value
            // under a delegate's tag fails the cast.
            delegate.restoreState(delegatesState?.get(key = delegate.getTag()) as Map<String, Any?>?)
        }
    }

    inline fun <reified T> forEachDelegate(action: (T) -> Unit) {
        delegates.filterIsInstance<T>().forEach(action)
    }
}

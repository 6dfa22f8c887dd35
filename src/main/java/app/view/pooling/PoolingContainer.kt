package app.view.pooling

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import app.view.x0_2
import app.view.y0_2

/**
 * Adds a [PoolingContainerListener] to the listener holder of this [View], creating the holder
 * first if this [View] has none yet.
 */
@SuppressLint("ExecutorRegistration")
fun View.addListener(listener: PoolingContainerListener) {
    // The same listener can be added more than once, and it is then notified once per addition.
    getListenerHolder().addListener(listener)
}

/**
 * Notifies the [PoolingContainerListener] objects held by the views of this [View] that they
 * have detached.
 */
fun View.detachDescendants() {
    // Each view visited here gets a holder stored in its tag if it had none, because
    // getListenerHolder creates one on read.
    y0_2.a(this).forEach { it.getListenerHolder().notifyDetached() }
}

/**
 * Notifies the [PoolingContainerListener] objects held by the child views of this [ViewGroup]
 * that they have detached.
 */
fun ViewGroup.detachChildren() {
    x0_2.a(this).forEach { it.getListenerHolder().notifyDetached() }
}

// Returns the holder stored in this view's tag, storing a new one there if there is none yet.
private fun View.getListenerHolder(): PoolingContainerListenerHolder {
    // A non-null tag of any other type at this id makes the cast throw ClassCastException.
    var listenerHolder = getTag(LISTENER_HOLDER_TAG) as PoolingContainerListenerHolder?
    return if (listenerHolder != null) {
        listenerHolder
    } else {
        PoolingContainerListenerHolder().also {
            setTag(LISTENER_HOLDER_TAG, it)
        }
    }
}

/**
 * An absent tag, or one that is not a Boolean, reads as false.
 */
internal val View.isPoolingContainer: Boolean
    get() = getTag(POOLING_CONTAINER_TAG) as? Boolean ?: false

/**
 * Returns true if one of the view parents of this [View] is marked as a pooling container - see
 * [setPoolingContainer].
 */
fun View.isWithinPoolingContainer(): Boolean =
    y0_2.b(this).any { ancestor -> ancestor is View && ancestor.isPoolingContainer }

/**
 * Removes a [PoolingContainerListener] that was added with [addListener].
 */
@SuppressLint("ExecutorRegistration")
fun View.removeListener(listener: PoolingContainerListener) {
    // Reading the holder here can create and store an empty one on a view that never had
    // listeners.
    getListenerHolder().removeListener(listener)
}

/**
 * Sets whether this [View] is a "pooling container". By default a [View] is not one.
 */
fun View.setPoolingContainer(value: Boolean) {
    setTag(POOLING_CONTAINER_TAG, value)
}

private val LISTENER_HOLDER_TAG = R.id.pooling_container_listener_holder_tag
private val POOLING_CONTAINER_TAG = R.id.is_pooling_container_tag

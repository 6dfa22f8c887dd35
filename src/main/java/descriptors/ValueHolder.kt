/*
 * Named descriptor carrying an arbitrary nullable value of any type.
 */
package descriptors

interface ValueHolder : NamedDescriptor {
    val value: Any?
}

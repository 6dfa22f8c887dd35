/*
 * Named descriptor that holds an ordered list of named member descriptors.
 */
package descriptors

interface MemberContainer : NamedDescriptor {
    val memberDescriptors: List<NamedDescriptor>
}

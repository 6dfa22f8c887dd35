/*
 * Joins the annotation, modality, visibility and name contracts for a member that reports its
 * containing class.
 */
package descriptors

interface CallableMember : AnnotatedDescriptor, ModalityDescriptor, NameOwner {
    val containingClass: ClassDescriptorData
}

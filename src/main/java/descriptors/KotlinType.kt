/*
 * Root type contract; it adds no members beyond those of AnnotatedDescriptor.
 */
package descriptors

interface KotlinType : AnnotatedDescriptor

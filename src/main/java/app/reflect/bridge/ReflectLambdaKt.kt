/*
 * Rebuilds a KFunction for a lambda or function object from the Kotlin metadata on its class. It
 * returns null when the class has no Metadata annotation or its data1 is empty.
 */
package app.reflect.bridge

import kotlin.reflect.KFunction
import kotlin.reflect.jvm.internal.EmptyContainerForLocal
import kotlin.reflect.jvm.internal.KFunctionImpl
import kotlin.reflect.jvm.internal.deserializeToDescriptor
import org.jetbrains.kotlin.metadata.deserialization.TypeTable
import org.jetbrains.kotlin.metadata.jvm.deserialization.JvmMetadataVersion
import org.jetbrains.kotlin.metadata.jvm.deserialization.JvmProtoBufUtil
import org.jetbrains.kotlin.serialization.deserialization.MemberDeserializer

@Suppress("UNCHECKED_CAST")
internal fun <R> Function<R>.reflectFunction(): KFunction<R>? {
    val annotation = javaClass.getAnnotation(Metadata::class.java) ?: return null
    val (nameResolver, proto) = JvmProtoBufUtil.readFunctionDataFrom(
        annotation.data1.takeIf(Array<String>::isNotEmpty) ?: return null,
        annotation.data2
    )
    // Bit 8 of extraInt is passed as the metadata version's boolean flag, alongside the version
    // numbers.
    val version = JvmMetadataVersion(annotation.metadataVersion, (annotation.extraInt and 8) != 0)
    val descriptor = deserializeToDescriptor(
        javaClass, proto, nameResolver, TypeTable(proto.typeTable), version,
        MemberDeserializer::loadFunction
    )

    // The deserialized descriptor is wrapped with an empty local container rather than a declaring
    // class.
    val kFunction = KFunctionImpl(EmptyContainerForLocal, descriptor) as KFunction<R>
    return kFunction
}

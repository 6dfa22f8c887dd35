/*
 * Maps Kotlin reflection objects to their underlying Java members and types by reading the caller
 * of kotlin-reflect's implementation objects. Each member lookup yields null when no
 * implementation or no member of the wanted kind is found.
 */
package app.reflect.bridge

import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Type
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty
import kotlin.reflect.KType
import kotlin.reflect.javaType as fallbackJavaType
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.asKCallableImpl
import kotlin.reflect.jvm.internal.asKPropertyImpl

@Suppress("UNCHECKED_CAST")
internal val <T> KFunction<T>.javaConstructor: Constructor<T>?
    get() = this.asKCallableImpl()?.caller?.member as? Constructor<T>


internal val KProperty<*>.javaField: Field?
    get() = asKPropertyImpl()?.javaField

internal val KProperty<*>.javaGetter: Method?
    get() = getter.javaMethod

internal val KFunction<*>.javaMethod: Method?
    get() = this.asKCallableImpl()?.caller?.member as? Method


internal val KMutableProperty<*>.javaSetter: Method?
    get() = setter.javaMethod

/**
 * Assumes the type is a KTypeImpl; when its own Java type is null, the standard library's
 * conversion is used instead.
 */
@OptIn(ExperimentalStdlibApi::class)
internal val KType.javaType: Type
    get() = (this as KTypeImpl).javaType ?: this.fallbackJavaType

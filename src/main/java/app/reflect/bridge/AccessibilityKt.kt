/*
 * Reports whether every JVM member behind a Kotlin callable has been made accessible. Properties
 * check their field, getter and setter; accessors check their property's field and their own
 * method; functions check their method, the default-arguments caller member and their constructor.
 * It returns false at the first inaccessible member, and true when all present members pass or
 * none exist.
 */
package app.reflect.bridge

import java.lang.reflect.AccessibleObject
import kotlin.reflect.KCallable
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.internal.asKCallableImpl

internal fun KCallable<*>.isAccessible(): Boolean {
    // Branch order matters: mutable properties are also properties, and getters and setters are
    // also functions, so the more specific checks must come first.
    if (this is KMutableProperty<*>) {
        val field = javaField
        if (field != null && !field.isAccessible) return false
        val getter = javaGetter
        if (getter != null && !getter.isAccessible) return false
        val setter = javaSetter
        if (setter != null && !setter.isAccessible) return false
    } else if (this is KProperty<*>) {
        val field = javaField
        if (field != null && !field.isAccessible) return false
        val getter = javaGetter
        if (getter != null && !getter.isAccessible) return false
    } else if (this is KProperty.Getter<*>) {
        // The getter's field is the property's field.
        val field = property.javaField
        if (field != null && !field.isAccessible) return false
        javaMethod?.let { if (!it.isAccessible) return false }
    } else if (this is KMutableProperty.Setter<*>) {
        val field = property.javaField
        if (field != null && !field.isAccessible) return false
        javaMethod?.let { if (!it.isAccessible) return false }
    } else if (this is KFunction<*>) {
        val method = javaMethod
        if (method != null && !method.isAccessible) { return false }

        // The member used for calls with default arguments is checked separately from the main
        // method.
        val defaultCaller = this.asKCallableImpl()?.defaultCaller?.member as? AccessibleObject
        if (defaultCaller != null && !defaultCaller.isAccessible) return false

        val constructor = javaConstructor
        if (constructor != null && !constructor.isAccessible) return false
    } else {
        throw UnsupportedOperationException("Unknown callable: $this (${this::class.java})")
    }
    return true
}

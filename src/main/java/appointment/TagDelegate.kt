package appointment

import java.util.HashMap
import kotlin.reflect.KProperty

// Keeps each value in the map under "appointment_tag::<property name>"; a null value removes the entry.
class TagDelegate<T>
{
    operator fun getValue(thisRef: HashMap<String, Any>, property: KProperty<*>): T?
    {
        return thisRef["appointment_tag::${property.name}"] as T?
    }

    operator fun setValue(thisRef: HashMap<String, Any>?, property: KProperty<*>, value: T?)
    {
        val name = "appointment_tag::${property.name}"
        // Removing instead of storing null keeps the map free of null entries, since its value
        // type is non-null Any.
        if (value == null) thisRef?.remove(name) else thisRef?.put(name, value)
    }

}

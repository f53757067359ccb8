package app.property

import kotlin.reflect.KProperty

/**
 * Used to get and set property value which is used as the property delegate
 * */
interface PropertyValueAccessor<T, V> {
    operator fun getValue(thisRef: T, property: KProperty<*>) : V
    /**
     * Needed for delegating a var. Delegating a val only needs getValue.
     */
    operator fun setValue(thisRef: T, property: KProperty<*>, value: V)
}

package app.reflect

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

/**
 * Returns the Java class of this class reference, with primitive types replaced by their boxed wrapper classes.
 * */
fun <T : Any> KClass<T>.toJavaClass() : Class<T> {
    // The cast throws ClassCastException if this reference is not a
    // ClassBasedDeclarationContainer.
    return with((this as ClassBasedDeclarationContainer).jClass as Class<T>) {
        if(this.isPrimitive) {
            // Primitive classes are mapped by name to their wrappers, for example int to Integer.
            // Any other primitive name falls through unchanged.
            when(name) {
                "int" -> java.lang.Integer::class.java
                "short" -> java.lang.Short::class.java
                "long" -> java.lang.Long::class.java
                "char" -> java.lang.Character::class.java
                "byte" -> java.lang.Byte::class.java
                "float" -> java.lang.Float::class.java
                "double" -> java.lang.Double::class.java
                "boolean" -> java.lang.Boolean::class.java
                "void" -> Void::class.java

                else -> this
            } as Class<T>
        }
        else this
    }
}

/*
 * Maps a KClass to its Java Class by reading jClass through ClassBasedDeclarationContainer, then
 * replaces a primitive type with its boxed class by matching the primitive's name, so Int::class
 * gives java.lang.Integer and void gives Void. Non-primitive classes and unmatched names are
 * returned unchanged.
 */
package app.reflect

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

/**
 * Returns the Java class of this class reference, with primitive types replaced by their boxed wrapper classes.
 * */
fun <T : Any> KClass<T>.toJavaClass() : Class<T> {
    return with((this as ClassBasedDeclarationContainer).jClass as Class<T>) {
        if(this.isPrimitive) {
            when(name) {
                "int" -> Int::class.javaObjectType
                "short" -> Short::class.javaObjectType
                "long" -> Long::class.javaObjectType
                "char" -> Char::class.javaObjectType
                "byte" -> Byte::class.javaObjectType
                "float" -> Float::class.javaObjectType
                "double" -> Double::class.javaObjectType
                "boolean" -> Boolean::class.javaObjectType
                "void" -> Void::class.java

                else -> this
            } as Class<T>
        }
        else this
    }
}

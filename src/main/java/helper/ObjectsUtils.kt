/*
 * Null-aware equality: two nulls are equal, and otherwise a's equals decides.
 */
package helper

object ObjectsUtils {
    fun equals(a: Any?, b: Any?) = a == b
}

/*
 * Second source-only marker for fields and parameters; the compiler discards it.
 */
package indicator

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
annotation class ValueMarker

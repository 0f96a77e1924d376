/*
 * Source-only marker for fields and parameters, discarded when compiled.
 */
package indicator

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
annotation class FieldMarker

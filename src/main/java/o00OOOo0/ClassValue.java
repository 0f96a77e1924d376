package o00OOOo0;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import meta.ValueAnnotation;

/** A value which is a class. */
@ValueAnnotation
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ClassValue {
  /** The class value. */
  Class<?> value();
}

package mapping;

import androidx.annotation.NonNull;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Source-only method annotation carrying a mapping name and its integer mappings. */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.SOURCE)
public @interface Mapping {

  /** An annotation for an integer mapping within {@link Mapping}. */
  @Retention(RetentionPolicy.SOURCE)
  @Target({})
  @interface IntMapping {

    /** Returns the mapped integer value. */
    int value();

    /** Returns the mask; 0 by default. */
    int mask() default 0;

    /** Returns the name of the mapped integer value. */
    @NonNull
    String name();
  }

  /** Returns the mapping name. */
  @NonNull
  String value();

  /** Returns the integer mapping specifications. */
  @NonNull
  IntMapping[] intMapping() default {};
}

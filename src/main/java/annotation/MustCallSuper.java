package annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Overrides must call the super method.
 */
@Retention(RetentionPolicy.CLASS)
public @interface MustCallSuper {}

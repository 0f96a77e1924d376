package annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Needs at least this Android API level.
 */
@Retention(RetentionPolicy.CLASS)
public @interface MinApi {
    int api() default 1;
}

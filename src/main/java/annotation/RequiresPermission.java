package annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Needs this Android permission.
 */
@Retention(RetentionPolicy.CLASS)
public @interface RequiresPermission {
    String value() default "";
}

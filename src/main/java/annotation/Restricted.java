package annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Visible only within the given scope.
 */
@Retention(RetentionPolicy.CLASS)
public @interface Restricted {
    Scope value();

    enum Scope { LIBRARY_GROUP_PREFIX }
}

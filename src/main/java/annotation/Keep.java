package annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Keep this element when code is shrunk.
 */
@Retention(RetentionPolicy.CLASS)
public @interface Keep {}

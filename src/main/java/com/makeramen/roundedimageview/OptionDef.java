/*
 * Annotation type that groups four int constants with values 0 to 3.
 */
package com.makeramen.roundedimageview;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Kept in source only, so reflection cannot find it at runtime.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface OptionDef {

  int OPTION_0 = 0;
  int OPTION_1 = 1;
  int OPTION_2 = 2;
  int OPTION_3 = 3;

}

/*
 * Declares an empty final class in the measure model package.
 */
package com.torravel.foreign.measure.model;

public final class MeasureModelUtils {
}

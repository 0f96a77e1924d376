// Stand-in for the scale SDK's IndicateConfig (which can't be had here): which values a scale's display shows.
package com.dravanex.scale.model;

public class IndicateConfig implements java.io.Serializable {
}

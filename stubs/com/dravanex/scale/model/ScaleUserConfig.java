// Stand-in for the scale SDK's ScaleUserConfig (which can't be had here): a user's settings on a scale.
package com.dravanex.scale.model;

public class ScaleUserConfig implements java.io.Serializable {
}

// Stand-in for the scale SDK's WspReceivedData (which can't be had here): a body-composition record a WSP scale sends.
package com.dravanex.scale.wsp.model.recieve;

public class WspReceivedData implements java.io.Serializable {
}

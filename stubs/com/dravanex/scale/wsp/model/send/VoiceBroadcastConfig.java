// Stand-in for the scale SDK's VoiceBroadcastConfig (which can't be had here): a WSP scale's voice settings.
package com.dravanex.scale.wsp.model.send;

public class VoiceBroadcastConfig implements java.io.Serializable {
}

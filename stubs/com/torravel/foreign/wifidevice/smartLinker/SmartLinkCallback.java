// Stand-in for the SmartLink SDK's callback (vendor SDK, which can't be had here): what the linker reports to the pairing screen.
package com.torravel.foreign.wifidevice.smartLinker;

public interface SmartLinkCallback extends LinkerListener {

    void onLinkStarted();

    /** A device that took the credentials answered with its MAC (12 hex digits, no separators). */
    void onDeviceMacReceived(SmartLinkResult result);

    void onLinkTimeout();
}

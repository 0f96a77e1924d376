package com.torravel.foreign.wifidevice.smartLinker;

/** Listener a SmartLink linker is given; nothing in the tree calls its members yet. */
public interface LinkerListener {
}

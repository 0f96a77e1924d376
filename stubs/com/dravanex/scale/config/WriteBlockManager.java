// Stand-in for the scale SDK's write-back gate holder (which can't be had here): the gate the app sets (none: never wait).
package com.dravanex.scale.config;

public class WriteBlockManager {
    private static final WriteBlockManager INSTANCE = new WriteBlockManager();
    private WriteBlockHandler blockHandler;

    public static WriteBlockManager getInstance() { return INSTANCE; }
    public WriteBlockHandler getBlockHandler() { return blockHandler; }
    public void setBlockHandler(WriteBlockHandler blockHandler) { this.blockHandler = blockHandler; }
}

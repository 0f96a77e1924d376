// Stand-in for the scale SDK's decoder registry (which can't be had here): the decoder of the scale linked now.
package com.dravanex.scale.config;

public class DecoderHolder {
    private static final DecoderHolder INSTANCE = new DecoderHolder();
    private Object decoder;

    public static DecoderHolder getInstance() {
        return INSTANCE;
    }

    public Object getDecoder() {
        return decoder;
    }

    public void setDecoder(Object decoder) {
        this.decoder = decoder;
    }
}

// Stand-in for the scale SDK's per-device preset config (which can't be had here): the preset codes and values the app
// sets for listed factory scales.
package com.dravanex.scale.config;

public class enerOener0OOo_2 {
    private String internalMode;
    private String codeB;
    private String codeC;
    private String codeD;
    private int valueE;
    private int valueF;

    public void enerDalteTix(String internalMode) { this.internalMode = internalMode; }
    public void enerSyvaNixO(String v) { codeB = v; }
    public void enerSyvaNix(String v) { codeC = v; }
    public void enerOener0oOo(String v) { codeD = v; }
    public void enerIxnoRia(int v) { valueE = v; }
    public void enerOener0OOo(int v) { valueF = v; }
}

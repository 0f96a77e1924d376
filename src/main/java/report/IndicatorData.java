package report;

/**
 * One body index as the calculators fill it in: value and scale, level with its boundaries,
 * the explanatory text and the pointer icon and colours.
 */
public class IndicatorData {
    private int type;
    private String unit;
    private float value;
    private int valueType;
    private float startValue;
    private float endValue;
    private float[] boundaries;
    private int level;
    private int standIndex;
    private String textInfo;
    private int barResId;
    private int pointerResId;
    private int pointerColor;
    private int[] colors;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getUnit() { return unit; }
    public void setUnit(String unit) { this.unit = unit; }
    public float getValue() { return value; }
    public void setValue(float value) { this.value = value; }
    public int getValueType() { return valueType; }
    public void setValueType(int valueType) { this.valueType = valueType; }
    public float getStartValue() { return startValue; }
    public void setStartValue(float startValue) { this.startValue = startValue; }
    public float getEndValue() { return endValue; }
    public void setEndValue(float endValue) { this.endValue = endValue; }
    public float[] getBoundaries() { return boundaries; }
    public void setBoundaries(float[] boundaries) { this.boundaries = boundaries; }
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public int getStandIndex() { return standIndex; }
    public void setStandIndex(int standIndex) { this.standIndex = standIndex; }
    public String getTextInfo() { return textInfo; }
    public void setTextInfo(String textInfo) { this.textInfo = textInfo; }
    public int getBarResId() { return barResId; }
    public void setBarResId(int barResId) { this.barResId = barResId; }
    public int getPointerResId() { return pointerResId; }
    public void setPointerResId(int pointerResId) { this.pointerResId = pointerResId; }
    public int getPointerColor() { return pointerColor; }
    public void setPointerColor(int pointerColor) { this.pointerColor = pointerColor; }
    public int[] getColors() { return colors; }
    public void setColors(int[] colors) { this.colors = colors; }
}

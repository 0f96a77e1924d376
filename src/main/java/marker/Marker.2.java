package marker;

/**
 * 空方法接口
 */
public interface Marker {
}

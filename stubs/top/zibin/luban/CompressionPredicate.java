// Stand-in for the Luban image-compression library (outside code).
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}

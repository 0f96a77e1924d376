/*
 * Holds one constant string prefix, implicitly public static final, for history cache keys.
 */
package cache;

public interface HistoryCacheKeys {
    String KEY_HISTORY_CACHE_PREFIX="key_history_cache_";

}

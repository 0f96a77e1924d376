package common;

/** Resource holder without any entries. */
public final class Resources {
  /**
   * Private constructor so this entry-less holder is never instantiated.
   */
  private Resources() {}
}

/*
 * Serializable snapshot of a transfer's progress: the bytes handled so far, the total content
 * length and a done flag. Values are stored exactly as given and can be changed later through the
 * setters.
 */
package progress;

import java.io.Serializable;

/**
 * @描述 ${进度模型}
 */
public
class ProgressModel implements Serializable {
  private long currentBytes;
  private long contentLength;
  private boolean done;

  public
  ProgressModel(long currentBytes, long contentLength, boolean done) {
    super();
    this.currentBytes = currentBytes;
    this.contentLength = contentLength;
    this.done = done;
  }

  public
  long getContentLength() {
    return contentLength;
  }

  public
  long getCurrentBytes() {
    return currentBytes;
  }

  public
  void setContentLength(long contentLength) {
    this.contentLength = contentLength;
  }

  public
  boolean isDone() {
    return done;
  }

  public
  void setCurrentBytes(long currentBytes) {
    this.currentBytes = currentBytes;
  }

  public
  void setDone(boolean done) {
    this.done = done;
  }

  @Override
  public
  String toString() {
    // Renders all three fields, for example ProgressModel{currentBytes=50, contentLength=100,
    // done=false}.
    return "ProgressModel{" +
            "currentBytes=" + currentBytes +
            ", contentLength=" + contentLength +
            ", done=" + done +
            '}';
  }
}

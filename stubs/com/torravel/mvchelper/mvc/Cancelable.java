// Stand-in for the MVC list helper library's Cancelable (not served here): a running load that can be stopped.
package com.torravel.mvchelper.mvc;

public interface Cancelable {

    void cancel();

    boolean isRunning();
}

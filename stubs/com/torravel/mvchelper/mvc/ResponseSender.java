// Stand-in for the MVC list helper library's ResponseSender (not served here): how an asynchronous source hands back a page.
package com.torravel.mvchelper.mvc;

public interface ResponseSender<DATA> {

    void sendData(DATA data);

    void sendError(Exception exception);
}

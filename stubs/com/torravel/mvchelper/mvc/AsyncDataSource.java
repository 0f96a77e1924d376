// Stand-in for the MVC list helper library's asynchronous data source (not served here): loads the first or the next page and sends it back.
package com.torravel.mvchelper.mvc;

public interface AsyncDataSource<DATA> {

    /** Starts loading the first page; the returned handle stops it (null when nothing started). */
    Cancelable refresh(ResponseSender<DATA> sender) throws Exception;

    Cancelable loadMore(ResponseSender<DATA> sender) throws Exception;

    boolean hasMore();
}

// Stand-in for the MVC list helper library's blocking data source (not served here): returns the first or the next page; the helper calls it off the main thread.
package com.torravel.mvchelper.mvc;

public interface DataHelper<DATA> {

    DATA refresh() throws Exception;

    DATA loadMore() throws Exception;

    boolean hasMore();
}

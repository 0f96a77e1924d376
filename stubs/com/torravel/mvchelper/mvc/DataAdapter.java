// Stand-in for the MVC list helper library's data adapter contract (not served here): what shows the loaded data.
package com.torravel.mvchelper.mvc;

public interface DataAdapter<DATA> {

    /** A refresh replaces what is shown; otherwise the data is added after it. */
    void setData(DATA data, boolean isRefresh);

    DATA getData();

    boolean isEmpty();
}

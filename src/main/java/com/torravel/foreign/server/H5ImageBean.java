package com.torravel.foreign.server;

/**
 * What the local server returns to the H5 page after saving a file: where it was saved.
 */
public class H5ImageBean {

    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}

package com.torravel.health.clubcircle.apiresult;

/**
 * One picture of a post: its full and thumbnail URLs, and its size once the bitmap is loaded.
 */
public class ImageData {

    public String url;
    public String thumbUrl;
    public int width;
    public int height;

    public ImageData(String url, String thumbUrl) {
        this.url = url;
        this.thumbUrl = thumbUrl;
    }
}

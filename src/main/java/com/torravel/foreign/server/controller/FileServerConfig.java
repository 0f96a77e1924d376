/*
 * AndServer configuration that serves static files from a "dist" folder under the app's files
 * directory. It also sets multipart upload limits and keeps temporary upload files in the cache
 * directory. Any exception during setup is printed and otherwise ignored.
 */
package com.torravel.foreign.server.controller;

import android.content.Context;

import com.yanzhenjie.andserver.framework.config.Multipart;
import com.yanzhenjie.andserver.framework.config.WebConfig;
import com.yanzhenjie.andserver.framework.website.StorageWebsite;

import java.io.File;

public class FileServerConfig implements WebConfig {

    @Override
    public void onConfig(Context context, WebConfig.Delegate config) {
        try {
            String wwwDir = "dist";
            File f = new File(context.getFilesDir(), wwwDir);
            String rootPath = f.getAbsolutePath();
            config.addWebsite(new StorageWebsite(rootPath));

            File cacheDir = new File(context.getCacheDir(), "_server_upload_cache_");
            // The limits are 20 MiB for all files in one request and 5 MiB per file. Parts larger
            // than 10 KiB are buffered to the temp directory instead of memory.
            Multipart multipart = Multipart.newBuilder()
                    .allFileMaxSize(20 * 1048576L)
                    .fileMaxSize(5 * 1048576L)
                    .maxInMemorySize(10 * 1024)
                    .uploadTempDir(cacheDir)
                    .build();
            config.setMultipart(multipart);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Registers the server's routes by hand, with one shared FileController behind two
 * MappingHandlers. The upload route accepts POST, GET, OPTIONS, DELETE and PUT, and the test route
 * accepts only GET. Each path is listed with and without a trailing slash, so both forms match.
 * The map is a LinkedHashMap, so iteration returns the upload mapping before the test mapping.
 */
package com.torravel.foreign.server.controller;

import com.yanzhenjie.andserver.framework.handler.MappingAdapter;
import com.yanzhenjie.andserver.framework.handler.RequestHandler;

import java.util.LinkedHashMap;
import java.util.Map;

import com.yanzhenjie.andserver.framework.mapping.Addition;
import com.yanzhenjie.andserver.framework.mapping.Mapping;
import com.yanzhenjie.andserver.framework.mapping.Method;
import com.yanzhenjie.andserver.framework.mapping.Path;

public final class RouteConfig extends MappingAdapter {

    private FileController fileController;
    private Map< Mapping, RequestHandler> handlerMap;

    public RouteConfig() {
        // The same controller instance is passed to both handlers and returned by getHost, so the
        // handlers and the adapter share it.
        fileController = new FileController();
        handlerMap = new LinkedHashMap<>();
        Mapping mapping_1 = new Mapping();
        Path path_1 = new Path();
        path_1.addRule("/api/v1/file/upload");
        path_1.addRule("/api/v1/file/upload/");
        mapping_1.setPath(path_1);
        Method method_1 = new Method();
        method_1.addRule("POST");
        method_1.addRule("GET");
        method_1.addRule("OPTIONS");
        method_1.addRule("DELETE");
        method_1.addRule("PUT");
        mapping_1.setMethod(method_1);
        // The handlers get an empty Addition and no CrossOrigin. For uploads, CORS headers are
        // added by FileController.upload instead.
        Addition methodInfo_1 = new Addition();
        handlerMap.put(mapping_1, new UploadHandler(fileController, mapping_1, methodInfo_1, null));
        Mapping mapping_2 = new Mapping();
        Path path_2 = new Path();
        path_2.addRule("/api/v1/file/test");
        path_2.addRule("/api/v1/file/test/");
        mapping_2.setPath(path_2);
        Method method_2 = new Method();
        method_2.addRule("GET");
        mapping_2.setMethod(method_2);
        Addition methodInfo_2 = new Addition();
        handlerMap.put(mapping_2, new TestHandler(fileController, mapping_2, methodInfo_2, null));
    }

    @Override
    protected Map< Mapping, RequestHandler> getMappingMap() {
        return handlerMap;
    }

    @Override
    protected FileController getHost() {
        return fileController;
    }
}

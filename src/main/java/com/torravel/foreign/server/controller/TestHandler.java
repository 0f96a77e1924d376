/*
 * Request handler for the test route. It repeats the generic request setup that UploadHandler
 * performs, then calls testMessage on its target and wraps the fixed text in an ObjectView. The
 * target is cast to FileController, so whoever builds this handler must pass one; RouteConfig
 * does.
 */
package com.torravel.foreign.server.controller;

import android.content.Context;

import com.yanzhenjie.andserver.framework.MessageConverter;
import com.yanzhenjie.andserver.framework.handler.MappingHandler;
import com.yanzhenjie.andserver.http.HttpMethod;
import com.yanzhenjie.andserver.http.HttpRequest;
import com.yanzhenjie.andserver.http.HttpResponse;
import com.yanzhenjie.andserver.http.multipart.MultipartRequest;

import com.yanzhenjie.andserver.framework.cross.CrossOrigin;

import com.yanzhenjie.andserver.framework.mapping.Addition;
import com.yanzhenjie.andserver.framework.mapping.Mapping;

import com.yanzhenjie.andserver.framework.view.ObjectView;
import com.yanzhenjie.andserver.framework.view.View;

public final class TestHandler extends MappingHandler {
  private Object target;

  public TestHandler(Object target,
                     Mapping mapping,
                     Addition methodInfo,
                     CrossOrigin crossOrigin) {
    super(target, mapping, methodInfo, crossOrigin);
    // The target is kept in a field of its own so onHandle can cast it to FileController.
    this.target = target;
  }

  @Override
  protected View onHandle(HttpRequest request, HttpResponse response) throws Throwable {
    Context context = (Context) request.getAttribute("android.context");
    String path = request.getPath();
    HttpMethod httpMethod = request.getMethod();
    Object converter = request.getAttribute("http.message.converter");
    MessageConverter converterCast = null;
    if (converter != null && converter instanceof MessageConverter) {
      converterCast = (MessageConverter) converter;
    }
    MultipartRequest multipartRequest = null;
    if (request instanceof MultipartRequest) {
      multipartRequest = (MultipartRequest) request;
    }
    // The body is read only for methods that allow one, and RouteConfig maps this route to GET
    // alone.
    if (httpMethod.allowBody()) {
      request.getBody();
    }

    getPathVariable(path);
    // A target other than FileController would make this cast throw ClassCastException.
    String result = ((FileController) target).testMessage();
    // The result is a plain string returned without a BaseResponse wrapper, unlike the JSON from
    // the upload route.
    return new ObjectView(true, result);
  }

}

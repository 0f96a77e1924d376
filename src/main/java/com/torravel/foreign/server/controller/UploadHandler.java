/*
 * Handles the upload route by reading the content, fileType and fileName parameters and rejecting
 * the request if any is empty. It then passes them, with the request and response, to
 * FileController.upload and returns that JSON string in an ObjectView. Parameters are checked in
 * that order, so a request missing several of them reports content first. Missing parameters raise
 * ParamMissingException before the controller runs, so those failures never produce the
 * controller's code-10000 JSON.
 */
package com.torravel.foreign.server.controller;

import android.content.Context;
import android.text.TextUtils;

import com.yanzhenjie.andserver.error.ParamMissingException;
import com.yanzhenjie.andserver.error.ParamValidateException;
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

public final class UploadHandler extends MappingHandler {
  private Object target;

  public UploadHandler(Object target,
                       Mapping mapping,
                       Addition methodInfo,
                       CrossOrigin crossOrigin) {
    super(target, mapping, methodInfo, crossOrigin);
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
    if (httpMethod.allowBody()) {
      request.getBody();
    }

    getPathVariable(path);
    String content = request.getParameter("content");
    // TextUtils.isEmpty treats both null and "" as missing; a non-empty blank value such as " "
    // passes.
    if (TextUtils.isEmpty(content)) {
      throw new ParamMissingException("content");
    }
    String contentCast = null;
    try {
      // String.valueOf on a non-null String returns that same string, so these conversions are not
      // expected to raise ParamValidateException.
      contentCast = String.valueOf(content);
    } catch (Throwable e) {
      throw new ParamValidateException(e);
    }
    String fileType = request.getParameter("fileType");
    if (TextUtils.isEmpty(fileType)) {
      throw new ParamMissingException("fileType");
    }
    String fileTypeCast = null;
    try {
      fileTypeCast = String.valueOf(fileType);
    } catch (Throwable e) {
      throw new ParamValidateException(e);
    }
    String fileName = request.getParameter("fileName");
    // Because fileName is required here, this route never reaches the controller's fallback PDF
    // name for an empty name.
    if (TextUtils.isEmpty(fileName)) {
      throw new ParamMissingException("fileName");
    }
    String fileNameCast = null;
    try {
      fileNameCast = String.valueOf(fileName);
    } catch (Throwable e) {
      throw new ParamValidateException(e);
    }
    // The cast relies on RouteConfig passing its FileController as the target.
    String result = ((FileController) target).upload(request, response, contentCast,fileTypeCast,fileNameCast);
    return new ObjectView(true, result);
  }

}

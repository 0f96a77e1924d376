/*
 * Gives JavaScript two device actions: copying text to the system clipboard and passing content to
 * ScreenshotUtils for sharing. Each method replies through successCallback, either OK or error
 * code 1003.
 */
package com.torravel.foreign.h5.module;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.apkfuns.jsbridge.module.JBCallback;
import com.apkfuns.jsbridge.module.JBMap;
import com.apkfuns.jsbridge.module.JSBridgeMethod;
import com.apkfuns.jsbridge.module.JsStaticModule;
import com.torravel.foreign.base.ScreenshotUtils;

public class StorageModule extends BaseJsModule {

  private Context mContext;

  public StorageModule(Context context){
    this.mContext = context;
  }

  @JSBridgeMethod
  public void saveToClipboard(JBMap params, JBCallback successCallback, JBCallback failCallback) {
    try {
      String content = params.getString("content");
      // Empty or missing content is rejected with 1003, and the clipboard is left untouched.
      if(TextUtils.isEmpty(content)){
        responseError(successCallback, 1003);
      }else{

        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // ClipData pairs the text with a fixed label; paste targets read only the text.
        ClipData clip = ClipData.newPlainText("Label",content);
        cmb.setPrimaryClip(clip);
        responseOK(successCallback);
      }
    } catch (Exception e) {
      e.printStackTrace();
      responseError(successCallback, 1003);
    }
  }

  @JSBridgeMethod
  public void share(JBMap params, JBCallback successCallback, JBCallback failCallback) {
    try {
      // Only content_type and content reach ScreenshotUtils.shareContent, together with the
      // Context given at construction.
      int shareContentType = params.getInt("content_type");
      params.getString("title");
      String shareContent =  params.getString("content");
      params.getString("img");

      ScreenshotUtils.shareContent(mContext, shareContent, shareContentType);
      responseOK(successCallback);
    } catch (Exception e) {
      e.printStackTrace();
      responseError(successCallback, 1003);
    }
  }
}

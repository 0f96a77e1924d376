/*
 * Handles the upload endpoint by decoding the request content into a Bitmap through FileUtils. For
 * the "image" type it writes the Bitmap into the save directory. For any other type it writes a
 * temporary JPEG and turns the Bitmap into a one-page PDF there. Every outcome is returned as a
 * Gson-serialised BaseResponse: code 20000 with the saved path on success, or 10000 with the
 * exception message on any failure. File names go through resolveInDir, which keeps saved files
 * inside the save directory.
 */
package com.torravel.foreign.server.controller;

import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.torravel.foreign.base.BaseResponse;
import com.torravel.foreign.domain.other.data.DateUtils;
import com.torravel.foreign.server.H5ImageBean;
import com.torravel.foreign.server.CorsHeaders;
import com.torravel.foreign.server.utils.FileUtils;
import com.torravel.foreign.server.utils.PdfUtils;
import com.dravanex.qnble.utils.enerOener0OOo_2;
import com.yanzhenjie.andserver.http.HttpRequest;
import com.yanzhenjie.andserver.http.HttpResponse;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

public class FileController {
    private final String tag = "FileController";

    public FileController(){

    }

    //文件保存
    public String upload(HttpRequest request, HttpResponse response, String content, String fileType, String fileName) throws IOException {
        enerOener0OOo_2.enerDalteTix(tag, "uploadPicture请求开始");
        // Headers are added before any work, so both the success and the error responses carry
        // them.
        CorsHeaders.INSTANCE.addHeaders(response);
        BaseResponse<H5ImageBean> baseResponse = new BaseResponse<>();
        H5ImageBean h5ImageBean = new H5ImageBean();
        try{
            FileUtils utils = FileUtils.INSTANCE;
            Bitmap bt = utils.decodeBitmap(content);

            File saveFile = null;
            String saveTempImagePath = null;
            //如果是图片就存储到指定路径
            if("image".equals(fileType)){
                File fileDir = utils.getSaveDir();
                if(!fileDir.exists()){
                    fileDir.mkdirs();
                }
                saveFile= resolveInDir(fileDir,fileName);
                if(!saveFile.exists()){
                    saveFile.createNewFile();
                }
                saveTempImagePath = saveFile.getAbsolutePath();//保存图片
                utils.saveBitmap(saveTempImagePath,bt);

            }else {
                //如果是PDF就存储到临时路径
                File fileDir = null;
                // The temporary JPEG name joins fileType with a random UUID, so concurrent PDF
                // uploads do not share a temp file.
                saveTempImagePath = utils.getTempFilePath(fileType+ UUID.randomUUID().toString()+".jpg");//创建临时图片路径
                utils.saveBitmap(saveTempImagePath,bt);
                ArrayList<Bitmap> arrayList = new ArrayList<>();
                arrayList.add(bt);
                fileDir = utils.getSaveDir();
                if(!fileDir.exists()){
                    fileDir.mkdirs();
                }
                // When no name is given, it falls back to a name containing today's date in
                // yyyyMMdd form.
                if(fileName == null||fileName.isEmpty()){
                    fileName = "PDF_Health_Report_"+ DateUtils.formatWithPattern(new Date(), "yyyyMMdd")+"_XXX.pdf";
                }

                saveFile = resolveInDir(fileDir, fileName);
                // An existing PDF with the same name is deleted first, so the new one replaces it.
                if (saveFile.exists()) {
                    saveFile.delete();
                }
                PdfUtils.INSTANCE.createPdf(arrayList,saveFile.getAbsolutePath());
            }

            baseResponse.setCode(20000);//文件存储成功
            h5ImageBean.setFilePath(saveFile.getAbsolutePath());
            baseResponse.setData(h5ImageBean);
            // Only the PDF path removes its temporary JPEG. For images, saveTempImagePath is the
            // saved file itself and must stay.
            if(!"image".equals(fileType)){
                utils.deleteFile(saveTempImagePath);
            }
        } catch (Exception e){
            baseResponse.setCode(10000);
            baseResponse.setMessage(e.getMessage());
            enerOener0OOo_2.enerDalteTix(tag, "保存文件出错:" + e.getMessage());
        }
        return new Gson().toJson(baseResponse);
    }

    public String testMessage() throws IOException {
        return "this is test message";
    }

    /**
     * Builds the file from dir and name, then compares canonical paths. The target must start with
     * the directory's canonical path plus a separator, so a name such as "../x.pdf" throws
     * IOException, which upload reports as code 10000. The added separator also rejects a sibling
     * such as "/save2/a" for the directory "/save", and it rejects "." because that resolves to
     * the directory itself.
     */
    private File resolveInDir(File dir, String name) throws IOException {
        File file = new File(dir, name);
        String base = dir.getCanonicalPath();
        String target = file.getCanonicalPath();
        if (!target.startsWith(base.endsWith(File.separator) ? base : base + File.separator)) {
            throw new IOException("Invalid file name: " + name);
        }
        return file;
    }
}

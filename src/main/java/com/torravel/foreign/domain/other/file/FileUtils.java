/*
 * Static helpers for reading, writing, copying, deleting, sizing and ordering files. Most methods
 * catch exceptions and only print the stack trace, so a failure shows up as null, "", zero or an
 * unchanged file rather than an error. Two loggers append timestamped lines to files at the
 * external storage root, and appendWristLog writes only when LogUtils.isDebug is set.
 * copyDirectory walks a tree and hands each file to copySingleFile, and readFileAsText delegates
 * to readFileContent.
 */
package com.torravel.foreign.domain.other.file;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import logging.LogUtils;

public class FileUtils {


    /**
     * 文件尾部追加文字
     * @param path
     * @param text
     */
    public static void appendText(String path, String text){
        // The second argument true opens the file in append mode, creating it if absent; text is
        // encoded with the platform default charset.
        try (FileWriter writer = new FileWriter(path, true)) {
            writer.write(text);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取单个文件
     * @param file
     * @return
     */
    public static String readFileContent(File file) {
        // Returns null when the file is missing, unreadable or fails to read. Line breaks are
        // dropped, so a file holding "a\nb" yields "ab".
        String result = null;
        try {
            if (file.exists() && file.canRead()) {
                try (BufferedReader br = new BufferedReader(new FileReader(file))) {
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    result = sb.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /* 追加写入 wrist.log
     * 使用FileWriter，在构造FileWriter时，把第二个参数设为true
     */
    public static void appendWristLog(String str){
        if(!LogUtils.isDebug){
            return;
        }
        try {
            // A new formatter is made on each call because SimpleDateFormat must not be shared
            // across threads.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date = formatter.format(new Date());
            String logPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/wrist.log";
            File f = new File(logPath);
            if (!f.exists()){
                f.createNewFile();
            }
            try (FileWriter w = new FileWriter(logPath, true)) {
                w.write(date +":  "+ str + "\n");
                w.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 复制单个文件
     * @param resFile 需要复制的文件
     * @param savePath 复制到指定的位置
     * @return
     */
    public static int copyFile(File resFile, File savePath) {
        // Returns 0 on every path, so the result does not tell success from failure.
        // FileOutputStream truncates an existing savePath before the 1444-byte buffered copy.
        int byteRead = 0;
        try {
            if (resFile.exists()) { // 文件存在时
                try (InputStream inputStream = new FileInputStream(resFile)) { // 读入原文件
                    //判断是否有这个文件
                    if (!savePath.exists()) {
                        savePath.createNewFile();
                    }
                    try (FileOutputStream fs = new FileOutputStream(savePath)) {
                        byte[] buf = new byte[1444];
                        while ((byteRead = inputStream.read(buf)) != -1) {
                            fs.write(buf, 0, byteRead);
                        }
                    }
                }
            }else{
                return 0;
            }
        } catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * mkdirs also creates missing parents; its result is not checked.
     */
    public static void ensureDirectory(String localDir){
        File file = new File(localDir);
        if(!file.exists()){
            file.mkdirs();
        }
    }

    /**
     * 复制整个文件夹内容
     * @param sourceFile
     * @param targetFile
     */
    public static void copyDirectory(File sourceFile,File targetFile) {
        // targetFile is the parent that receives an entry of the same name, so copying /a/photos
        // into /b produces /b/photos.
        if (sourceFile.isFile()) {
            //不是文件夹直接拷贝
            try {
                copySingleFile(sourceFile, new File(targetFile, sourceFile.getName()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            File dirFile = new File(targetFile, sourceFile.getName());

            // 目标目录不存在时新建并复制
            if (!dirFile.exists()) {
                dirFile.mkdir();
                File[] file = sourceFile.listFiles();
                for (int i = 0; i < file.length; i++) {
                    if (file[i].isFile()) {
                        try {
                            //是文件直接拷贝
                            copySingleFile(file[i], new File(dirFile, file[i].getName()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else{
                        //不是文件迭代遍历
                        copyDirectory(file[i], dirFile);
                    }
                }
            }
        }
    }

    /**
     * Overwrites target; its parent directory must already exist. A failure partway through can
     * leave target partly written.
     */
    public static void copySingleFile(File src,File target){

        FileOutputStream out = null;
        FileInputStream in = null;

        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(target);
            byte[] buffer = new byte[16384];
            int len = 0;
            while (-1 != (len = in.read(buffer))) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // out is flushed and closed before in is closed.
            try {
                if (out != null) {
                    out.flush();
                    out.close();
                }

                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes depth-first, because File.delete fails on a directory that still has entries. A null
     * listing is treated as empty, and the directory itself is still tried.
     */
    public static void deleteRecursive(File file){

        if(file.isFile()){
            file.delete();
            return;
        }

        if(file.isDirectory()){
            File[] childerFiles = file.listFiles();
            if(childerFiles == null || childerFiles.length == 0){
                file.delete();
                return;
            }
            for(int i=0;i<childerFiles.length;i++){
                deleteRecursive(childerFiles[i]);
            }
            file.delete();
        }
    }

    /**
     * File.delete removes only files and empty directories, and its result is ignored.
     */
    public static void deleteFile(String path){
        File file = new File(path);
        if(file.exists()){
            file.delete();
        }
    }

    /**
     * 返回文件的大小
     * @param filePath
     * @return
     */
    public static float getFileSize(String filePath){
        // Returns the byte count as a float. A missing path causes fileLength to create an empty
        // file, so the result is 0 and the file now exists.
        File file = new File(filePath);
        long l = 0;
        try {
            l = fileLength(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return l;
    }

    /**
     * 获取文件的大小，文件不存在时创建空文件
     * @param file
     * @return
     * @throws Exception
     */
    private static long fileLength(File file) throws Exception {
        long length;
        if (file.exists()) {
            // On a freshly opened stream, available() reports the bytes left to read, which is the
            // whole file.
            try (FileInputStream stream = new FileInputStream(file)) {
                length = (long)stream.available();
            }
        } else {
            file.createNewFile();
            Log.e("获取文件大小", "文件不存在!");
            length = 0L;
        }

        return length;
    }

    /**
     * Appends "\n" after every line, including the last, so "a\r\nb" becomes "a\nb\n". The catch
     * also covers opening the file, so a missing path returns "" instead of throwing.
     */
    public static String readLinesAsText(String path) throws IOException {
        String text = "";
        try (FileInputStream stream = new FileInputStream(path);
             InputStreamReader reader = new InputStreamReader(stream)) {
            BufferedReader bufferedReader = new BufferedReader(reader);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                text = text + line + "\n";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return text;
    }

    /**
     * 目标文件不存在时重命名
     */
    public static boolean renameIfAbsent(File source, File target) {
        // Returns false without trying when target exists; otherwise returns the result of
        // renameTo.
        if (!target.exists()) {
            return source.renameTo(target);
        }
        return false;
    }

    public static File[] sortFiles(File[] files) {
        // Arrays.asList is backed by the input array, so sorting also reorders the caller's array
        // before the copy is returned.
        List list = Arrays.asList(files);
        Collections.sort(list, new FileOrderComparator());
        return (File[])list.toArray(new File[list.size()]);
    }


    // 目录排在文件前，同类按名称忽略大小写排序
    static class FileOrderComparator implements Comparator<File> {
        FileOrderComparator() {
        }

        public int compare(File file1, File file2) {
            // Directories come first, and each group is ordered by name ignoring case, so [b.txt,
            // Zdir, a.txt, adir] sorts to [adir, Zdir, a.txt, b.txt]. Entries that are neither a
            // file nor a directory are compared by name only.
            return file1.isDirectory() && file2.isDirectory() ? file1.getName().compareToIgnoreCase(file2.getName()) : (file1.isDirectory() && file2.isFile() ? -1 : (file1.isFile() && file2.isDirectory() ? 1 : file1.getName().compareToIgnoreCase(file2.getName())));
        }
    }


    private static String lastText;

    /**
     * Writes every time, unlike appendWristLog, with no space after the colon; FileWriter in
     * append mode creates the file if absent.
     */
    public static void writeTimestampedLog(String str){

        String logPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tikfit.txt";
        try {
            try (FileWriter w = new FileWriter(logPath, true)) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String date = formatter.format(new Date());
                w.write(date + ":" + str + "\n");
                w.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //以覆盖的方式写入字符串
    public static void writeStringToFile(String info, String path){
        File targetFile = new File(path);
        // FileOutputStream truncates any existing content, and getBytes uses the platform default
        // charset.
        try (FileOutputStream outputStream = new FileOutputStream(targetFile)) {
            outputStream.write(info.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getFilesDirPath(Context context){
        // Ends with "/" so a file name can be appended directly; getCacheDirPath has no trailing
        // slash.
        return context.getFilesDir().toString() + "/";
    }

    public static String getCacheDirPath(Context context){
        return context.getCacheDir().getPath();
    }

    public static String readFileAsText(String filePath){
        // Returns null for a missing or unreadable path, as readFileContent does.
        return readFileContent(new File(filePath));
    }

}

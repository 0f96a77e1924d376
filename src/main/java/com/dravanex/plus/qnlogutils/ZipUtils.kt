/*
 * Packs a file or directory tree into a zip written to a caller's stream, and unpacks a zip file
 * into a directory. zip wraps the given stream in a ZipOutputStream and hands the source to
 * addToZip, which recurses through folders and builds entry names joined with "/"; zip then closes
 * the stream. compress is a path-based front end to zip that acts only on directories. unzip walks
 * each entry, creates its parent folders and writes its data, checking every folder and target
 * path with resolveInside against the canonical output directory first. zipEntries is a second
 * recursive packer that prefixes entry names with a folder path.
 */
package com.dravanex.plus.qnlogutils

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

object ZipUtils {
    // 递归压缩方法
    private fun addToZip(
        file: File, zos: ZipOutputStream, name: String, keepDirStructure: Boolean
    ) {
        val buffer = ByteArray(2048)
        if (file.isFile) {
            // 如果是文件，则直接压缩该文件
            zos.putNextEntry(ZipEntry(name))
            var len: Int
            FileInputStream(file).use { `in` ->
                while ((`in`.read(buffer).also { len = it }) != -1) {
                    zos.write(buffer, 0, len)
                }
            }
            zos.closeEntry()
        } else {
            // 如果是文件夹，则使用穷举的方法压缩目录
            val listFiles = file.listFiles()
            // listFiles returns null for a path that is not a directory or cannot be read, so a
            // missing source adds nothing, or only the entry "name/" when keepDirStructure is set.
            if (listFiles == null || listFiles.isEmpty()) {
                // 如果文件夹为空
                if (keepDirStructure) {
                    // 空的文件夹那么只需在zip文件中写入一个目录进入点
                    zos.putNextEntry(ZipEntry("$name/"))
                    zos.closeEntry()
                }
            } else {
                // 如果文件夹不为空，则递归调用，文件夹中的每一个文件（或文件夹）进行压缩
                for (listFile in listFiles) {
                    if (keepDirStructure) {
                        // 注意：file.getName()前面需要带上父文件夹的名字加一斜杠， 不然最后压缩包中就不包含父文件夹
                        addToZip(listFile, zos, "$name/${listFile.name}", keepDirStructure)
                    } else {
                        // Flattened mode puts every file at the top level under its bare name, so
                        // two same-named files in different folders give a duplicate entry name,
                        // which ZipOutputStream rejects with a ZipException.
                        addToZip(listFile, zos, listFile.name, keepDirStructure)
                    }
                }
            }
        }
    }


    // 使用ZipOutputStream来压缩
    @Throws(java.io.IOException::class)
    private fun zipEntries(
        zos: ZipOutputStream,
        file: File,
        folderName: String
    ) {
        // Declared outside the try so the finally block can close whatever was opened.
        var fis: FileInputStream? = null
        try {
            if (!file.isDirectory) {
                val buffer = ByteArray(1024 * 4)
                fis = FileInputStream(file)
                // folderName is empty or ends with "/", so zipEntries(zos, logs, "") stores
                // logs/a.txt.
                zos.putNextEntry(ZipEntry(folderName + file.name))
                var length: Int = fis.read(buffer)
                while (length >= 0) {
                    zos.write(buffer, 0, length)
                    length = fis.read(buffer)
                }
                zos.closeEntry()
            } else {
                val listFiles: Array<File> = file.listFiles()
                for (f in listFiles) {
                    // Each level appends the folder's own name plus a slash, so entry names mirror
                    // the directory tree.
                    zipEntries(zos, f, folderName + file.getName() + "/") // 递归调用
                }
            }
        } catch (e: java.io.IOException) {
            // The error is printed and not rethrown, so the caller carries on with the remaining
            // files.
            e.printStackTrace()
        } finally {
            try {
                fis?.close()
            } catch (e: java.io.IOException) {
                e.printStackTrace()
            }
        }
    }

    fun zip(srcDir: String, out: OutputStream, keepDirStructure: Boolean) {
        val start = System.currentTimeMillis()
        var zos: ZipOutputStream? = null
        try {
            // Closing zos in the finally block writes the zip's closing data and also closes the
            // caller's stream.
            zos = ZipOutputStream(out)
            val sourceFile = File(srcDir)
            // The first entry segment is the source's last path segment, so "/tmp/logs" yields
            // entries under "logs".
            val name = sourceFile.name
            addToZip(sourceFile, zos, name, keepDirStructure)
            val end = System.currentTimeMillis()
            println("压缩完成，耗时：" + (end - start) + " ms")
        } catch (e: java.lang.Exception) {
            // Every failure leaves as an unchecked RuntimeException, with the original as its
            // cause.
            throw java.lang.RuntimeException("zip error from ZipUtils", e)
        } finally {
            try {
                zos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun compress(src: String, dest: String) {
        val srcFile = File(src)
        // A plain file as src produces nothing, and dest is never created.
        if (srcFile.isDirectory) {
            val fos = FileOutputStream(dest)
            val out: OutputStream = BufferedOutputStream(fos)
            val zos = ZipOutputStream(out)
            // Structure is kept, so entries begin with the source directory's name; zip closes fos
            // when done.
            zip(src, fos, true)
        }
    }

    /**
     * Canonical paths resolve ".." and links. With base /data/out, "/data/out/../x" becomes
     * /data/x and is rejected. The File is returned as given, not in canonical form.
     */
    private fun resolveInside(baseDir: File, path: String): File {
        val file = File(path)
        val basePath = baseDir.canonicalPath
        val filePath = file.canonicalPath
        // The trailing separator stops a sibling such as /data/output from matching /data/out;
        // trimEnd keeps a root base from becoming "//".
        val prefix = basePath.trimEnd(File.separatorChar) + File.separator
        if (filePath != basePath && !filePath.startsWith(prefix)) {
            throw IOException("条目路径超出解压目录：$path")
        }
        return file
    }

    /**
     * 解压zip文件
     *
     */
    @Throws(java.io.IOException::class)
    fun unzip(zipFileName: String, outputDirectory: String) {
        var z: ZipFile? = null
        try {
            z = ZipFile(zipFileName)
            val zipFile = z.entries()
            var zipEntry: ZipEntry? = null
            val tempDir = File(outputDirectory)
            tempDir.mkdirs()
            // The canonical output directory is taken after mkdirs, and every entry path is
            // checked against it.
            val baseDir = File(outputDirectory + File.separator).canonicalFile
            while (zipFile.hasMoreElements()) {
                zipEntry = zipFile.nextElement() as ZipEntry
                val entryName: String = zipEntry.name
                var `in`: InputStream? = null
                var out: FileOutputStream? = null
                try {
                    if (zipEntry.isDirectory) {
                        val name: String = zipEntry.getName()
                        // Directory entry names end with "/", which is dropped: "logs/sub/"
                        // becomes "logs/sub".
                        val folderPath: String = name.substring(0, name.length - 1)
                        val file = resolveInside(baseDir, outputDirectory + File.separator + folderPath)
                        file.mkdirs()
                        continue
                    }
                    // For names using backslashes, only the folder before the first backslash is
                    // created: "logs\a.txt" makes outputDirectory/logs.
                    val e = entryName.indexOf("\\")
                    if (e != -1) {
                        val subS0 = File.separator.toString()
                        val subS1 = entryName.substring(0, e)
                        val folderPath = outputDirectory + subS0 + subS1
                        val file = resolveInside(baseDir, folderPath)
                        file.mkdirs()
                    }
                    // Everything before the last slash is created as folders: "logs/sub/a.txt"
                    // makes outputDirectory/logs/sub.
                    val e1 = entryName.lastIndexOf("/")
                    if (e1 != -1) {
                        val subS01 = File.separator.toString()
                        val subS11 = entryName.substring(0, e1)
                        val folderPath = outputDirectory + subS01 + subS11
                        val file1 = resolveInside(baseDir, folderPath)
                        file1.mkdirs()
                    }
                    val out1 = outputDirectory + File.separator + zipEntry.name
                    // The target file is checked separately, because the parent-folder checks only
                    // cover the folders above it.
                    val outFile = resolveInside(baseDir, out1)
                    `in` = z.getInputStream(zipEntry)
                    out = FileOutputStream(outFile)
                    var c: Int
                    val by = ByteArray(1024)
                    while ((`in`.read(by).also { c = it }) >= 0) {
                        out.write(by, 0, c)
                    }
                    out.flush()
                } catch (e: java.io.IOException) {
                    e.printStackTrace()
                    // This is caught again by the outer catch and wrapped a second time. One bad
                    // entry stops the whole unzip, and files already written stay on disk.
                    throw IOException("解压失败：$e")
                } finally {
                    try {
                        // Close errors are swallowed so they cannot replace the exception being
                        // thrown.
                        `in`?.close()
                    } catch (e: java.io.IOException) {
                    }
                    try {
                        out?.close()
                    } catch (e: java.io.IOException) {
                    }
                }
            }
        } catch (e: java.io.IOException) {
            e.printStackTrace()
            throw IOException("解压失败：$e")
        } finally {
            try {
                // Closes the archive whether or not extraction finished.
                z?.close()
            } catch (e: IOException) {
            }
        }
    }
}

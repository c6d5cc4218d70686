/*
 * Collects file helpers: a ranged writer that streams one part of a download into its place in a
 * file and reports progress, plus static helpers that build app folders under
 * DeviceInfo.cacheDirPath, hash, create, size, delete and copy files, and turn a File into a Uri.
 * writeStream is the only part with state. A FileUtils instance keeps a running byte total, and
 * every writer using that instance adds to the same total. Each buffer's file write and progress
 * update happen under one lock on the instance. The folder helpers create missing directories on
 * every call, so callers can use the returned paths at once.
 */
package com.norvinor.btmarket.util

import android.net.Uri
import android.os.Build
import android.support.v4.content.FileProvider
import com.norvinor.btmarket.AiWuApplication
import com.norvinor.btmarket.network.util.TaskIdQueue
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.security.MessageDigest

class FileUtils {
    /**
     * Sum of bytes written by all writeStream calls on this instance; it goes to
     * TaskIdQueue.insertTaskId as overall progress.
     */
    private var sumDownloadSize: Long = 0

    /**
     * Copies inputStream into file starting at byte offset start, so separate ranges of one
     * download can fill one file. It reads 1 MiB at a time until read returns 0 or -1. Each read
     * is added to sumDownloadSize, written, added to the slot at index taskId and reported to the
     * queue. Example: start 2097152 and a 500000-byte stream fill bytes 2097152 to 2597151.
     */
    @Throws(IOException::class)
    fun writeStream(
        start: Long,
        inputStream: InputStream,
        file: File,
        taskIdQueue: TaskIdQueue?,
        taskId: Int
    ) {
        val buffer = ByteArray(1024 * 1024)
        var length: Int
        // Mode rw creates the file when it is absent; seeking past the current end lets this range
        // be written before the ranges ahead of it.
        val randomAccessFile = RandomAccessFile(file, "rw")
        randomAccessFile.seek(start)
        try {
            length = inputStream.read(buffer)
            while (length > 0) {
                // The lock keeps the shared total and the queue counters in step when several
                // writers use one instance.
                synchronized(this) {
                    sumDownloadSize += length.toLong()
                    randomAccessFile.write(buffer, 0, length)
                    // The per-task slot is touched only for a taskId of 0 or more and a non-empty
                    // id list; a taskId of -1 skips it.
                    if (taskId > -1 && taskIdQueue?.taskIds != null && taskIdQueue.taskIds!!.size > 0) {
                        taskIdQueue.taskIds!![taskId] = taskIdQueue.taskIds!![taskId] + length
                    }
                    taskIdQueue?.insertTaskId(length, sumDownloadSize)
                }
                length = inputStream.read(buffer)
            }
        } finally {
            // The file is closed even when reading or writing stops with an exception. That exception
            // goes on to the chunk's error handler; one cut by a pause comes after its subscription is
            // gone, and AiWuApplication's error handler drops it.
            randomAccessFile.close()
        }
    }

    companion object {

        /**
         * Images folder under the cache root, created together with its parents when missing; the
         * returned path ends with a slash.
         */
        val imageDir: String
            get() {
                val dirPath =
                    DeviceInfo.cacheDirPath + "/Android/data/com.norvinor.btmarket/images/"
                val mqttDir = File(dirPath)
                if (!mqttDir.exists()) {
                    // mkdirs also creates any missing parent folders of the path.
                    mqttDir.mkdirs()
                }
                return dirPath
            }

        /**
         * Returns the MD5 of the file as 32 uppercase hex digits, or an empty string for a null,
         * missing or non-regular file. If opening or reading throws, the error is printed and the
         * result is empty.
         */
        fun getFileMd5(file: File?): String {
            if (file == null || !file.isFile) {
                return ""
            }
            if (!file.exists())
                return ""
            val buffer = ByteArray(1024 * 1024)
            var len: Int
            var `in`: FileInputStream? = null
            var sumLen: Long = 0
            val totleLen = file.length()
            val md5Sb = StringBuilder()
            try {
                val digest = MessageDigest.getInstance("MD5")
                `in` = FileInputStream(file)
                len = `in`.read(buffer)
                while (len != -1) {
                    sumLen += len.toLong()
                    digest.update(buffer, 0, len)
                    if (sumLen > totleLen) {
                        break
                    }
                    len = `in`.read(buffer)
                }
                for (b in digest.digest()) {
                    // Masking with 0xFF turns a signed byte such as -1 into 255, so toHexString
                    // gives "ff" rather than "ffffffff"; a single digit like "a" is padded to
                    // "0a".
                    var hex = Integer.toHexString(b.toInt() and 0xFF)
                    if (hex.length == 1) {
                        hex = "0$hex"
                    }
                    md5Sb.append(hex)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    `in`?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
            return md5Sb.toString().uppercase()
        }

        /**
         * Returns an existing file as it is; otherwise creates the parent folders and an empty
         * file. Returns null when createNewFile throws IOException.
         */
        fun createFile(fullPath: String): File? {
            val file = File(fullPath)
            if (file.exists()) {
                return file
            } else {
                try {
                    val dir = file.parentFile
                    if (!dir.exists()) {
                        dir.mkdirs()
                    }
                    file.createNewFile()
                    return file
                } catch (e: IOException) {
                    e.printStackTrace()
                    return null

                }

            }
        }

        /**
         * Returns 0 for a path that does not exist; otherwise File.length.
         */
        fun getFileSize(fileName: String): Long {
            val f = File(fileName)
            return if (!f.exists()) 0 else f.length()
        }

        /**
         * A null or empty path, or one that does not exist, is ignored; otherwise the file or the
         * whole folder tree is removed.
         */
        fun deleteFile(removedPath: String?) {
            if (removedPath == null || removedPath.isEmpty()) {
                return
            }
            val removeFile = File(removedPath)
            if (removeFile.exists()) {
                deleteRecursively(removeFile)
            }
        }

        /**
         * Deletes depth first: children go before their folder, because File.delete fails on a
         * non-empty directory. A null result from listFiles leads straight to deleting the folder
         * itself.
         */
        fun deleteRecursively(file: File) {
            if (file.isFile) {
                file.delete()
                return
            }
            if (file.isDirectory) {
                val childFiles = file.listFiles()
                if (childFiles == null || childFiles.size == 0) {
                    file.delete()
                    return
                }
                for (childFile in childFiles) {
                    deleteRecursively(childFile)
                }
                file.delete()
            }
        }

        /**
         * Creates the compress folder on each call and returns its path; File.path drops the
         * trailing slash.
         */
        @JvmStatic
        fun getCompressDir(): String {
            val dir = File(DeviceInfo.cacheDirPath + "/Android/data/com.norvinor.btmarket/compress/")
            dir.mkdirs()
            return dir.path
        }

        /**
         * Same images folder as imageDir; returns a File for fileName inside it without creating
         * the file.
         */
        @JvmStatic
        fun getImageFile(fileName: String): File {
            val dirPath =
                DeviceInfo.cacheDirPath + "/Android/data/com.norvinor.btmarket/images/"
            val mqttDir = File(dirPath)
            if (!mqttDir.exists()) {
                mqttDir.mkdirs()
            }
            return File(dirPath, fileName)
        }

        /**
         * From API 24 (N), a content Uri from the app's FileProvider authority is used to hand
         * files to other apps; older versions get a plain file Uri.
         */
        @JvmStatic
        fun getUri(file: File): Uri {
            val imageUri: Uri

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                imageUri = FileProvider.getUriForFile(
                    AiWuApplication.instance,
                    "com.norvinor.btmarket.provider",
                    file
                )
            else
                imageUri = Uri.fromFile(file)

            return imageUri
        }

        /**
         * Copies bytes in 1 KiB steps, and use closes both streams even on failure. Returns false
         * on any exception, such as a missing source, and a partly written target may then remain.
         */
        fun copyFile(fromFile: String, toFile: String): Boolean {
            try {
                FileInputStream(fromFile).use { fosfrom ->
                    FileOutputStream(toFile).use { fosto ->
                        val bt = ByteArray(1024)
                        var c: Int = fosfrom.read(bt)
                        while (c != -1) {
                            fosto.write(bt, 0, c)
                            c = fosfrom.read(bt)
                        }
                    }
                }

                return true
            } catch (ex: Exception) {
                return false
            }

        }
    }

}

/*
 * Writes the final, open-ended range into the target file. It hands the response byte stream,
 * start offset and chunk index to FileUtils.writeStream, which reports progress through the shared
 * TaskIdQueue.
 */
package com.norvinor.btmarket.network.download

import com.norvinor.btmarket.network.util.TaskIdQueue
import com.norvinor.btmarket.util.FileUtils
import io.reactivex.functions.Consumer
import okhttp3.ResponseBody
import java.io.File

internal class ResumeChunkWriter(
    private val fileUtils: FileUtils,
    private val offset: Long,
    private val file: File,
    private val taskIdQueue: TaskIdQueue,
    private val index: Int
) : Consumer<ResponseBody> {

    override fun accept(t: ResponseBody) {
        writeChunk(t)
    }

    private fun writeChunk(body: ResponseBody
    ) {
        fileUtils.writeStream(offset, body.byteStream(), file, taskIdQueue, index)
    }
}

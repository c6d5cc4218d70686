/*
 * Turns a String into a request body labelled application/json; charset=UTF-8 by writing its UTF-8
 * bytes into an Okio buffer. The text is not parsed or checked.
 */
package com.norvinor.btmarket.network.c

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import retrofit2.Converter
import java.io.IOException
import java.io.OutputStreamWriter
import java.nio.charset.Charset

class JsonRequestBodyConverter : Converter<String, RequestBody> {
    private val mediaType: MediaType = MediaType.parse("application/json; charset=UTF-8")!!
    private val charset: Charset = Charset.forName("UTF-8")

    @Throws(IOException::class)
    override fun convert(value: String): RequestBody {
        val buffer = Buffer()
        val writer = OutputStreamWriter(buffer.outputStream(), charset)
        writer.write(value)
        // Closing flushes the writer's internal buffer into the Okio buffer, so reading before
        // this could miss bytes.
        writer.close()

        return RequestBody.create(mediaType, buffer.readByteString())
    }
}

/*
 * Writes Android log output inside a bordered box that shows a device header, the thread name and
 * a calling stack frame. HTTP request and response summaries are built from okhttp3 Request
 * objects and plain strings. Plain messages go through logDebug, logInfo or logError, which check
 * logLevel and fill the single %s slot of the getLogFormat template. Objects go through logObject
 * into a chain of nine LogHandler instances that init links with setNext. logLevel starts as NONE,
 * so every level check fails until logLevel holds a higher level.
 */
package com.norvinor.btmarket.util.log

import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.norvinor.btmarket.util.log.formatter.ConsoleLogHandler
import com.norvinor.btmarket.util.log.formatter.HeaderLogHandler
import com.norvinor.btmarket.util.log.formatter.JsonLogHandler
import com.norvinor.btmarket.util.log.formatter.LogHandler
import com.norvinor.btmarket.util.log.formatter.StackLogHandler
import com.norvinor.btmarket.util.log.formatter.SystemLogHandler
import com.norvinor.btmarket.util.log.formatter.ThreadLogHandler
import com.norvinor.btmarket.util.log.formatter.ThrowableFormatter
import com.norvinor.btmarket.util.log.formatter.UriFormatter
import com.norvinor.btmarket.util.log.formatter.XmlLogHandler
import okhttp3.Request
import okio.Buffer
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

object CLog {
    /**
     * Tag used by logDebug, logInfo and logError; logDebugTagged takes its tag from the caller
     * instead.
     */
    private var TAG = "CLog"
    /**
     * Built once when the object initializes, from the device model and OS release; getLogFormat
     * prints it as a Header row only while it is non-null and non-empty.
     */
    private var header: String? = "手机型号:" + Build.MODEL + "   系统版本:" + Build.VERSION.RELEASE
    private val handlers = ArrayList<LogHandler>()
    /**
     * Head of the handler chain and the only entry point logObject uses; init assigns it
     * handlers[0], the StackLogHandler.
     */
    private var firstHandler: LogHandler
    /**
     * A message at level L is written only when L.value is at most logLevel.value.
     */
    private var logLevel: LogLevel

    @JvmStatic
    fun logRequest(builder: HttpLogger.HttpLogConfigBuilder, request: Request) {
        // The tag comes from builder.toHeaderString(true) and is passed to logDebugTagged, which
        // drops the whole message if the tag is empty.
        val tag = builder.toHeaderString(true)
        val requestBody = StringBuilder()
        requestBody.append(buildRequestMessage(request))
        // A non-GET request gets a Body section read and JSON-formatted by readRequestBody. A GET
        // appends only a line break, and only when its headers count as empty; a GET with headers
        // adds nothing after the request message.
        if (request.method() != "GET") {
            requestBody.append(" " + LogFormatter.lineBreak() + " Body:" + LogFormatter.lineBreak()).append(" " + readRequestBody(request))
        } else if (isEmptyHeaders(request.headers().toString())) {
            requestBody.append(LogFormatter.lineBreak())
        }
        logDebugTagged(tag, requestBody.toString())
    }

    @JvmStatic
    fun logResponse(builder: HttpLogger.HttpLogConfigBuilder, request: Request) {
        // Built entirely from the request: URL, method and headers, then the request body's
        // Content-Type and Content-Length from getRequestBody, not its content.
        val tag = builder.toHeaderString(true)
        val responseBody = StringBuilder()
        responseBody.append(buildRequestMessage(request))
        responseBody.append("║ " + LogFormatter.lineBreak())
        val body = getRequestBody(request)
        // Trailing empty pieces are dropped, so a body ending in a line break adds no extra blank
        // row; an empty body adds nothing.
        val lines: Array<String?> = body.split(LogFormatter.lineBreak().toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        var i = 0
        while (i < lines.size) {
            responseBody.append((lines[i] + LogFormatter.lineBreak()))
            i++
        }
        logDebugTagged(tag, responseBody.toString())
    }

    @JvmStatic
    fun logResponse(tookMs: Long, isSuccessful: Boolean, code: Int, headers: String, segments: List<String>) {
        // Goes through logObject and the handler chain rather than getLogFormat directly, so it
        // needs DEBUG but no tag.
        logObject("" + buildResponseMessage(headers, tookMs, code, isSuccessful, segments))
    }

    @JvmStatic
    fun logResponseWithBody(tookMs: Long, isSuccessful: Boolean, code: Int, headers: String, bodyString: String, segments: List<String>) {
        // The body string is appended raw after the Body label; unlike readRequestBody's output,
        // it is not passed through formatJson.
        val response = buildResponseMessage(headers, tookMs, code, isSuccessful, segments)
        val bodyLabel = " " + LogFormatter.lineBreak() + " Body:" + LogFormatter.lineBreak()
        logObject(response + bodyLabel + bodyString)
    }

    private fun buildRequestMessage(request: Request): String {
        val headerString = request.headers().toString()
        val urlLine = " URL: " + request.url() + getDoubleLineBreak()
        // Empty headers end the Method line with a single space; otherwise a double break, a
        // Headers label and one " - " row per header follow. For example, a GET with no headers
        // yields " URL: <url>", a double break, then " Method: @GET ".
        val header = " Method: @" + request.method() + if (isEmptyHeaders(headerString)) " " else getDoubleLineBreak() + " Headers:" + LogFormatter.lineBreak() + formatHeaders(headerString)
        return StringBuilder().append(urlLine).append(header).toString()
    }

    private fun formatHeaders(headerString: String): String {
        // An empty string splits into one empty piece that dropLastWhile removes, leaving an empty
        // array, so the else branch emits a lone line break. Each header row ends with "\n" rather
        // than LogFormatter.lineBreak().
        val headers: Array<String?> = headerString.split(LogFormatter.lineBreak().toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val builder = StringBuilder()
        if (headers.isNotEmpty()) {
            for (aHeader in headers) {
                builder.append(" - ").append(aHeader).append("\n")
            }
        } else {
            builder.append(LogFormatter.lineBreak())
        }
        return builder.toString()
    }

    private fun buildResponseMessage(headers: String, tookMs: Long, code: Int, isSuccessful: Boolean, segments: List<String>): String {
        // segmentPath begins with a space, so it is never empty and url is always set. For
        // example, segments [api, user] give " /api/user - ".
        val segmentPath = " " + joinSegments(segments)
        var url: String? = ""
        if (!TextUtils.isEmpty(segmentPath)) {
            url = "$segmentPath - "
        }
        val success = "is success : " + isSuccessful + " - "
        val selectLog = "Received in: " + tookMs + "ms"
        // The two branches differ only in the tail: a single space, or a Headers label followed by
        // formatHeaders output.
        return if (isEmptyHeaders(headers)) {
            (url + success).toString() + selectLog + getDoubleLineBreak() + " Status Code: " + code + getDoubleLineBreak() + " "
        } else {
            (url + success).toString() + selectLog + getDoubleLineBreak() + " Status Code: " + code + getDoubleLineBreak() + " Headers:" + LogFormatter.lineBreak() + formatHeaders(headers)
        }
    }

    private fun joinSegments(segments: List<String>): String {
        // Each segment gets a leading slash, so [a, b] becomes "/a/b" and an empty list becomes
        // "".
        val segmentString = StringBuilder()
        for (segment in segments) {
            segmentString.append("/").append(segment)
        }
        return segmentString.toString()
    }

    private fun getRequestBody(request: Request): String {
        // Returns body metadata, never body bytes. A null body gives "". A positive contentLength
        // adds a Content-Length line, so type application/json and length 42 give two lines. Zero
        // or -1 leaves only the Content-Type text, which is itself empty when the type is null.
        var body = ""
        val requestCopy = request.newBuilder().build()
        var body2 = requestCopy.body()
        if (body2 == null) {
            return body
        }
        val contentType = if (body2.contentType() != null) "Content-Type: " + body2.contentType() else ""
        if (body2.contentLength() > 0) {
            body = (contentType.toString() + LogFormatter.lineBreak()
                    + "Content-Length: " + body2.contentLength())
        } else {
            body = contentType
        }
        return body
    }

    private fun readRequestBody(request: Request): String {
        // Writes the body into an okio Buffer, decodes it as UTF-8 and passes it to formatJson. An
        // IOException is turned into a JSON-shaped string holding the exception message instead of
        // propagating.
        try {
            val copy = request.newBuilder().build()
            val buffer = Buffer()
            if (copy.body() == null) {
                return ""
            }
            copy.body()!!.writeTo(buffer)
            val str = buffer.readUtf8()
            return formatJson(str)
        } catch (e: IOException) {
            return "{\"err\": \"" + e.message + "\"}"
        }
    }

    @JvmStatic
    fun formatJson(msg: String): String {
        try {
            return if (msg.startsWith("{")) {
                val jsonObject = JSONObject(msg)
                jsonObject.toString(LogFormatter.jsonIndent())
            } else if (msg.startsWith("[")) {
                val jsonArray = JSONArray(msg)
                jsonArray.toString(LogFormatter.jsonIndent())
            } else {
                msg
            }
        } catch (e: JSONException) {
            return msg
        }
    }

    private fun getDoubleLineBreak(): String {
        return LogFormatter.lineBreak() + " " + LogFormatter.lineBreak()
    }

    private fun isEmptyHeaders(header: String): Boolean {
        // Headers count as empty when the string is empty, equals blankLine or blankSeparator, or
        // contains only characters at or below the space character after trimming.
        return if (!header.isEmpty() && header != LogFormatter.blankLine() && header != LogFormatter.blankSeparator()) header.trim { it <= ' ' }.isEmpty() else true
    }

    @JvmStatic
    fun logDebugTagged(tag: String?, msg: String?) {
        if (LogLevel.DEBUG.value <= logLevel.value && tag != null && tag.isNotEmpty() && msg != null && msg.isNotEmpty()) {
            val message = getLogFormat()
            if (msg.contains("\n")) {
                val newMsg = Regex("\n").replace(msg, "\n║ ")
                Log.d(tag, String.format(message, newMsg))
            } else {
                Log.d(tag, String.format(message, msg))
            }
        }
    }

    @JvmStatic
    fun logDebug(msg: String?) {
        // Same steps as logDebugTagged but with the fixed TAG and no tag check.
        if (LogLevel.DEBUG.value <= logLevel.value && msg != null && msg.isNotEmpty()) {
            val message = getLogFormat()
            if (msg.contains("\n")) {
                val newMsg = Regex("\n").replace(msg, "\n║ ")
                Log.d(TAG, String.format(message, newMsg))
            } else {
                Log.d(TAG, String.format(message, msg))
            }
        }
    }

    @JvmStatic
    fun logInfo(msg: String?) {
        // Needs logLevel at INFO (value 2) or DEBUG; otherwise it is the same as logDebug, written
        // with Log.i.
        if (LogLevel.INFO.value <= logLevel.value && msg != null && msg.isNotEmpty()) {
            val message = getLogFormat()
            if (msg.contains("\n")) {
                val newMsg = Regex("\n").replace(msg, "\n║ ")
                Log.i(TAG, String.format(message, newMsg))
            } else {
                Log.i(TAG, String.format(message, msg))
            }
        }
    }

    @JvmStatic
    fun logError(msg: String?) {
        // Needs logLevel at ERROR (value 0) or higher, so it is the last message type to stay
        // enabled as the level drops.
        if (LogLevel.ERROR.value <= logLevel.value && msg != null && msg.isNotEmpty()) {
            val message = getLogFormat()
            if (msg.contains("\n")) {
                val newMsg = Regex("\n").replace(msg, "\n║ ")
                Log.e(TAG, String.format(message, newMsg))
            } else {
                Log.e(TAG, String.format(message, msg))
            }
        }
    }

    // Names the screens also log by.
    @JvmStatic
    fun e(msg: String?) = logError(msg)

    @JvmStatic
    fun i(msg: String?) = logInfo(msg)

    /**
     * Both log and debug forward to logDebug, so they share its DEBUG check.
     */
    @JvmStatic
    fun log(msg: String?) = logDebug(msg)

    @JvmStatic
    fun debug(msg: String?) = logDebug(msg)

    @JvmStatic
    fun logObject(`object`: Any?) {
        // Gated on DEBUG even though the handler chain decides the final output; a null object is
        // turned into a plain debug line instead of entering the chain.
        if (LogLevel.DEBUG.value <= logLevel.value) {
            if (`object` == null) {
                logDebug("object is null")
            } else {
                firstHandler.log(`object`)
            }
        }
    }

    @JvmStatic
    fun getLogFormat(): String {
        val stackTrace = Thread.currentThread().stackTrace
        // The caller frame is the one just after the index LogFormatter.findStackOffset returns;
        // that index plus one must be below stackTrace.size, or the array read throws.
        val stackOffset = LogFormatter.findStackOffset(stackTrace) + 1
        val content = StringBuilder()
        content.append("  "
                + LogFormatter.lineBreak())
        content.append(LogFormatter.topBorder())
        content.append(LogFormatter.lineBreak())
        if (header != null && header!!.isNotEmpty()) {
            content.append("║ Header: $header")
            content.append(LogFormatter.lineBreak())
            content.append(LogFormatter.dividerMiddle())
            content.append(LogFormatter.lineBreak())
        }
        content.append("║ Thread: " + Thread.currentThread().name)
                .append(LogFormatter.lineBreak())
                .append(LogFormatter.dividerMiddle())
                .append(LogFormatter.lineBreak())
                .append("║ ")
        val element = stackTrace[stackOffset]
        // The caller row reads like "Class.method  (File.kt:12)"; fileName can be null for some
        // frames and is then appended as text.
        content.append(element.className).append(".").append(element.methodName).append(" ")
                .append(" (")
                .append(element.fileName).append(":")
                .append(element.lineNumber).append(")")
        content.append(LogFormatter.lineBreak())
                .append(LogFormatter.dividerMiddle())
                .append(LogFormatter.lineBreak())
                .append("║ ")
                .append("%s")
                .append(LogFormatter.lineBreak())
                .append(LogFormatter.bottomBorder())
                .append(LogFormatter.lineBreak())
        return content.toString()
    }

    //日志级别
    enum class LogLevel {
        //不输出
        NONE {
            // Values rise from NONE at -1 to DEBUG at 3. With logLevel at DEBUG every level logs,
            // at ERROR only logError does, and at NONE nothing passes because -1 is below every
            // level value.
            override val value: Int
                get() {
                    return -1
                }
        },

        //错误
        ERROR {
            override val value: Int
                get() {
                    return 0
                }
        },

        //警报
        WARN {
            override val value: Int
                get() {
                    return 1
                }
        },

        //信息
        INFO {
            override val value: Int
                get() {
                    return 2
                }
        },

        //调试
        DEBUG {
            override val value: Int
                get() {
                    return 3
                }
        };

        //优先级
        abstract val value: Int
    }

    init {
        // List order sets the chain order: StackLogHandler receives objects first and
        // HeaderLogHandler is last.
        handlers.add(StackLogHandler())
        handlers.add(SystemLogHandler())
        handlers.add(XmlLogHandler())
        handlers.add(ConsoleLogHandler())
        handlers.add(JsonLogHandler())
        handlers.add(UriFormatter())
        handlers.add(ThrowableFormatter())
        handlers.add(ThreadLogHandler())
        handlers.add(HeaderLogHandler())
        // Index 0 is skipped, so nine handlers get eight links, each joining handler i-1 to
        // handler i; this loop never calls setNext on the last handler.
        for (i in 0 until handlers.size) {
            if (i > 0) {
                handlers[i - 1].setNext(handlers[i])
            }
        }
        firstHandler = handlers[0]
        // Starts with all output disabled; nothing in this object assigns logLevel afterwards.
        logLevel = LogLevel.NONE
    }
}

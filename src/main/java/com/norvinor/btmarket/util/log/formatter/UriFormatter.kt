/*
 * Prints an Android Uri to standard output as its class name, then an indented JSON of its parts,
 * with every JSON line prefixed by a border bar.
 */
package com.norvinor.btmarket.util.log.formatter

import android.net.Uri
import com.norvinor.btmarket.util.log.CLog
import com.norvinor.btmarket.util.log.LogFormatter as LogConfig
import org.json.JSONObject

/**
 * Uri 日志信息打印格式化类
 */
class UriFormatter : LogFormatter() {
    override fun print(obj: Any): Boolean {
        if (obj is Uri) {
            println(String.format(CLog.getLogFormat(), formatUri(obj)))
            return true
        }
        return false
    }

    fun formatUri(uri: Uri): String {
        val message = StringBuilder()
        message.append(uri.javaClass.toString())
        message.append(LogConfig.lineBreak())
        message.append("\u2551")
        message.append(" ")
        val json = JSONObject()
        // JSONObject.put with a null value stores no key, so absent parts such as a missing
        // fragment do not appear, while an absent port appears as -1.
        json.put("Scheme", uri.scheme)
        json.put("Host", uri.host)
        json.put("Port", uri.port)
        json.put("Path", uri.path)
        json.put("Query", uri.query)
        json.put("Fragment", uri.fragment)
        val source = json.toString(LogConfig.jsonIndent())
        message.append(source.replace("\n".toRegex(), "\n\u2551 "))
        return message.toString()
    }
}

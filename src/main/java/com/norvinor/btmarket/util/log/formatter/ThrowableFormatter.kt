/*
 * Renders a Throwable as its stack trace text, each line after the first prefixed by a border bar,
 * and prints it to standard error.
 */
package com.norvinor.btmarket.util.log.formatter

import com.norvinor.btmarket.util.log.CLog
import java.io.PrintWriter
import java.io.StringWriter

/**
 * Throwable 日志信息打印格式化类
 */
class ThrowableFormatter : LogFormatter() {
    /**
     * Returns false and prints nothing for any other type.
     */
    override fun print(obj: Any): Boolean {
        if (obj is Throwable) {
            System.err.println(String.format(CLog.getLogFormat(), formatThrowable(obj)))
            return true
        }
        return false
    }

    fun formatThrowable(throwable: Throwable): String {
        val sw = StringWriter(256)
        val pw = PrintWriter(sw, false)
        throwable.printStackTrace(pw)
        pw.flush()
        val source = sw.toString()
        return source.replace("\n".toRegex(), "\n\u2551 ")
    }
}

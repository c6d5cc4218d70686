package com.norvinor.btmarket.util.log.formatter

import android.content.Intent
import android.os.Bundle
import com.norvinor.btmarket.util.log.CLog

private fun printBoxed(text: String) {
    // Each newline gets the box's left edge "║ ", so every line of the text stays inside the
    // border. The text fills CLog.getLogFormat() through String.format.
    println(String.format(CLog.getLogFormat(), text.replace("\n", "\n\u2551 ")))
}

/** Stack traces, one frame a line. */
class StackLogHandler : LogFormatter() {
    override fun print(obj: Any): Boolean {
        // Only a non-empty array whose first element is a StackTraceElement matches. An empty
        // array goes on to later handlers.
        if (obj !is Array<*> || obj.isEmpty() || obj[0] !is StackTraceElement) return false
        printBoxed(obj.joinToString("\n"))
        return true
    }
}

/** Intents and bundles, key by key. */
class SystemLogHandler : LogFormatter() {
    override fun print(obj: Any): Boolean {
        val bundle = when (obj) {
            is Intent -> obj.extras ?: Bundle()
            is Bundle -> obj
            else -> return false
        }
        printBoxed(obj.javaClass.simpleName + "\n" + bundle.keySet().joinToString("\n") { "$it = ${bundle.get(it)}" })
        return true
    }
}

/** XML text as given. */
class XmlLogHandler : LogFormatter() {
    override fun print(obj: Any): Boolean {
        // Leading whitespace is allowed before "<" here. JSON below must start with its bracket.
        if (obj !is String || !obj.trimStart().startsWith("<")) return false
        printBoxed(obj)
        return true
    }
}

/** Collections and maps, one entry a line. */
class ConsoleLogHandler : LogFormatter() {
    override fun print(obj: Any): Boolean {
        val text = when (obj) {
            is Collection<*> -> obj.joinToString("\n")
            is Map<*, *> -> obj.entries.joinToString("\n") { "${it.key} = ${it.value}" }
            else -> return false
        }
        // Only a Map or a Collection gets here, because the when returned false for anything else.
        printBoxed(obj.javaClass.simpleName + " size = " + (if (obj is Map<*, *>) obj.size else (obj as Collection<*>).size) + "\n" + text)
        return true
    }
}

/** JSON text, indented. */
class JsonLogHandler : LogFormatter() {
    override fun print(obj: Any): Boolean {
        // " {" with a leading space does not match here, and falls through to later handlers.
        if (obj !is String || !(obj.startsWith("{") || obj.startsWith("["))) return false
        printBoxed(CLog.formatJson(obj))
        return true
    }
}

/** A thread's name, id and state. */
class ThreadLogHandler : LogFormatter() {
    override fun print(obj: Any): Boolean {
        if (obj !is Thread) return false
        printBoxed("Thread: ${obj.name} id=${obj.id} state=${obj.state}")
        return true
    }
}

/** The end of the chain: anything else by its toString. */
class HeaderLogHandler : LogFormatter() {
    /**
     * Prints every object, so it must be the last link or the links after it never run.
     */
    override fun print(obj: Any): Boolean {
        printBoxed(obj.toString())
        return true
    }
}

package com.norvinor.btmarket.util.log

/**
 * Text pieces of CLog's boxed log layout.
 */
object LogFormatter {
    private const val LINE = "════════════════════════════════════════════"

    @JvmStatic
    fun lineBreak(): String = System.getProperty("line.separator") ?: "\n"

    @JvmStatic
    fun jsonIndent(): Int = 4

    @JvmStatic
    fun blankLine(): String = " " + lineBreak()

    @JvmStatic
    fun blankSeparator(): String = lineBreak() + " " + lineBreak()

    @JvmStatic
    fun topBorder(): String = "╔$LINE"

    @JvmStatic
    fun dividerMiddle(): String = "╟────────────────────────────────────────────"

    @JvmStatic
    fun bottomBorder(): String = "╚$LINE"

    /**
     * Index of the last stack frame inside CLog, so the frame after it is the caller.
     */
    @JvmStatic
    fun findStackOffset(trace: Array<StackTraceElement>): Int {
        // Stays 0 when no frame belongs to CLog.
        var offset = 0
        for (i in trace.indices) {
            // Keeps the last match rather than the first, so nested CLog frames are all skipped.
            if (trace[i].className == CLog::class.java.name) offset = i
        }
        return offset
    }
}

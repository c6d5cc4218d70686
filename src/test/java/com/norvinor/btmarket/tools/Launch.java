package com.norvinor.btmarket.tools;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/** The README's start command: runs {@link ScreenDump} (the launcher activity under Robolectric). */
public class Launch {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(ScreenDump.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}

/*
 * Runs JUnit test classes named on the command line through JUnitCore, with StartApp as the
 * default, then prints each failure's header and trace, then a passed/failed count. It sets
 * robolectric.usePreinstrumentedJars to false unless a value was already given. The process exit
 * status reports the outcome.
 */
package com.qw.ddnote;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Runs Robolectric classes outside surefire: {@code RobolectricMain a.B,c.D}. Used by the start
 * command (README) to run {@link StartApp}.
 */
public final class RobolectricMain {
    public static void main(String[] args) throws ClassNotFoundException {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        // Only the first argument is read, as a comma list of class names, and any further
        // arguments are ignored. For example, "a.B, c.D" gives two names, each trimmed before it
        // is loaded.
        String[] names = (args.length == 0 ? StartApp.class.getName() : args[0]).split(",");
        Class<?>[] classes = new Class<?>[names.length];
        for (int i = 0; i < names.length; i++) {
            classes[i] = Class.forName(names[i].trim());
        }
        Result result = JUnitCore.runClasses(classes);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTestHeader() + ": " + failure.getTrace());
        }
        System.out.println((result.getRunCount() - result.getFailureCount()) + " passed, " + result.getFailureCount() + " failed");
        // The status is 0 only when every test that ran passed, so a calling script can check it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}

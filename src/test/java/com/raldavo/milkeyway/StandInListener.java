package com.raldavo.milkeyway;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.io.File;

import standin.StandInServer;

/**
 * Starts the backend stand-in once for the test run, on the port that the proxy settings of the
 * test JVM (http.proxyPort) send every request of the app to.
 */
public class StandInListener extends RunListener {

    private static boolean started;

    @Override
    public synchronized void testRunStarted(Description description) throws Exception {
        if (!started) {
            StandInServer.start(Integer.getInteger("http.proxyPort"), new File("stubs/data"));
            started = true;
        }
    }
}

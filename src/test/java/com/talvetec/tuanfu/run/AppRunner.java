package com.talvetec.tuanfu.run;

import android.app.Application;

import com.talvetec.stub.server.AppBackend;
import com.talvetec.stub.server.StubServer;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Starts the app as Android would, under Robolectric, against the backend stand-in (stubs/): not a
 * test, it runs only when named (README: "Run the app"). System properties:
 * app.data (data folder of the stand-in server, default stubs/data; several, comma-separated, are
 * laid one over the other, e.g. stubs/data,stubs/data-supplier), app.actions (optional actions
 * file), app.shots (PNG folder, default target/run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRunner {
    private Host host;

    @Test
    public void run() throws Exception {
        File data = AppSession.layered(System.getProperty("app.data", "stubs/data").split(","));
        host = new Host(new File(System.getProperty("app.shots", "target/run")));
        System.setSecurityManager(new ExitGuard());
        try {
            runApp(data);
        } finally {
            System.setSecurityManager(null);
        }
    }

    private void runApp(File data) throws Exception {
        String url = new StubServer().start(data);
        AppBackend.pointAppAt(url);
        Application app = Launch.application();
        print("application " + app.getClass().getName());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        host.start(launch, -1);
        host.settle();
        host.report("start");

        String actions = System.getProperty("app.actions", "");
        if (!actions.isEmpty()) {
            for (String line : Files.readAllLines(new File(actions).toPath(), StandardCharsets.UTF_8)) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                if (host.isEmpty() && !line.startsWith("push") && !line.startsWith("getui")) {
                    print("the app has no activity left; stopping before: " + line);
                    break;
                }
                try {
                    host.act(line);
                    host.settle();
                } catch (RuntimeException e) {
                    ProcessExit exit = exitIn(e);
                    if (exit == null) {
                        throw e;
                    }
                    print("the app ended its process (System.exit " + exit.status + ")");
                    break;
                }
                host.report(line);
            }
        }
    }

    /** Thrown instead of ending the JVM when the app calls System.exit. */
    static final class ProcessExit extends SecurityException {
        final int status;

        ProcessExit(int status) {
            super("System.exit(" + status + ")");
            this.status = status;
        }
    }

    private static ProcessExit exitIn(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof ProcessExit) {
                return (ProcessExit) t;
            }
        }
        return null;
    }

    /** Lets everything but System.exit through, which it turns into ProcessExit. */
    @SuppressWarnings("removal")
    static final class ExitGuard extends SecurityManager {
        @Override
        public void checkPermission(java.security.Permission perm) {
            if (perm.getName().equals("setSecurityManager")) {
                return;
            }
        }

        @Override
        public void checkExit(int status) {
            throw new ProcessExit(status);
        }
    }

    private static void print(String line) {
        System.out.println(line);
    }
}

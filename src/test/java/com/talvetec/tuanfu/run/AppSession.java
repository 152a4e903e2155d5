package com.talvetec.tuanfu.run;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.talvetec.stub.server.AppBackend;
import com.talvetec.stub.server.StubServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

/**
 * The app started as the host starts it, against the backend stand-in, for the job tests: consent
 * given and a saved login (the user the data's User/get_user_info names), so the launcher goes on to
 * HomePage, or a first start; then user actions as in an actions file (Host.act).
 */
public final class AppSession {
    public final StubServer server;
    public final Application app;
    public final Host host;

    private AppSession(StubServer server, Application app, Host host) {
        this.server = server;
        this.app = app;
        this.host = host;
    }

    /** Logged in as the buyer of stubs/data, or over it the role folder given (e.g. "stubs/data-supplier"). */
    public static AppSession loggedIn(File shots, String... overFolders) throws Exception {
        return start(shots, true, overFolders);
    }

    /** A first start (no consent given yet, no saved login) on stubs/data, or over it the folders given. */
    public static AppSession firstStart(File shots, String... overFolders) throws Exception {
        return start(shots, false, overFolders);
    }

    private static AppSession start(File shots, boolean savedLogin, String... overFolders) throws Exception {
        String[] folders = new String[overFolders.length + 1];
        folders[0] = "stubs/data";
        System.arraycopy(overFolders, 0, folders, 1, overFolders.length);
        StubServer server = new StubServer();
        AppBackend.pointAppAt(server.start(layered(folders)));
        Application app = Launch.application();
        if (savedLogin) {
            app.getSharedPreferences("GeneralInfo", Context.MODE_PRIVATE).edit()
                    .putBoolean("com.hx.sobu.is_click_agree", true)
                    .putString("com.hx.sobu.token", "token-1001")
                    .putString("com.hx.sobu.uid", "1001")
                    .putString("com.hx.sobu.logintype", "1")
                    .commit();
        }
        Host host = new Host(shots);
        host.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
        host.settle();
        return new AppSession(server, app, host);
    }

    /** Replays actions (tap, type, back, wait), letting the app settle after each. */
    public AppSession run(String... actions) throws Exception {
        for (String action : actions) {
            host.act(action);
            host.settle();
        }
        return this;
    }

    public Activity top() {
        return host.top();
    }

    /** The visible texts of the top window, joined by "|". */
    public String texts() {
        return String.join("|", Host.Views.visibleTexts(top()));
    }

    /** The params of the last request to path (e.g. "User/login"), or null if none reached the stand-in. */
    public String lastParams(String path) {
        String params = null;
        for (StubServer.Call call : server.calls()) {
            if (call.path.equals(path)) {
                params = call.params;
            }
        }
        return params;
    }

    /** One data folder from several (a role's folder over the plain data): later folders' files win. */
    static File layered(String... folders) throws IOException {
        if (folders.length == 1) {
            return new File(folders[0]);
        }
        File data = Files.createTempDirectory("stub-data").toFile();
        for (String folder : folders) {
            Path from = new File(folder.trim()).toPath();
            try (Stream<Path> files = Files.walk(from)) {
                for (Path p : (Iterable<Path>) files::iterator) {
                    Path target = data.toPath().resolve(from.relativize(p).toString());
                    if (Files.isDirectory(p)) {
                        Files.createDirectories(target);
                    } else {
                        Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
        return data;
    }
}

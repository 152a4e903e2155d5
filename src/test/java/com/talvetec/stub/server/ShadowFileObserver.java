package com.talvetec.stub.server;

import android.os.FileObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's part: Robolectric's own FileObserver opens an inotify instance for every observer and
 * never closes it, and every page watches the screenshots folder, so a test run soon reaches the
 * system's limit of instances. As on a device, all observers share one: one watch service and one
 * thread that hands each observer the events of its folder (create, delete, modify).
 */
@Implements(FileObserver.class)
public class ShadowFileObserver {
    private static WatchService service;
    private static final Map<WatchKey, List<ShadowFileObserver>> watching = new HashMap<>();

    @RealObject
    private FileObserver real;
    private List<File> files;
    private int mask;
    private WatchKey key;

    @Implementation
    protected void __constructor__(List<File> files, int mask) {
        this.files = files;
        this.mask = mask;
    }

    /** The folder watched (null: none). */
    public File folder() {
        return files.isEmpty() ? null : new File(files.get(0).getPath());
    }

    @Implementation
    protected void startWatching() {
        if (key != null || files.isEmpty()) {
            return;
        }
        synchronized (watching) {
            try {
                key = files.get(0).toPath().register(service(), StandardWatchEventKinds.ENTRY_CREATE,
                        StandardWatchEventKinds.ENTRY_DELETE, StandardWatchEventKinds.ENTRY_MODIFY);
            } catch (IOException e) {
                return; // no such folder: nothing to watch, as inotify_add_watch fails on a device
            }
            watching.computeIfAbsent(key, k -> new ArrayList<>()).add(this);
        }
    }

    @Implementation
    protected void stopWatching() {
        synchronized (watching) {
            List<ShadowFileObserver> observers = key == null ? null : watching.get(key);
            if (observers != null) {
                observers.remove(this);
            }
            key = null;
        }
    }

    private static WatchService service() throws IOException {
        if (service == null) {
            service = FileSystems.getDefault().newWatchService();
            Thread thread = new Thread(ShadowFileObserver::dispatch, "FileObserver");
            thread.setDaemon(true);
            thread.start();
        }
        return service;
    }

    private static void dispatch() {
        while (true) {
            WatchKey key;
            try {
                key = service.take();
            } catch (InterruptedException e) {
                return;
            }
            List<WatchEvent<?>> events = key.pollEvents();
            key.reset();
            List<ShadowFileObserver> observers;
            synchronized (watching) {
                observers = new ArrayList<>(watching.getOrDefault(key, new ArrayList<>()));
            }
            for (WatchEvent<?> event : events) {
                int type = event.kind() == StandardWatchEventKinds.ENTRY_CREATE ? FileObserver.CREATE
                        : event.kind() == StandardWatchEventKinds.ENTRY_DELETE ? FileObserver.DELETE : FileObserver.MODIFY;
                for (ShadowFileObserver observer : observers) {
                    if ((observer.mask & type) != 0) {
                        observer.real.onEvent(type, ((Path) event.context()).toString());
                    }
                }
            }
        }
    }
}

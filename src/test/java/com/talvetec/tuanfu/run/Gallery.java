package com.talvetec.tuanfu.run;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's picture gallery for a run (the host's part): MediaStore's images are the pictures
 * an actions file puts there with "photo FILE", newest first, as files in the external Pictures
 * folder that the app's pickers list and read.
 */
public class Gallery extends ContentProvider {
    private static final List<File> pictures = new ArrayList<>();
    private static Application registeredFor;

    /** Saves a copy of picture in the device's Pictures folder and lists it in the gallery. */
    static void add(File picture) throws IOException {
        if (registeredFor != RuntimeEnvironment.getApplication()) {
            pictures.clear();
            Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
            registeredFor = RuntimeEnvironment.getApplication();
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        }
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File copy = new File(dir, picture.getName());
        Files.copy(picture.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        pictures.add(0, copy);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection
                : new String[] {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};
        MatrixCursor cursor = new MatrixCursor(columns);
        for (File picture : pictures) {
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                switch (columns[i]) {
                    case MediaStore.Images.Media.DATA: row[i] = picture.getAbsolutePath(); break;
                    case MediaStore.Images.Media.DISPLAY_NAME: row[i] = picture.getName(); break;
                    case MediaStore.Images.Media.SIZE: row[i] = picture.length(); break;
                    default: row[i] = picture.lastModified() / 1000; break;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

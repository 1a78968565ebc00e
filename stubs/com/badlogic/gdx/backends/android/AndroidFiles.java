// Stand-in for libGDX's Android Files: internal files are class path resources (the assets), local ones live in the app's files dir.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.File;

public class AndroidFiles implements Files {
    private final String localPath;

    public AndroidFiles(String localPath) {
        this.localPath = localPath;
    }

    @Override
    public Handle getFileHandle(String path, FileType type) {
        return new Handle(path, type);
    }

    @Override
    public Handle classpath(String path) {
        return new Handle(path, FileType.Classpath);
    }

    @Override
    public Handle internal(String path) {
        // Gives a Classpath handle, so its type reads Classpath, whereas libGDX's gives an
        // Internal handle read from the APK's assets.
        return classpath(path);
    }

    @Override
    public Handle external(String path) {
        return new Handle(path, FileType.External);
    }

    @Override
    public Handle absolute(String path) {
        return new Handle(path, FileType.Absolute);
    }

    @Override
    public Handle local(String path) {
        return new Handle(path, FileType.Local);
    }

    @Override
    public String getExternalStoragePath() {
        // There is no external storage here: the path is null and storage is unavailable, whereas
        // libGDX's reports the device's external storage.
        return null;
    }

    @Override
    public boolean isExternalStorageAvailable() {
        return false;
    }

    @Override
    public String getLocalStoragePath() {
        return localPath;
    }

    @Override
    public boolean isLocalStorageAvailable() {
        return true;
    }

    /** A real FileHandle that finds local files in the app's files dir, as the Android backend's does. */
    public static class Handle extends FileHandle {
        public Handle(String path, FileType type) {
            super(path, type);
        }

        public Handle(File file, FileType type) {
            super(file, type);
        }

        @Override
        public File file() {
            if (type == FileType.Local) return new File(Gdx.files.getLocalStoragePath(), file.getPath());
            return file;
        }

        @Override
        public FileHandle parent() {
            File parent = file.getParentFile();
            if (parent == null) parent = new File(type == FileType.Absolute ? "/" : "");
            return new Handle(parent, type);
        }
    }
}

/*
 * Static helpers that copy a file path or a content uri into a destination file, delete a single
 * file, and create folders. Both copy methods open an input stream and pass it to the private
 * write step. That step creates the destination's parent folder and then streams the bytes across
 * in 8 KB chunks. Any exception is printed and becomes a false return, so callers only see true or
 * false.
 */
package com.dalralix.tcwkit.file;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    /** Copies the file at fromPath to toPath, making toPath's folder; false when it fails. */
    public static boolean copyFile(String fromPath, String toPath) {
        if (fromPath == null) return false;
        try (InputStream in = new FileInputStream(fromPath)) {
            return write(in, toPath);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Copies what a content or file uri holds to toPath; false when it fails. */
    public static boolean copyFileFromUri(Context context, Uri uri, String toPath) {
        if (uri == null) return false;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // A content resolver can return a null stream for some uris, and that case counts as a
            // failure without calling write.
            return in != null && write(in, toPath);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static boolean write(InputStream in, String toPath) throws IOException {
        File to = new File(toPath);
        // The result is ignored. If the folder cannot be made, opening the output stream throws,
        // and the calling copy method returns false.
        mkDirs(to.getParent());
        try (OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        // This is reached only after the whole input has been read to its end, because any read or
        // write error throws out of this method instead.
        return true;
    }

    public static boolean deleteFile(String path) {
        if (path == null) return false;
        File file = new File(path);
        // Returns false for a null path, a missing path or a directory, so folders are never
        // removed here.
        return file.isFile() && file.delete();
    }

    public static boolean mkDirs(String dirPath) {
        if (dirPath == null) return false;
        File dir = new File(dirPath);
        // A folder that already exists counts as success, so calling this again on the same path
        // still returns true.
        return dir.isDirectory() || dir.mkdirs();
    }
}

// Stand-in for Firebase (FirebaseApp and Remote Config, under the names the app code gives them): no Google
// server here; remote settings come from the small config server of ConfigServer.java, at FetchConfig.serverUrl.
package com.torlevik.meetingcall.videocall;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;

/** Keeps one ConfigSnapshot in a file of the app's files directory. */
public class ConfigStorage {
    public final Context context;
    public final String fileName;

    public ConfigStorage(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    public synchronized void write(ConfigSnapshot snapshot) throws IOException, JSONException {
        FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
        try {
            out.write(snapshot.toJson().getBytes(StandardCharsets.UTF_8));
        } finally {
            out.close();
        }
    }

    /** The stored snapshot, or null when there is none. */
    public synchronized ConfigSnapshot read() throws IOException, JSONException {
        FileInputStream in;
        try {
            in = context.openFileInput(fileName);
        } catch (FileNotFoundException e) {
            return null;
        }
        try {
            byte[] bytes = new byte[in.available()];
            int off = 0;
            while (off < bytes.length) {
                int n = in.read(bytes, off, bytes.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return ConfigSnapshot.fromJson(new String(bytes, 0, off, StandardCharsets.UTF_8));
        } finally {
            in.close();
        }
    }
}

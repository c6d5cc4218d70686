/*
 * Provides one UUID per process that later processes can read back from storage. The singleton's
 * constructor first reads an encrypted id from a hidden file in the external storage root. Failing
 * that, it derives a name-based UUID from ANDROID_ID, or makes a random one when ANDROID_ID is
 * null or equals the excluded value. It then writes the encrypted result to that file. getDeviceId
 * returns the value cached in memory.
 */
package com.norvinor.btmarket.util;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class DeviceIdManager {

    private static volatile DeviceIdManager instance = null;

    /**
     * Double-checked locking on the volatile field builds the manager once. Only the application
     * context reaches the constructor, which reads from it and keeps no reference.
     */
    public static DeviceIdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceIdManager.class) {
                if (instance == null) {
                    instance = new DeviceIdManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private UUID deviceId;

    private DeviceIdManager(Context context) {
        if (deviceId == null) {
            synchronized (DeviceIdManager.class) {
                if (deviceId == null) {
                    // A stored id takes precedence, so an id written once is reused even if
                    // ANDROID_ID later differs.
                    final String storeId = readStoredDeviceId();
                    if (storeId != null) {
                        deviceId = UUID.fromString(storeId);
                    } else {
                        final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                        //排除已知的无效androidId
                        if (androidId != null && !"9774d56d682e549c".equals(androidId)) {
                            try {
                                // nameUUIDFromBytes gives the same UUID for the same ANDROID_ID,
                                // so this branch reproduces the id even when the file is missing;
                                // a failed save is only logged.
                                deviceId = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                                try {
                                    saveDeviceId(CipherUtils.encrypt(deviceId.toString(), "CIPHER_KEY_PLACEHOLDER"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (UnsupportedEncodingException e) {
                                throw new RuntimeException(e);
                            }
                        } else {
                            // A random id survives only through the file, so if saving fails a
                            // later process creates a different one.
                            deviceId = UUID.randomUUID(); // 任何情况下保证有DeviceId
                            try {
                                saveDeviceId(CipherUtils.encrypt(deviceId.toString(), "CIPHER_KEY_PLACEHOLDER"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 读取存储的DeviceId
     */
    private static String readStoredDeviceId() {
        try {
            final String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            File dir = new File(path);
            File idFile = new File(dir, ".app_dev_id.txt");
            // Any failure here (a missing file, unreadable ciphertext, or text that is not a UUID)
            // returns null, and the constructor then generates an id again.
            if (!dir.exists() || !idFile.exists()) {
                return null;
            }
            FileReader reader = new FileReader(idFile);
            StringBuilder builder = new StringBuilder();
            int c;
            char[] con = new char[100];
            // Reads the whole file in 100-char chunks before decrypting.
            while ((c = reader.read(con)) > 0) {
                builder.append(con, 0, c);
            }
            String id = CipherUtils.decrypt(builder.toString(), "CIPHER_KEY_PLACEHOLDER");
            return UUID.fromString(id).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 保存deviceId
     *
     * @param id UUID
     */
    private static void saveDeviceId(String id) {
        try {
            final String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            File newFile = new File(path, ".app_dev_id.txt");
            // Deleting first leaves the file holding only the new value; write errors are printed
            // and otherwise ignored.
            if (newFile.exists()) {//如果文件存在则删除
                newFile.delete();
            }
            OutputStreamWriter osw = null;
            try {
                osw = new OutputStreamWriter(new FileOutputStream(newFile), "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            try {
                osw.write(id);
                osw.flush();
                osw.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the consistent dev id for the device
     *
     * @return 设备编号
     */
    public String getDeviceId() {
        // Returns the canonical 36-character form with hyphens.
        return deviceId.toString();
    }

}

/*
 * Writes the device id to a file as UTF-8 when run, creating any missing parent directories; an
 * IOException is only logged, never thrown.
 */
package com.pingan.jar.utils;

import com.pingan.common.core.log.ZNLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the device id to its file.
 */
class DeviceIdWriteTask implements Runnable {
    final String deviceId;
    final File file;

    DeviceIdWriteTask(String deviceId, File file) {
        this.deviceId = deviceId;
        this.file = file;
    }

    @Override
    public void run() {
        try {
            file.getParentFile().mkdirs();
            // Opening truncates an existing file, so it then holds only this id.
            FileOutputStream out = new FileOutputStream(file);
            out.write(deviceId.getBytes("UTF-8"));
            out.close();
        } catch (IOException e) {
            ZNLog.printStacktrace(e);
        }
    }
}

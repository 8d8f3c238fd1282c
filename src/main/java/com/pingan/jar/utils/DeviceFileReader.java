/*
 * Reads a whole file as trimmed UTF-8 text and always closes the stream.
 */
package com.pingan.jar.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Reads the device id file.
 */
class DeviceFileReader {

    static String readString(File file) throws IOException {
        FileInputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[256];
            // read returns -1 at the end of the file, which stops the loop. Each chunk of at most
            // 256 bytes is appended.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // Trimming removes surrounding whitespace such as a trailing newline. An empty file
            // gives an empty string.
            return out.toString("UTF-8").trim();
        } finally {
            // The stream is closed even when a read or the decoding throws.
            in.close();
        }
    }
}

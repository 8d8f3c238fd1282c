/*
 * Robolectric tests run HttpDownloader against a one-shot local HTTP server and check its return
 * codes and the files it writes under external storage. downlaodFile returns 0 for a saved file, 1
 * when the file is already there and -1 for a failed transfer, after which no file is left.
 * download decodes a text body and returns it, and writes the same text to the file, or it returns
 * an empty string when the target cannot be written.
 */
package com.alririo.induction.utils.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Downloads from a plain HTTP server into folders under external storage. */
@RunWith(RobolectricTestRunner.class)
public class HttpDownloaderTest {

    /** Answers one request with 200 and these bytes, then closes; cut short: sent as a chunk, the connection dropped before the end. */
    private static String serveOnce(boolean cutShort, byte[] body) throws Exception {
        // Port 0 picks a free port; the backlog of 1 is enough, since only one connection is
        // accepted.
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            // try-with-resources closes both the listening socket and the connection once the
            // single answer has been sent.
            try (ServerSocket s = server; Socket c = s.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.ISO_8859_1));
                // Reads the request's header lines up to the blank line and does not check them.
                for (String line; (line = in.readLine()) != null && !line.isEmpty(); ) { }
                OutputStream out = c.getOutputStream();
                // When cut short, the body is declared as a single chunk, and the zero-length
                // chunk that ends a chunked body is never sent, so the client reaches end of
                // stream part way through. Otherwise Content-Length gives the exact size.
                out.write(("HTTP/1.1 200 OK\r\n" + (cutShort ? "Transfer-Encoding: chunked\r\n\r\n"
                        + Integer.toHexString(body.length) + "\r\n" : "Content-Length: " + body.length + "\r\n\r\n"))
                        .getBytes(StandardCharsets.ISO_8859_1));
                out.write(body);
                out.flush();
            } catch (Exception ignored) {
            }
        });
        // A daemon thread does not keep the JVM alive if no request ever arrives.
        t.setDaemon(true);
        t.start();
        return "http://127.0.0.1:" + server.getLocalPort() + "/ware/a.pdf";
    }

    @Test
    public void fileLandsInNewFoldersUnderExternalStorage() throws Exception {
        byte[] pdf = "%PDF-1.4 第一章".getBytes(StandardCharsets.UTF_8);
        HttpDownloader downloader = new HttpDownloader();
        // The folders of the relative path are created under external storage, and a result of 0
        // means the file was saved.
        assertEquals(0, downloader.downlaodFile(serveOnce(false, pdf), "aixue/docs/", "a.pdf"));
        File saved = new File(Environment.getExternalStorageDirectory(), "aixue/docs/a.pdf");
        assertEquals("%PDF-1.4 第一章", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        // A second call for the same folder and name returns 1; the test expects this even with no
        // working server behind that URL.
        assertEquals(1, downloader.downlaodFile("http://127.0.0.1:9/unused", "aixue/docs/", "a.pdf"));
    }

    @Test
    public void aDownloadCutShortFailsAndLeavesNoFile() throws Exception {
        byte[] part = "%PDF-1.4 part".getBytes(StandardCharsets.UTF_8);
        // A transfer cut short returns -1 and leaves no partial file behind.
        assertEquals(-1, new HttpDownloader().downlaodFile(serveOnce(true, part), "aixue/", "cut.pdf"));
        assertFalse(new File(Environment.getExternalStorageDirectory(), "aixue/cut.pdf").exists());
    }

    @Test
    public void textKeepsItsLinesInTheFileAndTheResult() throws Exception {
        byte[] text = "Chapter 1\nChapter 2\n".getBytes(StandardCharsets.UTF_16);
        File dir = new File(Environment.getExternalStorageDirectory(), "notes");
        // The body is sent as UTF-16, while the returned text and the saved file hold the same
        // lines, and the file is read back as UTF-8.
        assertEquals("Chapter 1\nChapter 2\n", new HttpDownloader().download(serveOnce(false, text), dir.getPath(), "n.txt"));
        assertEquals("Chapter 1\nChapter 2\n", new String(Files.readAllBytes(new File(dir, "n.txt").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void textForATargetThatCannotBeWrittenGivesNothing() throws Exception {
        byte[] text = "Chapter 1\n".getBytes(StandardCharsets.UTF_16);
        File dir = new File(Environment.getExternalStorageDirectory(), "notes");
        // A directory already stands at the target name, so the file cannot be written.
        assertTrue(new File(dir, "taken").mkdirs());
        assertEquals("", new HttpDownloader().download(serveOnce(false, text), dir.getPath(), "taken"));
    }
}

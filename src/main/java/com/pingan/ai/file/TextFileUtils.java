/*
 * Writes and reads plain-text files given as a directory path plus a file name, joined with the
 * platform separator. appendLine makes sure the directory and file exist, then writes the line
 * with a CRLF ending at the current end of the file. readFile returns the whole file as one string
 * with each line ending in "\n". Both methods print and swallow any failure, so callers never see
 * an exception.
 */
package com.pingan.ai.file;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;

public class TextFileUtils
{
    public static void appendLine(String line, String path, String name)
    {
        // createFile only creates the last directory level; if deeper parents are missing, the
        // exists check below creates them with mkdirs before creating the file.
        createFile(path, name);
        String filePath = path + File.separator + name;
        line += "\r\n";
        try
        {
            File file = new File(filePath);
            if (!file.exists())
            {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            // Mode "rwd" writes each content update through to the device before write returns.
            // Seeking to the current length makes the write an append.
            RandomAccessFile randomFile = new RandomAccessFile(file, "rwd");
            try
            {
                randomFile.seek(file.length());
                // getBytes uses the platform default charset.
                randomFile.write(line.getBytes());
            }
            finally
            {
                randomFile.close();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private static File createFile(String path, String name)
    {
        createDirectory(path);
        File file = null;
        try
        {
            file = new File(path + File.separator + name);
            if (!file.exists())
            {
                file.createNewFile();
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return file;
    }

    private static void createDirectory(String path)
    {
        try
        {
            File dirs = new File(path);
            if (!dirs.exists())
            {
                dirs.mkdir();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static String readFile(String path, String name)
    {
        String filePath = path + File.separator + name;
        String data = "";
        File file = new File(filePath);
        // A directory yields an empty string. A missing file also yields one, because
        // FileNotFoundException is caught below.
        if (file.isDirectory())
        {
            return "";
        }
        try
        {
            InputStream in = new FileInputStream(file);
            if (in != null)
            {
                InputStreamReader reader = new InputStreamReader(in);
                BufferedReader bufferedReader = new BufferedReader(reader);
                String line = "";
                try
                {
                    // readLine strips each terminator, so a file holding "a\r\nb" comes back as
                    // "a\nb\n".
                    while ((line = bufferedReader.readLine()) != null)
                    {
                        data += line + "\n";
                    }
                }
                finally
                {
                    in.close();
                }
            }
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return data;
    }
}

/*
 * Copies one file's bytes into another with FileChannel.transferTo. It returns true on success, or
 * false after printing an IOException. Both channels are closed in the finally block whether or
 * not the copy worked, and errors while closing are ignored.
 */
package com.valnovan.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileManager {
    public static boolean copyFile(File from, File to) {

        FileChannel inChannel = null;
        FileChannel outChannel = null;

        try {

            inChannel = new FileInputStream(from).getChannel();
            // Opening the output stream creates or truncates the destination before the copy.
            outChannel = new FileOutputStream(to).getChannel();
            // Copies from position zero for the full source size in one call.
            inChannel.transferTo(0, inChannel.size(), outChannel);

            return true;

        } catch (IOException e) {

            e.printStackTrace();

            return false;

        } finally {

            if (inChannel != null) {
                try {
                    inChannel.close();
                } catch (IOException e) {
                }
            }
            if (outChannel != null) {
                try {
                    outChannel.close();
                } catch (IOException e) {
                }
            }
        }
    }
}

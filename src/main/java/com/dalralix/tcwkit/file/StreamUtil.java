/*
 * Converts a string to an in-memory byte stream and reads a stream back into a string; both return
 * null where there is nothing to convert.
 */
package com.dalralix.tcwkit.file;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StreamUtil {
    /**
     * Blank input, such as three spaces, gives null; other text is encoded with the platform
     * default charset.
     */
    public static InputStream getStrToStream(String the) {
        if (the == null || the.trim().equals(""))
            return null;
        InputStream stream = null;
        try {
            stream = new ByteArrayInputStream(the.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stream;
    }

    /**
     * Lines are rejoined with \n and the result trimmed, so "a\r\nb\r\n" becomes "a\nb". The
     * stream is always closed, and a read failure returns null.
     */
    public static String getStreamToStr(InputStream is) {
        if (is != null) {
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(
                        is));
                StringBuffer buffer = new StringBuffer();
                String line = "";
                while ((line = in.readLine()) != null) {
                    buffer.append(line);
                    buffer.append("\n");
                }
                return buffer.toString().trim();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}

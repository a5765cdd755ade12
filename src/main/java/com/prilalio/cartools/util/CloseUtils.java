package com.prilalio.cartools.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * 关闭流
 */
public class CloseUtils {

    /**
     * Closes each non-null stream; a failure is printed and the others are still closed.
     */
    public static void closeIO(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

/*
 * Measures a directory by summing file lengths recursively and renders byte counts as text in
 * Byte, KB, MB, GB or TB with two decimals, getFormattedDirectorySize chaining the two.
 */
package com.brinelia.utils;

import java.io.File;
import java.math.BigDecimal;

/**
 * 文件尺寸工具类
 */
public class FileSizeUtils {
    /**
     * 取得文件夹大小
     */
    public static long getDirectorySize(File f) {
        long size = 0;
        try {
            // If listFiles returns null, as for a plain file or an unreadable directory, reading
            // its length throws; the catch below then returns the total gathered so far.
            File flist[] = f.listFiles();
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    // Each subdirectory recurses and catches its own errors, so one failing branch
                    // only loses its own remainder.
                    size = size + getDirectorySize(flist[i]);
                } else {
                    size = size + flist[i].length();
                }
            }
            return size;
        } catch (Exception e) {
            e.printStackTrace();
            return size;
        }
    }

    /**
     * 格式化文件尺寸
     */
    public static String formatFileSize(double fileS) {
        String fileSizeString = "";
        double kb = fileS / 1024;
        if (kb < 1) {
            // Below 1024 the raw double is printed, so 500 gives 500.0Byte.
            fileSizeString = fileS + "Byte";
        } else {
            double mb = kb / 1024;
            if (mb < 1) {
                // Example: 1536 bytes gives kb 1.5, rounded half up to 1.50KB.
                fileSizeString = new BigDecimal(Double.toString(kb)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
            } else {
                double gb = mb / 1024;
                if (gb < 1) {
                    fileSizeString = new BigDecimal(Double.toString(mb)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
                } else {
                    double tb = gb / 1024;
                    if (tb < 1) {
                        fileSizeString = new BigDecimal(Double.toString(gb)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
                    } else {
                        fileSizeString = new BigDecimal(tb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
                    }
                }
            }
        }
        return fileSizeString;
    }

    /**
     * 取得格式化后的文件大小
     */
    public static String getFormattedDirectorySize(File file) {
        return formatFileSize(getDirectorySize(file));
    }

}

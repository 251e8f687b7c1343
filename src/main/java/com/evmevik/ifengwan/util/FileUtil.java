package com.evmevik.ifengwan.util;

import java.math.BigDecimal;

public class FileUtil {

    /**
     * Formats a size in KB: 512 gives "512K", 52480 gives "51.25M", 2097152 gives "2.00G".
     */
    public static String getFormatSize(int size) {
        if (size < 1024) {
            return size + "K";
        }
        if (size < 1024 * 1024) {
            return new BigDecimal(size / 1024d).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }
        return new BigDecimal(size / 1024d / 1024d).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "G";
    }
}

package kd.bos.dataentity.utils;

/**
 * Stand-in for the platform's StringUtils, handing on to commons-lang.
 */
public class StringUtils {

    private StringUtils() {
    }

    public static boolean isBlank(Object value) {
        return value == null || org.apache.commons.lang.StringUtils.isBlank(value.toString());
    }

    public static boolean isNotBlank(Object value) {
        return !isBlank(value);
    }

    public static String join(Object[] values, String separator) {
        return org.apache.commons.lang.StringUtils.join(values, separator);
    }
}

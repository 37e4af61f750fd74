package kd.bos.dataentity.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the platform's LocaleString: a map of language to text, zh_CN being the default.
 */
public class LocaleString extends HashMap<String, String> {

    private static final long serialVersionUID = 1L;

    static final String DEFAULT_LANGUAGE = "zh_CN";

    LocaleString() {
    }

    public LocaleString(String text) {
        put(DEFAULT_LANGUAGE, text);
    }

    public static LocaleString fromMap(Map<String, String> map) {
        LocaleString value = new LocaleString();
        value.putAll(map);
        return value;
    }

    @Override
    public String toString() {
        return get(DEFAULT_LANGUAGE);
    }
}

package kd.bos.dataentity.trace;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Stand-in for the platform's EntityTraceSpan: records tags and an exception, and logs them through
 * java.util.logging on close when an exception was recorded. It never rethrows.
 */
public class EntityTraceSpan implements AutoCloseable {

    private static final Logger LOGGER = Logger.getLogger(EntityTraceSpan.class.getName());

    private final String name;
    private final Map<String, Object> tags = new LinkedHashMap<>();
    private Throwable exception;

    EntityTraceSpan(String type, String method) {
        this.name = type + "." + method;
    }

    public void addLocaleTag(String key, Object value) {
        tags.put(key, value);
    }

    public void throwException(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public void close() {
        if (exception != null) {
            LOGGER.warning(name + " " + tags + ": " + exception);
        }
    }
}

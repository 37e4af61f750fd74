package kd.bos.dataentity.trace;

/**
 * Stand-in for the platform's EntityTracer: opens a trace span.
 */
public class EntityTracer {

    private EntityTracer() {
    }

    public static EntityTraceSpan create(String type, String method) {
        return new EntityTraceSpan(type, method);
    }
}

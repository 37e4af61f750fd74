package kd.bos.dataentity.resource;

/**
 * Stand-in for the platform's ResManager: there are no resource bundles here, so the text given is
 * the text loaded.
 */
public class ResManager {

    private ResManager() {
    }

    public static String loadKDString(String text, String key, String project) {
        return text;
    }
}

package kd.bos.dataentity.entity;

/**
 * Stand-in for the platform's OrmLocaleValue: the multilingual value of a field.
 */
public class OrmLocaleValue extends LocaleString {

    private static final long serialVersionUID = 1L;

    public OrmLocaleValue(String text) {
        super(text);
    }

    public String getDefaultItem() {
        return get(DEFAULT_LANGUAGE);
    }
}

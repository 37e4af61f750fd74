/*
 * Checks that an app menu's caption and its JSON parameter mirror each other in both directions.
 */
package kd.bos.entity.devportal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.serialization.SerializationUtils;

class AppMenuElementTest {

    private static AppMenuElement menu(String parameter, LocaleString caption) {
        AppMenuElement menu = new AppMenuElement();
        menu.setParameter(parameter);
        menu.setCaption(caption);
        return menu;
    }

    @Test
    void keepsCaptionAndParameterInStep() {
        Map<String, Object> expected = new HashMap<>();
        expected.put("formId", "bill");
        // A caption set after the parameter is merged into it as a language map, and formId stays.
        expected.put("caption", new HashMap<>(new LocaleString("订单")));
        String parameter = menu("{\"formId\":\"bill\"}", new LocaleString("订单")).getParameter();
        assertEquals(expected, SerializationUtils.fromJsonString(parameter, HashMap.class));

        assertEquals(new LocaleString("物料"), menu("{\"caption\":{\"zh_CN\":\"物料\"}}", null).getCaption());
        // A caption stored as a plain string is read back as text in the default language.
        assertEquals(new LocaleString("菜单"), menu("{\"caption\":\"菜单\"}", null).getCaption());

        String unchanged = "{\"caption\":\"菜单\"}";
        // An empty caption leaves the parameter text exactly as given.
        assertEquals(unchanged, menu(unchanged, LocaleString.fromMap(new HashMap<>())).getParameter());
    }
}

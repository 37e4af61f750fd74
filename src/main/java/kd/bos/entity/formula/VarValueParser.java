/*
 * Collects current values for an expression's variables from an expression context, normalising
 * strings and localized values.
 */
package kd.bos.entity.formula;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.OrmLocaleValue;

/**
 * 变量值解析器。
 */
public class VarValueParser {

	private VarValueParser() {
	}

	public static Map<String, Object> getVarValues(BOSExpression expression, ExpressionContext expContext) {

		String[] vars = expression.getVars().toArray(new String[0]);
		// Sorting fixes the order in which variables are resolved, even though the map itself is
		// unordered.
		Arrays.sort(vars);
		Map<String, Object> varValues = new HashMap<>(vars.length);
		for (int i = 0; i < vars.length; i++) {
			String name = vars[i];
			varValues.put(name, getVarValue(name, expContext));
		}
		return varValues;
	}

	public static Object getVarValue(String varName, ExpressionContext expContext) {

		OutValue<Object> value = new OutValue<>();
		if (!expContext.tryGetValue(varName, value)) {
			return null;
		}
		Object item = value.get();
		// A value " 12 " becomes "12"; a localized value becomes its default item.
		if (item instanceof String) {
			item = ((String) item).trim();
		} else if (item instanceof OrmLocaleValue) {
			item = ((OrmLocaleValue) item).getDefaultItem();
		}
		return item;
	}
}

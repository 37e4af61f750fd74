/*
 * Checks the variable map VarValueParser builds for an expression on entry row 0.
 */
package kd.bos.entity.formula;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import kd.bos.entity.datamodel.BillDataModel;
import kd.bos.entity.example.FormulaExample;

class VarValueParserTest {

	@Test
	void resolvesTheVariablesOfAnExpressionOnAnEntryRow() {
		BillDataModel model = FormulaExample.buildBill();
		RowDataModel rowModel = new RowDataModel("entryentity", model);
		rowModel.setRowContext(model.getDataEntity().getDynamicObjectCollection("entryentity").get(0), 0);
		// Quoted text, 1.5e3 and len (before a spaced parenthesis) yield no variables. nosuchfield
		// maps to null instead of throwing, remark comes back trimmed, and material.name comes
		// back as plain text.
		BOSExpression expression = new BOSExpression(
				"IIF(qty > 10, price * qty, 0) + len (remark) + material.name + \"a b\" + 'x' + nosuchfield + 1.5e3");

		Map<String, Object> expected = new HashMap<>();
		expected.put("qty", 12);
		expected.put("price", 2.5);
		expected.put("remark", "加急");
		expected.put("material.name", "螺丝");
		expected.put("nosuchfield", null);
		assertEquals(expected, VarValueParser.getVarValues(expression, rowModel));
	}
}

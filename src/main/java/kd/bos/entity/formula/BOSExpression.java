/*
 * Scans the formula text once, left to right, and collects the names used as variables, each once,
 * in order of first appearance. Quoted text, numbers and names followed by an opening parenthesis
 * are skipped, and dotted names stay whole as reference paths.
 */
package kd.bos.entity.formula;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 表达式，解析出其中的变量。<br>
 */
public class BOSExpression {

	private final String expr;

	public BOSExpression(String expr) {
		this.expr = expr;
	}

	/**
	 * 返回表达式中的变量名，每个只出现一次，按首次出现的顺序。
	 * 
	 * 以点连接的名称是一个变量（引用路径，如material.unit.name）；引号中的文本、函数名和数字不是变量。<br>
	 */
	public Set<String> getVars() {
		Set<String> vars = new LinkedHashSet<>();
		int length = expr.length();
		int i = 0;
		while (i < length) {
			char c = expr.charAt(i);
			if (c == '\'' || c == '"') {
				int end = expr.indexOf(c, i + 1);
				// A quote with no closing partner skips the rest of the text.
				i = end < 0 ? length : end + 1;
			} else if (isNameStart(c)) {
				int start = i;
				i = skipName(i);
				// A dot joins only when a name start follows it, so a.1 yields just a.
				while (i + 1 < length && expr.charAt(i) == '.' && isNameStart(expr.charAt(i + 1))) {
					i = skipName(i + 1);
				}
				int next = i;
				while (next < length && Character.isWhitespace(expr.charAt(next))) {
					next++;
				}
				// Whitespace is skipped first, so len (remark) still counts len as a function.
				if (next >= length || expr.charAt(next) != '(') {
					vars.add(expr.substring(start, i));
				}
			} else if (Character.isDigit(c)) {
				// 数字，包括小数点和指数部分
				i++;
				while (i < length && (Character.isLetterOrDigit(expr.charAt(i)) || expr.charAt(i) == '.')) {
					i++;
				}
			} else {
				i++;
			}
		}
		return vars;
	}

	private int skipName(int i) {
		i++;
		while (i < expr.length() && (Character.isLetterOrDigit(expr.charAt(i)) || expr.charAt(i) == '_')) {
			i++;
		}
		return i;
	}

	private static boolean isNameStart(char c) {
		return Character.isLetter(c) || c == '_';
	}
}

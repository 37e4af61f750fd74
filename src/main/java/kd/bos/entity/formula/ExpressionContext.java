package kd.bos.entity.formula;

/**
 * 表达式上下文，按变量名取变量的值。
 */
public interface ExpressionContext {

	/**
	 * 取变量的值，放入value；变量不存在时返回false。
	 */
	Boolean tryGetValue(String name, OutValue<Object> value);
}

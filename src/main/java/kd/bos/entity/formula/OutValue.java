/*
 * Mutable holder through which tryGetValue hands back a value beside its Boolean result.
 */
package kd.bos.entity.formula;

/**
 * 输出参数，持有调用方法返回的值。
 */
public class OutValue<T> {

	private T value;

	public T get() {
		return value;
	}

	public void set(T value) {
		this.value = value;
	}
}

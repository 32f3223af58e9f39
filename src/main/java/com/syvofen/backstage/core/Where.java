/*
 * Holds one filter condition, made of a property name, a condition kind C and a value. It can also
 * carry a second kind, lc, which only the four-argument create sets. When a kind name cannot be
 * parsed, the result falls back to a shared NULL_WHERE instance (null property and value, kind
 * Eq), and getNullWhere returns that same instance.
 */
package com.syvofen.backstage.core;

/**
 * &lt;where&gt;
 */
public class Where {

	public static enum C {
		Eq, Ne, Ge, Gt, Le, Lt, Like, And, Or, Between, In, NotIn, nEq, Sql, Null, NotNull, u0028, u0029
	}

	public final static Where NULL_WHERE = create(null, C.Eq, null);

	/**
	 * Names must match constants exactly, so "Eq" parses but "EQ" or null returns the shared
	 * NULL_WHERE. Changing that instance would change every fallback.
	 */
	public static Where create(String property, String cs, Object value) {
		try {
			return create(property, C.valueOf(cs), value);
		} catch (Exception e) {
			return NULL_WHERE;
		}
	}

	public static Where create(String property, C c, Object value) {
		Where f = new Where();
		f.setC(c);
		f.setProperty(property);
		f.setValue(value);
		return f;
	}

	/**
	 * Works like the three-argument form but also stores lc; the other creators leave lc null.
	 */
	public static Where create(String property, C c, Object value, C lc) {
		Where f = new Where();
		f.setC(c);
		f.setProperty(property);
		f.setValue(value);
		f.setLc(lc);
		return f;
	}

	private String property;

	private Object value;

	private C lc;
	private C c;

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public C getC() {
		return c;
	}

	public void setC(C c) {
		this.c = c;
	}

	public C getLc() {
		return lc;
	}

	public void setLc(C lc) {
		this.lc = lc;
	}

	public static Where getNullWhere() {
		return NULL_WHERE;
	}

}

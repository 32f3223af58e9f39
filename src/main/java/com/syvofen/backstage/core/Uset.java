/*
 * Holds one assignment term for an update, made of a property, a Where.C kind and a value. A kind
 * string that cannot be parsed falls back to the shared NULL_WHERE instance, whose property and
 * value are null and whose kind is Eq.
 */
package com.syvofen.backstage.core;

public class Uset {
	
	public final static Uset NULL_WHERE = create(null,Where.C.Eq,null);
	
	/**
	 * Kind names must match enum constants exactly. For example, "Eq" parses, while "eq" or null
	 * returns the shared NULL_WHERE.
	 */
	public static Uset create(String property, String cs, Object value){
		try {
			return create(property,Where.C.valueOf(cs),value);
		} catch (Exception e) {
			return NULL_WHERE;
		}
	}
	
	public static Uset create(String property, Where.C c, Object value){
		Uset f = new Uset();
		f.setC(c);
		f.setProperty(property);
		f.setValue(value);
		return f;
	}
	
	
	/**
	 * Builds a term that carries only a kind, leaving property and value null.
	 */
	public static Uset lc(Where.C c){
		Uset f = new Uset();
		f.setC(c);
		return f;
	}
	
	/**
	 * Only Eq is turned into an operator. Eq gives " = ", while Gt gives its enum name "Gt"
	 * unchanged. A null c throws a NullPointerException at toString.
	 */
	public static String relation(Where.C c){
		String result = c.toString();
		switch (c) {
		case Eq:
			result = " = ";
			break;

		default:
			break;
		}
		return result;
	}

	private String property;

	private Object value;
	
	private Where.C c;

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

	public Where.C getC() {
		return c;
	}

	public void setC(Where.C c) {
		this.c = c;
	}
	
	

}

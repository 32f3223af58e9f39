/*
 * Holds one ordering term, made of a property name and an ASC or DESC direction. A direction
 * string that cannot be parsed falls back to the shared NULL_WHERE instance, whose property is
 * null.
 */
package com.syvofen.backstage.core;

public class Sort {
	
	public enum S {
		ASC,DESC
	}
	
	public final static Sort NULL_WHERE = create(null,S.ASC);
	
	/**
	 * Direction names must match exactly: "ASC" parses, but "asc" or null makes valueOf throw. The
	 * shared NULL_WHERE is then returned, so changing the result would change that shared
	 * instance.
	 */
	public static Sort create(String property, String s){
		try {
			return create(property,S.valueOf(s));
		} catch (Exception e) {
			return NULL_WHERE;
		}
	}
	
	public static Sort create(String property, S s){
		Sort f = new Sort();
		f.setS(s);
		f.setProperty(property);
		return f;
	}
	
	private String property;

	private S s;

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public S getS() {
		return s;
	}

	public void setS(S s) {
		this.s = s;
	}
	
	

}

/*
 * Stand-in for com.cars.omd.common.util.ValidateUtil, outside code that no registry serves.
 * Only the member that DAOSpringJdbc.appendWhere calls: a null-safe string equality.
 */
package com.cars.omd.common.util;

public class ValidateUtil {

	public static boolean isEquals(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}
}

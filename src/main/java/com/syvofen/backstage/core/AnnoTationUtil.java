/*
 * Returns the name declared in a class's MyTable annotation; a class without that annotation
 * causes a NullPointerException.
 */
package com.syvofen.backstage.core;

import com.syvofen.backstage.core.bsc.dao.MyTable;

public class AnnoTationUtil {

	public static String getTableName(Class<?> clazz){
		return clazz.getAnnotation(MyTable.class).name();
	}
}

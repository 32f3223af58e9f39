package com.syvofen.backstage.core.bsc.dao;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * </p>数据库表注解</p>
 * <p>
 * 注解在VO类级别上
 */
@Target(value=ElementType.TYPE)
@Retention(value=RetentionPolicy.RUNTIME)
@Documented
@Inherited
public @interface MyTable {
	/**数据库表名*/
	public String name() default "";
}

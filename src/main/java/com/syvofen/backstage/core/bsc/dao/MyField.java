package com.syvofen.backstage.core.bsc.dao;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * </p>数据库表字段注解</p>
 * <p>
 *  注解在VO注解的字段属性上
 */
@Target(value=ElementType.FIELD)
@Retention(value=RetentionPolicy.RUNTIME)
@Documented
@Inherited
public @interface MyField {
	/**数据库字段名*/
	public String name() default "";
}

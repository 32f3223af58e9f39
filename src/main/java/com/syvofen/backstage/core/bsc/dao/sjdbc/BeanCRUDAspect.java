/*
 * Spring-managed aspect with no advice, holding one static map shared by every instance, keyed by
 * string to string-to-string maps.
 */
package com.syvofen.backstage.core.bsc.dao.sjdbc;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.annotation.Aspect;
import org.springframework.stereotype.Component;

@Aspect
@Component
public class BeanCRUDAspect {
	protected static Map<String,Map<String,String>> BEAN_FIELD_PROPERTY = new HashMap<String,Map<String,String>>();
}

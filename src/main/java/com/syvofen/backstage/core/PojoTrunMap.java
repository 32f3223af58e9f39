/*
 * Builds a map from each field declared directly on an object's class to the string form of that
 * field's type. For example, a String field called name becomes "name" -> "class
 * java.lang.String", and an int field maps to "int". Inherited fields are not included.
 */
package com.syvofen.backstage.core;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class PojoTrunMap {
    /**
     * Object转换为Map对象（属性名 -> 属性类型）
     */
    public static Map<String,String> object2Map(Object obj){
        Map<String,String> map = new HashMap<String,String>();
        if(obj == null){
            // A null object gives an empty map instead of an exception.
            return map;
        }
        Class<?> clz = obj.getClass();
        Field[] fields = clz.getDeclaredFields();
        try {
            for(Field field:fields){//遍历所有属性
                field.setAccessible(true);
                String fieldName = field.getName();//获取属性的名字
                map.put(fieldName, String.valueOf(field.getType()));
            }
        } catch (Exception e) {
           e.printStackTrace();
        }
        return map;
    }
}

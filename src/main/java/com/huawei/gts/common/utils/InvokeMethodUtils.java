/*
 * Reads a named field reflectively from an object, searching the object's class first and then
 * each superclass in turn, and wraps the value in an Optional.
 */
package com.huawei.gts.common.utils;

import java.lang.reflect.Field;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 反射取值工具类
 */
public class InvokeMethodUtils {
    private static final Logger log = LoggerFactory.getLogger(InvokeMethodUtils.class);

    private InvokeMethodUtils() {
    }

    /**
     * 按字段名读取对象的字段值, 包括父类中声明的字段
     *
     * @param fieldName 字段名
     * @param object 对象
     * @return 字段值; 字段不存在或值为null时为空
     */
    public static Optional<Object> getFieldValueByFieldName(String fieldName, Object object) {
        // A null object throws NullPointerException at getClass(). A field declared in a subclass
        // is found first and hides a same-named field in a superclass.
        for (Class<?> clazz = object.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            try {
                Field field = clazz.getDeclaredField(fieldName);
                field.setAccessible(true);
                // A field that holds null and a field that does not exist both give an empty
                // Optional, so callers cannot tell the two apart.
                return Optional.ofNullable(field.get(object));
            } catch (NoSuchFieldException e) {
                log.debug("field {} not declared in {}", fieldName, clazz.getName());
            } catch (IllegalAccessException e) {
                log.error("getFieldValueByFieldName field={}, message={}", fieldName, e.getMessage());
                return Optional.empty();
            }
        }
        return Optional.empty();
    }
}

/*
 * Type-level annotation kept at runtime, so code can read its key list by reflection on the
 * annotated class.
 */
package cn.com.ralvazo.jinyunechuang.model.request;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>设置生成签名时需要参与的字段</p>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CheckSumKeys {

    String[] checkSunKeys();
}

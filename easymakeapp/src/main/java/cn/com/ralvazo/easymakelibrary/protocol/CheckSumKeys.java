/*
 * Lists, on a request class, the parameter keys whose values feed its checksum; runtime retention
 * lets the checksum code read it by reflection.
 */
package cn.com.ralvazo.easymakelibrary.protocol;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 参与校验和计算的参数key
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CheckSumKeys {

    String[] value();

}

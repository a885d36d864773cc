/*
 * Marks fields with a name and a key that can be read through reflection at runtime. Both default
 * to empty strings.
 */
package cn.com.ralvazo.easymakelibrary.tools;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface JsonConvertAnnotation {
    String name() default "";

    String key() default "";
}

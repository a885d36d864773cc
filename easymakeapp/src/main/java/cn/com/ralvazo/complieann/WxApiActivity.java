/*
 * The annotation is kept in source only and is dropped from class files, so reflection cannot find
 * it at runtime.
 */
package cn.com.ralvazo.complieann;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记微信回调 Activity 的基类，编译时在 packageName 包下生成继承它的 WXEntryActivity
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface WxApiActivity {
    /**
     * Has no default, so every use must name a package.
     */
    String packageName();
}

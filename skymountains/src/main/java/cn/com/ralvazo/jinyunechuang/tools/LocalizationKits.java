/*
 * Formats the source with String.format when arguments are given; a null argument array returns it
 * unchanged.
 */
package cn.com.ralvazo.jinyunechuang.tools;

/**
 *  多语言工具类
 */
public class LocalizationKits {
    public static String getString(String souce, Object... fromat){

        //todo 本地化文字处理，目前只是普通的字符串处理
        if (fromat != null){
            souce = String.format(souce,fromat);
        }

        return souce;
    }
}

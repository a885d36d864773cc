/*
 * Predicates that classify a channel id. Nothing in the contract stops one id from matching more
 * than one of them.
 */
package cn.com.ralvazo.appmodel.channel.loader;

public interface IChannelType {

    /**
     * 头条栏目
     */
    boolean isToutiao(String id);

    boolean isJYHome(String id);

    /**
     * 推荐栏目
     */
    boolean isTuijian(String id);

    boolean isPolitics(String id);

    /**
     * 工作室
     */
    boolean isGongzuoshi(String id);
}

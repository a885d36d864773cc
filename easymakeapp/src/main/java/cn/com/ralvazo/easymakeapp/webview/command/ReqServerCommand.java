package cn.com.ralvazo.easymakeapp.webview.command;

/**
 * JS HTML传递过来的指令管理类
 *
 */

public class ReqServerCommand extends Command {
}

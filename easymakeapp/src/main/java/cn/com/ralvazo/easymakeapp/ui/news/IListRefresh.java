/*
 * Contract for a list component that can reload its contents when asked.
 */
package cn.com.ralvazo.easymakeapp.ui.news;

public interface IListRefresh
{
    void reloadList();
}

/*
 * Empty class with no members; it declares nothing and holds no state.
 */
package cn.com.ralvazo.easymakeapp;

public class DataBindingInfo {
}

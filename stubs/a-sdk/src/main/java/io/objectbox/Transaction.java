// Stand-in for ObjectBox's transaction (io.objectbox): each put of the stand-in store is written at once.
package io.objectbox;

public class Transaction {
}

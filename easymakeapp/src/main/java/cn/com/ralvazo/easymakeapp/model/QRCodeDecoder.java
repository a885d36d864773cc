/*
 * Declares QRCodeDecoder, a class with no fields or methods.
 */
package cn.com.ralvazo.easymakeapp.model;

public class QRCodeDecoder {

}

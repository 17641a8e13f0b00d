/*
 * Base64 text for uploads, by the standard encoder of java.util (no line breaks).
 */
package za.co.ralvenex.iaudit.phone.routes.images;

public class Base64 {

    public static String encodeBytes(byte[] source) {
        return java.util.Base64.getEncoder().encodeToString(source);
    }
}

/*
 * Integer values for an uploaded flag: 0 for not uploaded and 1 for uploaded.
 */
package za.co.ralvenex.framework.Persistence.Tables;

public class TableConstants {
    public static final int NOT_UPLOADED_VALUE = 0;
    public static final int UPLOADED_VALUE = 1;
}

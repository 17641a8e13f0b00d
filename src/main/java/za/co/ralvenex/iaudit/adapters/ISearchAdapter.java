/*
 * Finds the adapter position of a value stored as text.
 */
package za.co.ralvenex.iaudit.adapters;

public interface ISearchAdapter {
   Integer getItemPositionWithText(String dbDataText);
}

/*
 * Turns the three spinner choices of a capture screen into the stored " ; " joined text and back.
 * getSpinnerSelectedText stores a slot left on its prompt (or never chosen) as empty text;
 * getSpinnerPosition splits stored text and asks the adapter for each part's position, always
 * giving three entries, null for a part that is missing.
 */
package za.co.ralvenex.iaudit;

import java.util.ArrayList;
import java.util.List;

import za.co.ralvenex.iaudit.adapters.ISearchAdapter;

public class SpinnerHelper {

    private static final int SLOTS = 3;

    public static String getSpinnerSelectedText(String selectedText, String promptText) {
        if (selectedText == null || selectedText.equalsIgnoreCase(promptText)) {
            return "";
        }
        return selectedText;
    }

    public static List<Integer> getSpinnerPosition(String storedText, ISearchAdapter adapter) {
        List<Integer> positions = new ArrayList<>();
        String[] parts = storedText == null ? new String[0] : storedText.split(";");
        for (int i = 0; i < SLOTS; i++) {
            positions.add(i < parts.length ? adapter.getItemPositionWithText(parts[i].trim()) : null);
        }
        return positions;
    }
}

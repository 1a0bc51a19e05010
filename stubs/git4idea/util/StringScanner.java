package git4idea.util;

/**
 * Stands in for git4idea: reads a text line by line.
 */
public class StringScanner {
    private final String text;
    private int position;

    public StringScanner(String text) {
        this.text = text;
    }

    public boolean hasMoreData() {
        return position < text.length();
    }

    /**
     * @return the next line without its line end
     */
    public String line() {
        int end = text.indexOf('\n', position);
        if (end < 0) {
            end = text.length();
        }
        String line = text.substring(position, end);
        position = end + 1;
        return line.endsWith("\r") ? line.substring(0, line.length() - 1) : line;
    }
}

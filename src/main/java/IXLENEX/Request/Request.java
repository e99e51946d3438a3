/*
 * Command fields are turned to text with String.valueOf and joined by commas into one line, so a
 * null field prints as null.
 */
package IXLENEX.Request;

import java.util.Arrays;
import java.util.stream.Collectors;

public class Request {
    private final Object[] Fields;

    protected Request(Object... fields) {
        Fields = fields;
    }

    @Override
    public String toString() {
        return Arrays.stream(Fields).map(String::valueOf).collect(Collectors.joining(","));
    }
}

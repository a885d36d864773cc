/*
 * Read-only view of response headers, by name or by position, including every value of a repeated
 * name.
 */
package cn.com.ralvazo.easymakelibrary.network;

import java.util.List;
import java.util.Set;

public interface ENHeaders {
    public abstract String get(String header);

    public abstract String name(int index);

    public abstract Set<String> names();

    public abstract String value(int index);

    public abstract List<String> values(String paramString);
}

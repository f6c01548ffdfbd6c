/*
 * Appends the download id and a closing character to the builder and returns the whole string.
 */
package download;

public final class ArgsStringBuilder {
    public static String appendArgs(StringBuilder sb, long downloadId, char paren) {
        sb.append(downloadId);
        sb.append(paren);
        return sb.toString();
    }
}

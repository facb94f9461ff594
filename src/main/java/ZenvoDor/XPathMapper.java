/*
 * Picks, by substring match on the request URL, where the repeated items sit in the JSON response.
 */
package ZenvoDor;

/**
 * The path of the repeated elements in a Dropbox API response.
 */
public class XPathMapper
{
    public static String forUrl(final String url) {
        if (url.contains("/2/sharing/list_file_members") || url.contains("/2/sharing/list_folder_members")) {
            // Both member listings use the root itself.
            return "/json";
        }
        if (url.contains("/2/sharing/list_shared_links")) {
            return "/json/links";
        }
        if (url.contains("/2/team_log/")) {
            return "/json/events";
        }
        // Any other URL, such as a files/list_folder call, falls back to /json/entries.
        return "/json/entries";
    }
}

/*
 * Sends a single JSON HTTP request over one shared HTTP/1.1 client and reports failures as
 * exceptions. setRequest must be called before execute, which builds the request from the stored
 * body and url. execute records the status in response and returns the body only for statuses
 * below 400.
 */
package ZenvoDor;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;

/**
 * Sends one JSON request. The system property zenvodor.api.url, when set, replaces the
 * https://api.dropboxapi.com prefix of the url.
 */
public class HttpOperation
{
    private static final String API_URL = "https://api.dropboxapi.com";
    /**
     * One client serves all operations, so connections can be reused across requests.
     */
    private static final HttpClient CLIENT = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build();

    public final ArrayList<HttpListener> listeners = new ArrayList<HttpListener>();
    public Response response;
    private String body;
    private String url;

    public HttpOperation(final ProcedureContext context) {
    }

    public void setRequest(final String body, final String url) {
        this.body = body;
        // The prefix is replaced wherever it appears in the url; with the property unset, it is
        // replaced by itself and the url is unchanged.
        this.url = url.replace(API_URL, System.getProperty("zenvodor.api.url", API_URL));
    }

    /**
     * Sends the request and returns the response body; a status of 400 or more throws.
     */
    public String execute(final String method) throws DriverException {
        final HttpResponse<String> answer;
        try {
            // The method name is upper-cased, so get and GET both work, and every method, GET
            // included, sends the stored body.
            answer = CLIENT.send(HttpRequest.newBuilder(URI.create(this.url))
                    .header("Content-Type", "application/json")
                    .method(method.toUpperCase(), HttpRequest.BodyPublishers.ofString(this.body))
                    .build(), HttpResponse.BodyHandlers.ofString());
        }
        catch (Exception ex) {
            // Any send failure, including a malformed url or an interruption, is rethrown wrapped
            // rather than as a DriverException.
            throw new WrappedException(ex);
        }
        // The status is recorded before the check, so response still holds it when the call
        // throws.
        this.response = new Response(answer.statusCode());
        if (answer.statusCode() >= 400) {
            // The status becomes the code and the response body the message, e.g. code 404 with
            // the server's error text.
            throw new DriverException(String.valueOf(answer.statusCode()), answer.body());
        }
        return answer.body();
    }

    public static class Response
    {
        private final int statusCode;

        Response(final int statusCode) {
            this.statusCode = statusCode;
        }

        public int getStatusCode() {
            return this.statusCode;
        }
    }
}

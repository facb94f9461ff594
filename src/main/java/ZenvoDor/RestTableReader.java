/*
 * Subclasses supply the request through prepareRequest and consume rows through processRow and
 * readPagingInfo, while the shared fields carry state between those steps.
 */
package ZenvoDor;

import java.util.HashMap;

/**
 * Reads a table from a REST API: prepareRequest sets the request, the row sink fetches it and
 * hands each element to processRow, then the whole response to readPagingInfo.
 */
public abstract class RestTableReader
{
    protected RequestSettings params;
    protected String pageToken;
    protected QueryBuilder query;
    protected String listingType;
    protected String url;
    protected String responseHandler;
    protected String requestType;
    protected final ResponseConfig responseConfig = new ResponseConfig();
    /** The name-to-index map of the row being processed. */
    protected HashMap<String, Integer> columnIndex;
    /**
     * One sink per reader; its emitted rows are never cleared here, so they accumulate across
     * execute calls.
     */
    protected final RowSink rowSink = new RowSink();
    protected final HttpOperation executor = new HttpOperation(null);
    protected final ResultWriter resultWriter = new ResultWriter();

    /**
     * Keeps the settings, their page token (setting pagetoken), their query and its table as the
     * listing type.
     */
    public void configure(final RequestSettings params) throws ProviderException {
        this.params = params;
        this.pageToken = params.get("pagetoken");
        this.query = params.getQuery();
        // Needs a query whose table was set, since listingType is read from its tableName.
        this.listingType = this.query.tableName;
    }

    /**
     * configure must run first so params and query are in place.
     */
    public void execute() throws ProviderException {
        prepareRequest();
        // Copied after prepareRequest so the values it chose replace any earlier ones before
        // RowSink reads them.
        this.params.set("url", this.url);
        this.params.set("repeatelementxpath", this.responseHandler);
        this.params.set("requesttype", this.requestType);
        this.rowSink.fetch(this.executor, this.params, this);
    }

    public abstract void prepareRequest() throws ProviderException;

    public abstract void processRow(DataRow row) throws ProviderException;

    public abstract void readPagingInfo(DataRow row) throws ProviderException;
}

/*
 * Builds a JSON property-update request for the resource at the given path and posts it to a
 * remote file-properties endpoint over HTTP. execute reads the inputs, fills the body and calls
 * sendRequest. sendRequest sets the success output and adds a row when the response status is 200.
 * The fields to add or update come either as literal JSON text or, when the input names a table
 * ending in #TEMP, from the name and value columns of that table in the connection's local store.
 */
package ZenvoDor;

import java.util.ArrayList;

/**
 * Stored procedure that updates the custom properties of a resource.
 */
public class UpdateResourceProcedure implements Procedure, HttpListener 
{
	private JsonBuilder request;
	private String path;
	private String addOrUpdateFields;
	private String removeFields;
	private String templateId;
	private DriverConnection connection;
	
	public UpdateResourceProcedure() { }

	@Override
	public String getName() { return null; }

	@Override
	public void execute(ProcedureContext proc)
		throws DriverException
	{
		addOrUpdateFields = proc.getInput("AddorUpdateFields");
		path = proc.getInput("path");
		removeFields = proc.getInput("remove_fields");
		templateId = proc.getInput("template_id");
		connection = (DriverConnection)proc.getObject("connection");
		
		request = new JsonBuilder();

		request.put("/json/path", path, JsonType.STRING);
		
		// AddorUpdateFields and template_id are required; remove_fields is optional.
		if(Utils.isNullOrEmpty(addOrUpdateFields)) throw ExceptionFactory.create("UpdateResource", "The input {0} is required for the {1}", "AddorUpdateFields", "UpdateResource stored procedure");
		if(Utils.isNullOrEmpty(templateId)) throw ExceptionFactory.create("UpdateResource", "The input {0} is required for the {1}", "template_id", "UpdateResource stored procedure");
		
		if(addOrUpdateFields.endsWith("#TEMP")) {
			ResultCursor cursor;
			try {
				// The input text itself is used as the temporary table name, and any query failure
				// is rethrown wrapped in WrappedException.
				cursor = connection.getLocalStore().query(new TableName(addOrUpdateFields));
			} catch (Exception e) {
				throw new WrappedException(e);
			}
			if(cursor.getRowCount() > 0) {
				int nameIndex = cursor.getColumnIndex("name");
				int valueIndex = cursor.getColumnIndex("value");
				int counter = 0;
				while(cursor.next()) {
					String name = cursor.getString(nameIndex);
					String value = cursor.getString(valueIndex);
					// Each row becomes one add_or_update_fields entry in cursor order; for
					// example, the third row fills index 2.
					request.put("/json/update_property_groups[0]/add_or_update_fields["+counter+"]/name", name, JsonType.STRING);
					request.put("/json/update_property_groups[0]/add_or_update_fields["+counter+"]/value", value, JsonType.STRING);
					counter++;
				}
			}
		}
		else {
			// Without a #TEMP table, the input is set as raw JSON for the whole array rather than
			// added as a string.
			request.set("/json/update_property_groups[0]/add_or_update_fields", addOrUpdateFields);
		}
		// At most one remove_fields entry is written, and it holds the whole input text.
		if(!Utils.isNullOrEmpty(removeFields)) request.put("/json/update_property_groups[0]/remove_fields[0]", removeFields, JsonType.STRING);
		request.put("/json/update_property_groups[0]/template_id", templateId, JsonType.STRING);
		
		sendRequest(request.toString(), proc);
	}

	@Override
	public void cleanup(ProcedureContext proc)
		throws DriverException
	{
	}

	@Override
	public void bindParams(ArrayList<ProcedureParameter> paramList)
		throws DriverException
	{
	}
	
	private void sendRequest(String body, ProcedureContext proc) throws DriverException
	{ 
		String url = "https://api.dropboxapi.com/2/file_properties/properties/update";
		HttpOperation httpOp = new HttpOperation(proc);
		httpOp.setRequest(body, url);
		httpOp.listeners.add(this);
		
        try {
        	httpOp.execute("post");

        } catch( DriverException e ){
        	// A DriverException is swallowed only when its stack trace contains one of the two
        	// texts and the status is 200; any other failure is rethrown.
        	if(!(Utils.getStackTrace(e).contains("(Unknown Source)") ||  Utils.getStackTrace(e).contains("Object reference not set to an instance of an object.")) ||
       			 httpOp.response.getStatusCode() != 200)
        		throw(e);
        }
		
		// When the status is not 200, no output is set and no row is added.
		if(httpOp.response.getStatusCode() == 200) {
			proc.setOutput("success", "true");
			proc.addRow();
		}
	}
}

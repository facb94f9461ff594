/*
 * Turns the filters collected on a query into a request string built from per-table templates, and
 * also into a JSON request body. addCondition keeps equality conditions on columns marked
 * filterable. For the sharedmembers table, it turns an IN list on resourceid into a files
 * condition plus a list of overflow ids. buildQuery looks up the templates for the table and
 * statement type; buildCommand chooses which of them to use, and formatRows fills them from the
 * filters. toJson maps the same filters onto JSON paths whose layout depends on the table name and
 * the replace flags.
 */
package ZenvoDor;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

// Class to represent the query for the resource search set
public class ResourceSearchQuery extends QueryBuilder 
{

	private Hashtable<String, String> conditions = new Hashtable<String,String>();
	
	private String[] templates;
	
	private boolean recursive;
	
	/**
	 * Overflow ids from setFileIds, prefixed with "batch,"; this field stays null until setFileIds
	 * runs.
	 */
	private StringBuilder batchIds;

	@Override
	public String buildQuery() throws DriverException{
		templates = lookupTemplates(table.getName());
		return buildCommand();
	}

	@Override
	public boolean addCondition(ComparisonOperator operator,
			Operand left,
			Operand right,
			boolean isMinus) throws DriverException {
		// Returning false tells the caller the condition was not taken. Filters are keyed by the
		// lower-cased column name, so a second equality on the same column replaces the first.
		String filterable = left.column.getProperty("other:filterable");
		if(Utils.toBoolean(filterable, false) && operator == ComparisonOperator.EQUAL) {
			filters.put(left.column.getName().toLowerCase(), new Condition(left.value, right.value, operator, left.column));
		}
		else if(operator == ComparisonOperator.IN && Utils.equalsIgnoreCase(left.getTarget().getName(), "resourceid") && Utils.equalsIgnoreCase(tableName, "sharedmembers")) {
			setFileIds(right.values);
		}
		else {
			return false;
		}
		return true;
	}
	
	protected void setFileIds(List<String> filelist) {
		// Clears all earlier filters, then keeps up to 100 non-empty ids, each wrapped in double
		// quotes. Empty ids and ids past the hundredth go to batchIds, each followed by a comma,
		// and a first element containing "batch" is skipped. For example, 102 ids give a list of
		// 100 and batchIds "batch,id101,id102,".
		filters.clear();
		batchIds = new StringBuilder("batch,");
		ArrayList<String> ids = new ArrayList<String>();
		for(int i = 0; i < filelist.size(); i++) {
			if(filelist.get(0).indexOf("batch") > -1 && i == 0) {
				continue;
			}
			if(ids.size() < 100 && !Utils.isNullOrEmpty(filelist.get(i))) {
				ids.add("\"" + filelist.get(i) + "\"");
			}
			else {
				batchIds.append(filelist.get(i)).append(",");
			}
		}
		// ids.toString() gives the list in bracket form, such as ["a", "b"], and that text becomes
		// the condition value.
		filters.put("files", new Condition("resource_id", ids.toString(), ComparisonOperator.IN, new ColumnInfo("ResourceId", "ResourceId")));
	}
	
	protected String getBatchIds() {
		return batchIds != null ? batchIds.toString() : null;
	}
	
	private String[] lookupTemplates(String name)
			throws DriverException
	{		
		// Templates are keyed first by the lower-cased table name and then by the key derived from
		// the statement type. A missing table and a missing key both end in the same "not
		// supported" error.
		TemplateRegistry.initialize();
		
		String templateColumn = QueryHelper.getTemplateKey(statementType);		
		String[] templates =
		TemplateRegistry.templates.getOrDefault(Utils.toLowerCase(name), new Hashtable<String, String[]>()).get(templateColumn);
		
		if (null == templates)
			throw ExceptionFactory.create("500", "{0} is not supported by this table", templateColumn);
		
		return templates;
	}	
	
	private String buildCommand()
			throws DriverException
	{  
		// sharedmembers requires a resource_id condition. The filters are then replaced by one
		// condition whose name selects the template: templates[0] for one file, templates[1] for
		// several files, or templates[2] for a shared folder. Other tables use every template with
		// the filters unchanged.
		if(tableName.equalsIgnoreCase("sharedmembers")) {
			Condition resourceId = null;
			Enumeration<String> keys = filters.keys();
			while(keys.hasMoreElements()) {
				// If several conditions are named resource_id, the one the enumeration yields last
				// is used.
				Condition condition = filters.get(keys.nextElement());
				if(Utils.equalsIgnoreCase(condition.getName(), "resource_id"))
					resourceId = condition;
			}
			if(resourceId == null)
				throw ExceptionFactory.create("500", "A filter on {0} is required for the {1} table", "ResourceId", tableName);
			// When both resourceid and resourcetype filters exist, a resourcetype of file selects
			// the single-file template; any other value selects the shared-folder template.
			if(filters.containsKey("resourceid") && filters.containsKey("resourcetype")) {
				if(Utils.equalsIgnoreCase(filters.get("resourcetype").getValue(), "file")) {
					filters.clear();
					filters.put(resourceId.getName(), new Condition("file", resourceId.getValue(), resourceId.getOperator(), resourceId.getColumn()));
					return formatRows(new String[]{templates[0]});
				}
				filters.clear();
				filters.put(resourceId.getName(), new Condition("shared_folder_id", resourceId.getValue(), resourceId.getOperator(), resourceId.getColumn()));
				return formatRows(new String[]{templates[2]});
			}
			else if(resourceId.getValue().indexOf("id:") > -1) {
				filters.clear();
				if(resourceId.getOperator() == ComparisonOperator.EQUAL) {
					filters.put(resourceId.getName(), new Condition("file", resourceId.getValue(), resourceId.getOperator(), resourceId.getColumn()));
					return formatRows(new String[]{templates[0]});
				}
				filters.put(resourceId.getName(), new Condition("files", resourceId.getValue(), resourceId.getOperator(), resourceId.getColumn()));
				return formatRows(new String[]{templates[1]});
			}
			// Any other value is sent as a shared folder id.
			filters.clear();
			filters.put(resourceId.getName(), new Condition("shared_folder_id", resourceId.getValue(), resourceId.getOperator(), resourceId.getColumn()));
			return formatRows(new String[]{templates[2]});
		}
		return formatRows(templates);
	}

	private String formatRows(String[] templates)
	  throws DriverException
	{
		// Each filter becomes one FilterRow holding the name, the value, the column name and the
		// operator text, in the Hashtable's enumeration order.
		List<FilterRow> rows= new ArrayList<FilterRow>();
		Enumeration<String> keys = filters.keys();
		while(keys.hasMoreElements()) {
			Condition condition = filters.get(keys.nextElement());
			rows.add(new FilterRow(condition.getName(), condition.getValue(), condition.getColumn().getName(), condition.getOperator().toString()));
		}
		return QueryHelper.buildRequest(rows, templates);
	}
	
	public String toJson(boolean isFile, boolean replaceDelWSlash, boolean replacePath, boolean replaceUrl, boolean replaceRev) throws DriverException {
		// Each filter is written by the first rule that matches. For files (non-empty values
		// only), folders and deletedresources, the key is the column's other:filtername. filelinks
		// and folderlinks write only what the replace flags allow. sharedmembers files or
		// resource_id conditions become the /json/files array. Timestamps are reformatted, and
		// anything else is keyed by the condition name.
		JsonBuilder json = new JsonBuilder();
		Enumeration<String> keys = filters.keys();
		while(keys.hasMoreElements()) {
			Condition condition = filters.get(keys.nextElement());
			if(Utils.equalsIgnoreCase(tableName, "files") && !Utils.isNullOrEmpty(condition.getValue())){
				json.put("/json/" + condition.getColumn().getProperty("other:filtername"), condition.getValue(), QueryHelper.toJsonType(condition.getColumn().getDataType(), JsonType.STRING));
				continue;
			}
			else if(Utils.equalsIgnoreCase(tableName, "folders") || Utils.equalsIgnoreCase(tableName, "deletedresources")) {
				json.put("/json/" + condition.getColumn().getProperty("other:filtername"), condition.getValue(), QueryHelper.toJsonType(condition.getColumn().getDataType(), JsonType.STRING));
				continue;
			}
			else if(Utils.equalsIgnoreCase(tableName, "filelinks") || Utils.equalsIgnoreCase(tableName, "folderlinks")) {
				// Settings columns go under /json/settings/ only when replaceDelWSlash or
				// replacePath is set.
				if(Utils.equalsIgnoreCase(condition.getColumn().getProperty("other:issettings"), "true") && (replaceDelWSlash || replacePath)) {
					json.put("/json/settings/" + condition.getColumn().getProperty("other:filtername"), condition.getValue(), QueryHelper.toJsonType(condition.getColumn().getDataType(), JsonType.STRING));
					continue;
				}
				else if(replacePath && (Utils.equalsIgnoreCase(condition.getName(), "Url") || Utils.equalsIgnoreCase(condition.getName(), "RemoveExpiration"))) {
					json.put("/json/" + condition.getColumn().getProperty("other:filtername"), condition.getValue(), QueryHelper.toJsonType(condition.getColumn().getDataType(), JsonType.STRING));
					continue;
				}
				else if((replaceRev || replaceDelWSlash)
						&& (Utils.equalsIgnoreCase(condition.getName(), "filepath") || Utils.equalsIgnoreCase(condition.getName(), "folderpath") || Utils.equalsIgnoreCase(condition.getName(), "path"))) {
					json.put("/json/" + condition.getColumn().getProperty("other:filtername"), condition.getValue(), QueryHelper.toJsonType(condition.getColumn().getDataType(), JsonType.STRING));
					continue;
				}
				else if(replaceUrl && Utils.equalsIgnoreCase(condition.getName(), "Url")) {
					json.put("/json/url", condition.getValue(), QueryHelper.toJsonType(condition.getColumn().getDataType(), JsonType.STRING));
					continue;
				}
				else if(Utils.equalsIgnoreCase(condition.getName(), "rev") && replaceRev) {
					// The rev value gets a "rev:" prefix, so 123 is sent as "rev:123".
					json.put("/json/" + condition.getColumn().getProperty("other:filtername"), "rev:"+condition.getValue(), QueryHelper.toJsonType(condition.getColumn().getDataType(), JsonType.STRING));
					continue;
				}
				// A link-table condition that matches no flag rule is left out of the body.
				continue;
			}
			else if(Utils.equalsIgnoreCase(tableName, "sharedmembers") && (Utils.equalsIgnoreCase(condition.getName(), "files") || Utils.equalsIgnoreCase(condition.getName(), "resource_id"))) {
				json.put("/json/files", condition.getValue(), JsonType.ARRAY);
				continue;
			}
			// Timestamp values are parsed and re-emitted in the pattern yyyy-MM-dd'T'HH:mm:ssZ,
			// which ends in a numeric offset such as +0000.
			if(condition.getColumn().getDataType() == Types.TIMESTAMP) {
				json.put("/json/" + condition.getColumn().getProperty("other:filtername"), 
						Utils.parseDate(condition.getValue(), null).format("yyyy-MM-dd'T'HH:mm:ssZ"),
						QueryHelper.toJsonType(condition.getColumn().getDataType(), JsonType.STRING));
				continue;
			}
			json.put("/json/" + condition.getName(), condition.getValue(), QueryHelper.toJsonType(condition.getColumn().getDataType(), JsonType.STRING));
		}
		if(Utils.isNullOrEmpty(json.toString()) && (Utils.equalsIgnoreCase(tableName, "files") || Utils.equalsIgnoreCase(tableName, "folders") || Utils.equalsIgnoreCase(tableName, "deletedresources"))) {
			// An empty body for files, folders or deletedresources gets an empty path literal, so
			// these requests always carry a path.
			json.put("/json/path", "\"\"", JsonType.LITERAL);
		}
		// recursive is added for folders without an id filter, for files with no filters at all,
		// and always for deletedresources, as the lower-cased text of the flag.
		if((Utils.equalsIgnoreCase(tableName, "folders") && !filters.containsKey("id")) || 
			(Utils.equalsIgnoreCase(tableName, "files") && filters.size() == 0) || 
			Utils.equalsIgnoreCase(tableName, "deletedresources")) {
			json.put("/json/recursive", Utils.booleanToString(isRecursive()).toLowerCase(), JsonType.LITERAL);
		}
		if(Utils.equalsIgnoreCase(tableName, "deletedresources")) {
			json.put("/json/include_deleted", "true", JsonType.LITERAL);
		}
		// When nothing was written, the method returns the text null instead of an empty body.
		if(Utils.isNullOrEmpty(json.toString())) {
			return "null";
		}
		return json.toString();
	}
	
	/**
	 * The flag is read only by toJson, so set it before building the body.
	 */
	void setRecursive(boolean recursive) {
		this.recursive = recursive;
	}
	
	private boolean isRecursive() {
		return recursive;
	}
}

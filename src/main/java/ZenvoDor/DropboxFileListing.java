/*
 * Reads Dropbox listings (files, folders, links, shared members, shared items, events, deleted
 * resources) through the REST table reader. configure splits a "prefix|cursor" page token and sets
 * recursion, and prepareRequest picks the listing flags and builds a POST from the
 * ResourceSearchQuery, using a cursor or batch body when a token is present. processRow filters
 * and emits rows by listing type, recording folder ids by path so file rows can get a ParentId.
 * readPagingInfo keeps the first "more results" cursor, which execute writes after the base run
 * before looping over "batch" tokens until isDone is set.
 */
package ZenvoDor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class DropboxFileListing extends RestTableReader {

  /**
   * Folder path to folder id, filled from folder rows that a file listing filters out and read to
   * set ParentId on file rows.
   */
  private HashMap parentIdByPath;
  /**
   * Fixed column layout for the rows built by addShareEntry; positions 0 to 6 must match the order
   * in which that method adds values.
   */
  private HashMap columnIndexMap;
  /**
   * Name of the row column that holds an entry's path, chosen in prepareRequest.
   */
  private String pathField;
  /**
   * Part of the page token before "|"; in link listings the row whose url equals it is not emitted
   * again.
   */
  private String pathPrefix;
  /**
   * Url of the latest link row, written in front of the cursor so the next call can split it back
   * off.
   */
  private String lastUrl;
  private String nextCursor;

  private boolean isLinkListing;
  private boolean isFileListing;
  private boolean isFolderListing;
  private boolean isSharedMembers;
  private boolean isSharedItems;
  private boolean isEventListing;
  private boolean isDeletedListing;
  /**
   * Set true by addShareEntry or by a batch token without "id", which ends the loop in execute; a
   * grouped row with no members sets it back to false.
   */
  private boolean isDone; 
  /**
   * Stays true once a response has reported more results, so later responses cannot replace
   * nextCursor.
   */
  private boolean hasMoreSeen;

  private int cursorIndex = -1;

  @Override
  public void configure(RequestSettings params) throws ProviderException {
    super.configure(params);
    // a page token may carry a path prefix: prefix|cursor
    if (!TextUtil.isNullOrEmpty(this.pageToken) && pageToken.contains("|")) {
      // For a token "abc|xyz" the prefix becomes "abc" and the cursor "xyz"; only the first two
      // parts are used.
      String [] cursorParts = TextUtil.split(pageToken,"|");
      this.pathPrefix = cursorParts[0];
      this.pageToken = cursorParts[1];
    }

    // recursive listing follows IncludeSubDirectories, off when not set
    ResourceSearchQuery searchQuery = (ResourceSearchQuery)this.query;
    searchQuery.setRecursive(TextUtil.parseBoolean(this.params.get("IncludeSubDirectories"),false));
  }

  @Override
  public void execute() throws ProviderException
  {
    // The cursor saved by readPagingInfo during the base run is written out as the next page
    // token; link listings prefix it with the last url and "|" so configure can split it on the
    // next call.
    super.execute();
    if (this.nextCursor != null) {
      if (this.isLinkListing) {
        this.resultWriter.write(this.lastUrl +"|" + this.nextCursor);
      } else {
        this.resultWriter.write(this.nextCursor);
      }
    }
    // Batch tokens are fetched round after round until a share entry sets isDone or the token no
    // longer contains "id".
    while (!this.isDone &&
        this.pageToken != null
        && this.pageToken.startsWith("batch")) {
      ResourceSearchQuery searchQuery = (ResourceSearchQuery)this.query;
      // When the query reports batch ids, they replace the token for this round.
      if (searchQuery.getBatchIds() != null) {
        this.pageToken = searchQuery.getBatchIds();
      }
      if (this.pageToken.contains("id")) {
        // The rebuilt url, response path and request type are put into params before fetching, and
        // this reader receives the rows again through processRow.
        this.buildBatchRequest();
        this.params.set("url", this.url);
        this.params.set("repeatelementxpath", this.responseHandler);
        this.params.set("requesttype", this.requestType);
        this.rowSink.fetch(this.executor, this.params, this);
      } else {
        this.isDone = true;
      }
    }
  }

  @Override
  public void prepareRequest() throws ProviderException
  {
    // Both maps are rebuilt on every prepareRequest, so folder ids from an earlier request are not
    // reused.
    this.parentIdByPath = new HashMap();
    this.columnIndexMap = new HashMap();
    this.columnIndexMap.put("MemberId",0);
    this.columnIndexMap.put("AccessType",1);
    this.columnIndexMap.put("ResourceId",2);
    this.columnIndexMap.put("ResourceType",3);
    this.columnIndexMap.put("Email", 4);
    this.columnIndexMap.put("MemberType", 5);
    this.columnIndexMap.put("rows@next", 6);

    // Each listing type sets one flag group, and filelinks and folderlinks also set isLinkListing.
    // An unmatched type sets no flag, so processRow then emits every row through its last branch.
    if (this.listingType.equalsIgnoreCase("sharedmembers")) {
      this.isSharedMembers = true;
    } else if (this.listingType.equalsIgnoreCase("files") || this.listingType.equalsIgnoreCase("filelinks"))
    {
      this.isFileListing = true;
      if (this.listingType.equalsIgnoreCase("filelinks")) {
        this.isLinkListing = true;
      }
    } else if (this.listingType.equalsIgnoreCase("folders") || this.listingType.equalsIgnoreCase("folderlinks"))
    {
      this.isFolderListing = true;
      if (this.listingType.equalsIgnoreCase("folderlinks")) {
        this.isLinkListing = true;
      }
    } else if (this.listingType.equalsIgnoreCase("sharedfiles") || this.listingType.equalsIgnoreCase("sharedfolders")){
      this.isSharedItems = true;
    } else if (this.listingType.equalsIgnoreCase("events")) {
      this.isEventListing = true;
      this.responseConfig.setRootPath("/json/events");
    } else if (this.listingType.equalsIgnoreCase("deletedresources")) {
      this.isDeletedListing = true;
    }

    // link listings key their paths by pathlower, the others by displaypath
    if (this.listingType.equalsIgnoreCase("filelinks")
        || this.listingType.equalsIgnoreCase("folderlinks")) {
      this.pathField = "pathlower";
    } else {
      this.pathField = "displaypath";
    }

    // The endpoint and the JSON body both come from the query; this body is the default when no
    // page token is present.
    this.url = "https://api.dropboxapi.com/2/"+((ResourceSearchQuery)this.query).getEndpoint();
    this.responseHandler = XPathMapper.forUrl(this.url);
    this.requestType = "POST";

    String jsonQuery = ((ResourceSearchQuery)this.query).toJson(false, false, false,false, true);
    this.params.set("postdata",jsonQuery);

    // drop the query string from the url
    String[] urlParts = TextUtil.split(this.url,"?");
    this.url = urlParts[0];
    // A "batch" token rebuilds the body from file ids, and any other token is a cursor sent as
    // {"cursor": token}. Non-link listings also add "/continue" to the endpoint, while link
    // listings keep the same endpoint.
    if (!TextUtil.isNullOrEmpty(this.pageToken)) {
      if (this.pageToken.startsWith("batch")) {
        this.buildBatchRequest();
      }
      else {
        if (!this.listingType.equalsIgnoreCase("filelinks") && !this.listingType.equalsIgnoreCase("folderlinks")) {
          this.url += "/continue";
        }
        this.params.set("postdata", "{\"cursor\":\""+this.pageToken+"\"}");
      }
    }

  }

  /**
   * Splits the token on commas into the query's file ids, including the leading part, then
   * rebuilds the url without its query string and the body from the query.
   */
  private void buildBatchRequest() throws ProviderException {
    ArrayList idList = TextUtil.toList(TextUtil.split(pageToken, ","));
    ((ResourceSearchQuery)this.query).setFileIds(idList);

    this.url = "https://api.dropboxapi.com/2/"+((ResourceSearchQuery)this.query).getEndpoint();
    String[] urlParts = TextUtil.split(this.url,"?");
    this.url = urlParts[0];
    String jsonQuery = ((ResourceSearchQuery)this.query).toJson(false, false, false,false, true);
    this.params.set("postdata", jsonQuery);
  }

  @Override
  public void processRow(DataRow row) throws ProviderException
  {
    Vector rowData = row.getValues();
    // Rows that have result_member_count come from a grouped response whose member columns carry
    // the "result_members_" prefix.
    boolean groupedShared = this.columnIndex.containsKey("result_member_count");
    if (this.isSharedMembers) {
      // The condition reduces to: the count column exists and its value parses to 0 or less (0 is
      // the fallback). Such a row emits nothing and clears isDone, so execute keeps looping.
      if (this.columnIndex.containsKey("result_member_count") && (!this.columnIndex.containsKey("result_member_count") || TextUtil.parseInt(rowData.get(((Integer) this.columnIndex.get("result_member_count")).intValue()).toString(),0) <= 0)){
        this.isDone = false;
      } else {
        String memberColumnPrefix = "result_members_";
        // The loops below pair these arrays by position, so entries at the same index must belong
        // to the same member.
        String[] usersId = groupedShared ? row.matchColumns(memberColumnPrefix+"users_*account_id") : row.matchColumns("users_*account_id");
        String[] usersAccessType = groupedShared ? row.matchColumns(memberColumnPrefix+"users_*access_type_.tag") : row.matchColumns("users_*access_type_.tag");
        String[] usersEmail = groupedShared ? row.matchColumns(memberColumnPrefix+"users_*email") : row.matchColumns("users_*email");
        String[] inviteesAccessType = groupedShared ? row.matchColumns(memberColumnPrefix+"invitees_*access_type_.tag") : row.matchColumns("invitees_*access_type_.tag");
        String[] inviteesEmail = groupedShared ? row.matchColumns(memberColumnPrefix+"invitees_*email") : row.matchColumns("invitees_*email");

        TextUtil.normalize(usersId);
        TextUtil.normalize(usersAccessType);
        TextUtil.normalize(usersEmail);
        for (int i = 0; i < usersId.length; ++i) {
          // A member whose id column is missing or null is skipped without emitting.
          if (this.columnIndex.containsKey(usersId[i])) {
            if (rowData.get(((Integer) this.columnIndex.get(usersId[i])).intValue()) == null) {
              continue;
            }
            String memberId = rowData.get(((Integer) this.columnIndex.get(usersId[i])).intValue()).toString();
            String memberAccessType = rowData.get(((Integer) this.columnIndex.get(usersAccessType[i])).intValue()).toString();
            String memberEmail = "";
            String resourceId = "";
            // The resource id comes from the "file" column when there is one, otherwise from
            // "resourceid".
            if (this.columnIndex.containsKey("file")) {
              resourceId = rowData.get(((Integer) this.columnIndex.get("file")).intValue()).toString();
            } else {
              resourceId = rowData.get(((Integer) this.columnIndex.get("resourceid")).intValue()).toString();
            }
            String resourceType = "";
            // A resource id containing "id" is reported as a file; anything else is reported as
            // a folder.
            if (resourceId.indexOf("id") > -1) {
              resourceType = "file";
            } else {
              resourceType = "folder";
            }
            memberEmail = rowData.get(((Integer) this.columnIndex.get(usersEmail[i])).intValue()).toString();
            // Each user with an id becomes its own output row through addShareEntry.
            this.addShareEntry(true, memberId, memberEmail, memberAccessType, resourceId, resourceType);
          }
        }
        TextUtil.normalize(inviteesAccessType);
        TextUtil.normalize(inviteesEmail);
        // Invitees are keyed on their access-type column and have no member id, so null goes into
        // MemberId.
        for (int i = 0; i < inviteesAccessType.length; ++i) {
          if (this.columnIndex.containsKey(inviteesAccessType[i])) {
            if (rowData.get(((Integer) this.columnIndex.get(inviteesAccessType[i])).intValue()) == null) {
              continue;
            }
            String inviteeAccessType = rowData.get(((Integer) this.columnIndex.get(inviteesAccessType[i])).intValue()).toString();
            String inviteeEmail = "";
            String resourceId = "";
            if (this.columnIndex.containsKey("file")) {
              resourceId = rowData.get(((Integer) this.columnIndex.get("file")).intValue()).toString();
            } else {
              resourceId = rowData.get(((Integer) this.columnIndex.get("resourceid")).intValue()).toString();
            }
            String resourceType = "";
            if (resourceId.contains("id")) {
              resourceType = "file";
            } else {
              resourceType = "folder";
            }
            inviteeEmail = rowData.get(((Integer) this.columnIndex.get(inviteesEmail[i])).intValue()).toString();
            this.addShareEntry(false, null, inviteeEmail, inviteeAccessType, resourceId, resourceType);
          }
        }
      }
    } else if ((this.isFileListing && !TextUtil.textEquals(row.getValue(".tag"), "file"))
        || (this.isFolderListing && !TextUtil.textEquals(row.getValue(".tag"), "folder"))
        // shared entries without an id are skipped
        || (this.isSharedItems && TextUtil.isNullOrEmpty(row.getValue("id")))
      ) {
      // In a file listing, folder rows that are filtered out still record path to id. A file
      // processed before its folder therefore gets no ParentId.
      if ((this.isFileListing) && this.columnIndex.get(".tag") != null && TextUtil.textEquals((String)rowData.get(((Integer) this.columnIndex.get(".tag")).intValue()),"folder")){
        String id = (String)rowData.get(((Integer) this.columnIndex.get("id")).intValue());
        String path = (String)rowData.get(((Integer) this.columnIndex.get(this.pathField)).intValue());
        this.parentIdByPath.put(path, id);
      }
    } else if (this.isEventListing) {
      // Event rows without a timestamp are dropped.
      String timestamp = row.getValue("timestamp");
      if (!TextUtil.isNullOrEmpty(timestamp)) {
        this.rowSink.emitRow();
      }
    } else if (this.isDeletedListing) {
      // A deleted listing emits only rows tagged "deleted" and skips other tags.
      if (TextUtil.textEquals(row.getValue(".tag"), "deleted")) {
        this.rowSink.emitRow();
      }
    } else {
      if (this.isFileListing && !this.query.getFilters().containsKey("parentid")) {
        // auto-fill the ParentId
        String path = row.getValue(this.pathField);
        // The parent path is everything before the last "/": "/a/b.txt" gives "/a", while
        // "/top.txt" or a path with no slash gives "". That key is then looked up in
        // parentIdByPath.
        String parentPath = "";
        if (null != path && path.length() > 0) {
          int pos = path.lastIndexOf("/");
          if (pos != -1) {
            parentPath = path.substring(0, pos);
          }
        }
        this.rowSink.currentRow().setValue("ParentId", (String)this.parentIdByPath.get(parentPath));
      }

      if (this.isLinkListing) {
        // The url is kept for execute, and rows@next is blanked so the row does not carry the
        // cursor.
        lastUrl = row.getValue("url");
        row.setValue("rows@next", (String)null);
        // the entry matching the prefix of the page token was already returned
        if (!TextUtil.textEquals(this.pathPrefix, lastUrl)) {
          this.rowSink.emitRow();
        }
      } else {
        this.rowSink.emitRow();
      }
    }
  }

  /**
   * Builds a row in columnIndexMap order: MemberId, AccessType, ResourceId, ResourceType, Email,
   * "user" or "invitee", and the batch ids at position 6 only when the query has them.
   */
  private void addShareEntry(boolean isUser, String memberId, String email, String accessType, String resourceId, String resourceType) throws ProviderException{
    Vector tableValues = new Vector();
    tableValues.add(0,memberId);
    tableValues.add(1,accessType);
    tableValues.add(2,resourceId);
    tableValues.add(3,resourceType);
    tableValues.add(4,email);
    if (isUser) {
      tableValues.add(5,"user");
    } else {
      tableValues.add(5,"invitee");
    }
    ResourceSearchQuery searchQuery = (ResourceSearchQuery)this.query;
    if (searchQuery.getBatchIds() != null) {
      tableValues.add(6,searchQuery.getBatchIds());
    }

    this.rowSink.currentRow().setColumnIndexes(this.columnIndexMap);
    this.rowSink.currentRow().setValues(tableValues);
    // Marking done here stops execute's batch loop once any share entry has been emitted.
    this.isDone = true;
    this.rowSink.emitRow();
  }

  @Override
  public void readPagingInfo(DataRow row) throws ProviderException {
    if (!this.hasMoreSeen) {
      // keep the cursor of the first response that reports more results
      if (TextUtil.parseBoolean(row.getValue("hasMore"),false)) {
        this.nextCursor = row.getValue("rows@next");
        this.hasMoreSeen = true;
      }
    }
  }

}

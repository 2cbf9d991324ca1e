/*
 * Generic envelope that Gson fills from an API reply: status code, message, a list of payload
 * entities, paging counters and a timestamp. The payload is always a list, even for single-object
 * endpoints, so getFirstData is the usual accessor. ApiHelper reads code, treating 1 with data as
 * a valid server time and 11 as a cue to sync the clock and retry.
 */
package com.garveno.hotel.data.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiResponse<ENTITY> {

    @SerializedName("code")
    private int code;

	@SerializedName("message")
    private String message;

    @SerializedName("data")
    private List<ENTITY> data;

    @SerializedName("page")
    private int page;

    @SerializedName("pageSize")
    private int pageSize;

    @SerializedName("totalResults")
    private int totalResults;

	/**
	 * The timestamp has no accessor and is visible only through toString.
	 */
	@SerializedName("timestamp")
	private long timestamp;

   public void setCode(int code) {
       this.code = code;
   }

    public int getCode() {
        return code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<ENTITY> data) {
        this.data = data;
    }

	public String getMessage() {
        return message;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<ENTITY> getData() {
        return data;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPage() {
        return page;
    }

    public void setTotalResults(int totalResults) {
        this.totalResults = totalResults;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalResults() {
        return totalResults;
    }

    public ENTITY getFirstData() {
        // A null or empty list gives null; a list of two entities gives the first.
        return (data != null && data.size() > 0) ? data.get(0) : null;
    }

	@Override
	public String toString() {
		return "ApiResponse{" +
				"code=" + code +
				", message='" + message + '\'' +
				", data=" + data +
				", page=" + page +
				", pageSize=" + pageSize +
				", totalResults=" + totalResults +
				", timestamp=" + timestamp +
				'}';
	}
}

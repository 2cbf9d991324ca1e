/*
 * Gson-mapped envelope for a server response: a status code, a message, a list of data items of
 * type T, paging counters and a timestamp. Subclasses fix T.
 */
package com.garveno.hotel.common.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BaseModel<T> implements Serializable {
    /**
     * Taken from the runtime class, so a StrModel instance prints as StrModel in toString rather
     * than BaseModel.
     */
    protected String className = this.getClass().getSimpleName();
    @SerializedName("code")
    protected int code;
    @SerializedName("message")
    protected String message;
    @SerializedName("data")
    protected ArrayList<T> data;
    
    @SerializedName("page")
	protected int page;
    
    @SerializedName("pageSize")
	protected int pageSize;
    
    @SerializedName("totalResults")
    protected int totalResults;

    @SerializedName("timestamp")
    protected long timestamp;

    public int getCode() {
        return code;
    }

    public String getMessage() {
    	// A null message from the server yields a fixed fallback text, so callers never get null
    	// here.
    	return message==null?"数据异常":message;
    }

    public ArrayList<T> getData(){
    	return data;
    }
    
    public T getFirstData(){
    	// Returns null both when data is absent and when it is an empty list.
    	return data != null && data.size()>0 ? data.get(0):null;
    }

	@Override
	public String toString() {
		return className + "{code=" + code + ", message='" + message + '\'' + ", data=" + data
				+ ", page=" + page + ", pageSize=" + pageSize + ", totalResults=" + totalResults
				+ ", timestamp=" + timestamp + '}';
	}
}

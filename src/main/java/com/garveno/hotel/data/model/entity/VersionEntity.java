/*
 * Gson model for version-update data returned by fetchVersion: update type, description, download
 * URL and target version. All four are kept as the raw strings from JSON and exposed through
 * read-only getters.
 */
package com.garveno.hotel.data.model.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

public class VersionEntity extends BaseEntity {

    /**
     * The meaning of the update type string is not interpreted in this class.
     */
    @SerializedName("updateType")
    private String updateType;

    @SerializedName("description")
    private String description;

    @SerializedName("url")
    private String url;

    @SerializedName("upToVersion")
    private String upToVersion;


    public String getUpdateType() {
        return updateType;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getUpToVersion() {
        return upToVersion;
    }

    @Override
    public String toString() {
        return "VersionEntity{" +
                "updateType='" + updateType + '\'' +
                ", description='" + description + '\'' +
                ", url='" + url + '\'' +
                ", upToVersion='" + upToVersion + '\'' +
                '}';
    }
}

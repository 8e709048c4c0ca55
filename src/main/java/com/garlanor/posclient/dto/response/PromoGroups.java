/*
 * Gson builds one of these per promotion in the reply: the image comes in as a URL string and the
 * two star counts as ints.
 */
package com.garlanor.posclient.dto.response;

import com.google.gson.annotations.SerializedName;
import com.garlanor.posclient.dto.request.AbstractJsonObject;

import java.io.Serializable;

/**
 * One extra-cash promotion: name, image and how many of its stars are filled.
 */
public class PromoGroups implements Serializable {

    @SerializedName(AbstractJsonObject.FieldsResponse.NAME)
    private String name;

    @SerializedName(AbstractJsonObject.FieldsResponse.IMAGE)
    private String url;

    /**
     * A star key that is absent from the JSON leaves its count at the int default 0.
     */
    @SerializedName(AbstractJsonObject.FieldsResponse.TOTAL_STARS)
    private int totalStars;

    @SerializedName(AbstractJsonObject.FieldsResponse.FILLED_STARTS)
    private int filledStars;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getTotalStars() {
        return totalStars;
    }

    public int getFilledStars() {
        return filledStars;
    }
}

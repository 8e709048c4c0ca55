/*
 * Maps the data array of the reply to a list of Winners.
 */
package com.garlanor.posclient.dto.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DailyWinnerResponse extends BaseResponse {
    /**
     * The annotation still applies to winners despite the blank line between them.
     */
    @SerializedName("data")

    private List<Winners> winners;

    public void setWinners(List<Winners> winners) {
        this.winners = winners;
    }


    public List<Winners> getWinners() {
        return winners;
    }
}

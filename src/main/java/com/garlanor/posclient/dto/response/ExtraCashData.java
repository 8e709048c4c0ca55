/*
 * Holds one extra cash entry: an amount and a tickets-earned count, both kept as strings, plus a
 * list of promo groups.
 */
package com.garlanor.posclient.dto.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ExtraCashData {

    @SerializedName("amount")
    private String amount;
    @SerializedName("tickets-earned")
    private String ticketsEarned;
    /**
     * Typed as ArrayList rather than List, so Gson builds an ArrayList here and the setter must be
     * given one.
     */
    @SerializedName("promo-groups")
    private ArrayList<PromoGroups> promoGroupsArrayList;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setTicketsEarned(String ticketsEarned) {
        this.ticketsEarned = ticketsEarned;
    }


    public String getAmount() {
        return amount;
    }

    public void setPromoGroupsArrayList(ArrayList<PromoGroups> promoGroupsArrayList) {
        this.promoGroupsArrayList = promoGroupsArrayList;
    }

    public ArrayList<PromoGroups> getPromoGroupsArrayList() {
        return promoGroupsArrayList;
    }

    public String getTicketsEarned() {
        return ticketsEarned;
    }
}

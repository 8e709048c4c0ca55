package com.garlanor.posclient.dao;

import java.util.Map;

/**
 * One row of the fixed-amount list: the amount (its title), the service's currency and icon, the
 * service's alternative prices keyed by amount, and whether the row is the picked one.
 */
public class AmountPaymentSelectionItemData {

    private final String title;
    private final String currency;
    private final String iconUrl;
    private final Map<String, String> alternativePrices;
    private boolean selected;

    public AmountPaymentSelectionItemData(String title, String currency, String iconUrl, Map<String, String> alternativePrices) {
        this.title = title;
        this.currency = currency;
        this.iconUrl = iconUrl;
        this.alternativePrices = alternativePrices;
    }

    public String getTitle() {
        return title;
    }

    public String getCurrency() {
        return currency;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public Map<String, String> getAlternativePrices() {
        return alternativePrices;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

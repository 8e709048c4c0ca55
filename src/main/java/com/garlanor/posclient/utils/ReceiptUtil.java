package com.garlanor.posclient.utils;

import android.graphics.drawable.Drawable;

/**
 * A built receipt, as ReceiptBuilderUtil assembles it: a title, four text parts printed (or shown)
 * in order with growing emphasis, and the logo printed above them. The parts are never null; the
 * title may be empty.
 */
public class ReceiptUtil {

    private final String titlePart;
    private final String firstPartInstr;
    private final String secondPartInstr;
    private final String thirdPartInstr;
    private final String fourthPartInstr;
    private final Drawable logo;

    ReceiptUtil(String titlePart, String firstPartInstr, String secondPartInstr, String thirdPartInstr,
                String fourthPartInstr, Drawable logo) {
        this.titlePart = titlePart;
        this.firstPartInstr = firstPartInstr;
        this.secondPartInstr = secondPartInstr;
        this.thirdPartInstr = thirdPartInstr;
        this.fourthPartInstr = fourthPartInstr;
        this.logo = logo;
    }

    /** The receipt title, e.g. "****Re-Print****"; "" for a first print. */
    public String getTitlePart() {
        return titlePart;
    }

    /** Header lines: terminal, date, transaction id, service and account. */
    public String getFirstPartInstr() {
        return firstPartInstr;
    }

    /** The amount and its currency. */
    public String getSecondPartInstr() {
        return secondPartInstr;
    }

    /** The voucher PIN, or the user and password, when the transaction carries one; else "". */
    public String getThirdPartInstr() {
        return thirdPartInstr;
    }

    /** The service's instructions (and validity text). */
    public String getFourthPartInstr() {
        return fourthPartInstr;
    }

    /** The logo printed above the receipt; null when there is no context to load it from. */
    public Drawable getLogo() {
        return logo;
    }
}

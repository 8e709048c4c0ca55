package com.garlanor.posclient.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Constants shared by the receipts, the payment screens and the printers.
 */
public class ReceiptConstants {

    /** Whether the printer is free or busy with a receipt. */
    public enum PrinterStatus {
        AVAILABLE, PRINTING
    }

    /** The kinds of target a payment can be made to. */
    public enum PAYMENT_TYPE {
        ACCOUNT, CPR, CR, PHONE, PHONE_GLOBAL, AMOUNT
    }

    /** The gateways a payment can go through, with the name the server knows them by. */
    public enum PAYMENT_ITEM {
        DEBIT_CARD("debit-card"), MY_WALLET("wallet");

        private final String name;

        PAYMENT_ITEM(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /** The item with the given gateway name; DEBIT_CARD for any other name. */
        public static PAYMENT_ITEM getPaymentItem(String name) {
            for (PAYMENT_ITEM item : values()) {
                if (item.name.equals(name)) return item;
            }
            return DEBIT_CARD;
        }
    }

    /** Date formats: the server's time stamps and the ones shown to the user. */
    public static class DateFormats {
        /** The server's "time" fields, e.g. "2020-05-17 14:03:59". */
        public static final DateFormat SERVER_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        public static final DateFormat DAY_MONTH_YEAR = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        public static final DateFormat HOURS_MINUTES = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        /** The winners' "time" fields, e.g. "05/17/2020 02:03 PM". */
        public static final DateFormat MONTH_DAY_YEAR_HOUR_MIN_AM_PM = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.ENGLISH);
        public static final DateFormat WINNER_DATE = new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH);
    }
}

/*
 * Describes one entry of the information menu as a display name plus a drawable resource id, and
 * builds the fixed list of such entries. getInfoItems reads its strings through the application
 * context held by SadadApplication, so that instance must exist before it is called.
 */
package com.garlanor.posclient.db.dto;

import android.content.Context;

import com.garlanor.posclient.R;
import com.garlanor.posclient.SadadApplication;

import java.util.ArrayList;
import java.util.List;

public class InfoData {
    private String itemName;
    private int itemImageRID;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getItemImageRID() {
        return itemImageRID;
    }

    public void setItemImageRID(int itemImageRID) {
        this.itemImageRID = itemImageRID;
    }

    /*
     * Return list of items information
     */
    public static List<InfoData> getInfoItems() {

        // Get application context
        Context context = SadadApplication.Companion.getInstance().getApplicationContext();

        // A new list is built on every call, so callers may change it. Loop index 0 to 2 maps to a
        // fixed string and image, and the list order follows that index.
        List<InfoData> infoList = new ArrayList<>();
        // For all Info Items (ABOUT, FAQ, CONTACT)
        for (int i=0 ; i<3 ; i++) {
            InfoData item = new InfoData();

            switch (i) {
                case 0:
                    item.setItemName(
                            context.getResources().getString(R.string.about_us));
                    item.setItemImageRID(R.drawable.about_us);
                    break;
                case 1:
                    item.setItemName(
                            context.getResources().getString(R.string.FAQ));
                    item.setItemImageRID(R.drawable.faq);
                    break;
                case 2:
                    item.setItemName(
                            context.getResources().getString(R.string.contact_SADAD));
                    item.setItemImageRID(R.drawable.contact_sadad);
                    break;
            }

            infoList.add(item);
        }
        return infoList;
    }
}

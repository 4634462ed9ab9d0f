/*
 * Reads the in-app purchase catalogue and the purchase-validation URLs from the resources of the
 * activity returned by NorvanexEngine.getActivity(). getProducts parses each entry of the
 * InAppPurchases string array into an Item and skips malformed ones. The two URL getters return
 * the default and Rus validation URLs. Every method needs getActivity() to return a non-null
 * activity.
 */
package com.selrelor.fftc.store;

import android.app.Activity;

import com.selrelor.fftc.R;

import java.util.ArrayList;
import java.util.List;

import org.norvanex.lib.NorvanexEngine;

public class Config {
    public static class Item {
        public String name;
        public String id = null;
        public boolean nonConsumable = false;
        public double price = 0;

        public String getID() { return id; }
        public String getName() { return name; }

        public double getPrice() { return price; }
        public boolean isNonConsumable() { return nonConsumable; }
    }

    // Entry format: name;id[;price[;NonConsumable]]
    private static Item Parse(String rawItem) {
        // split drops trailing empty strings, so "Gems;" gives one field and is skipped, while
        // "Gems;gems_1;0.99" gives price 0.99 and stays consumable.
        String[] args = rawItem.split(";");
        if (args.length < 2) {
            return null;
        }
        Item item = new Item();
        item.name = args[0];
        item.id = args[1];
        if (args.length > 2) {
            // A non-numeric price throws NumberFormatException, which is not caught here or in
            // getProducts.
            item.price = Double.parseDouble(args[2]);
        }
        if (args.length > 3) {
            // The match is exact and case-sensitive; any other text leaves the item consumable.
            item.nonConsumable = args[3].equals("NonConsumable");
        }
        return item;
    }

    public static Item[] getProducts() {
        Activity activity = NorvanexEngine.getActivity();

        String[] rawList = activity.getResources().getStringArray(R.array.InAppPurchases);
        List<Item> list = new ArrayList<Item>();
        Item item = null;
        for (String rawItem : rawList) {
            item = Parse(rawItem);
            if (item != null) {
                list.add(item);
            }
        }

        return list.toArray(new Item[0]);
    }

    public static String getValidatorUrl() {
        Activity activity = NorvanexEngine.getActivity();
        return activity.getString(R.string.PurchaseValidationURL);
    }

    public static String getValidatorUrlRus() {
        Activity activity = NorvanexEngine.getActivity();
        return activity.getString(R.string.PurchaseValidationURLRus);
    }
}

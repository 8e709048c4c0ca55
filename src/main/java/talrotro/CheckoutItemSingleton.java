/*
 * Keeps one process-wide current CheckoutItem, created eagerly; resetItem swaps in a fresh item
 * and getItem rebuilds it when null.
 */
package talrotro;

public class CheckoutItemSingleton {

    private CheckoutItem mItem = new CheckoutItem();
    private static final CheckoutItemSingleton INSTANCE = new CheckoutItemSingleton();

    public static CheckoutItemSingleton getInstance()
    {
        return INSTANCE;
    }

    public void resetItem()
    {
        mItem = new CheckoutItem();
        // Overwrites the constructor's clock-based id with a second reading taken at least one
        // millisecond later.
        mItem.setUniqueId(getUniqieId());
    }

    public CheckoutItem getItem(){
        if (mItem == null) {
            resetItem();
        }
        return mItem;
    }

    protected long getUniqieId()
    {
        try {
            Thread.sleep(1);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return System.currentTimeMillis();
    }

}

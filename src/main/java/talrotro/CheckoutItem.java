/*
 * Holds the data behind one checkout entry: service id, title, amount as text, logo, target,
 * favorite id, a validity flag with error text, a chosen payment type, and request contexts for an
 * info call and a pay call. Each item carries a long id. The no-argument constructor derives that
 * id from the system clock through generateUniqueId, while the other two constructors take it from
 * the caller. Because the class implements Serializable, Java serialization of an item succeeds
 * only if its Target, RequestContext and Services values are serializable too.
 */
package talrotro;

import com.garlanor.posclient.dto.Target;
import com.garlanor.posclient.dto.request.RequestContext;
import com.garlanor.posclient.dto.request.Services;
import com.garlanor.posclient.utils.LogUtils;

import java.io.Serializable;

/**
 * Model class representing one item for the Checkout view.
 */
public class CheckoutItem implements Serializable
{
    private static final String TAG = "CheckoutItem";
    /**
     * Boxed, but it starts as true and the setter takes a primitive, so getIsValid never unboxes
     * null.
     */
    private Boolean isValid = true;
    private String amount;
    private String title;
    private String logo;
    private String serviceId;
    private String favoriteId;
    private String errorText;
    private int checkedPaymentType;

    public int getCheckedPaymentType() {
        return checkedPaymentType;
    }

    public void setCheckedPaymentType(int checkedPaymentType) {

        // Only 1, 2 and 3 are kept; anything else, including 0 and negatives, is logged and stored
        // as 0, so setting 5 leaves 0 and setting 2 leaves 2.
        if (checkedPaymentType <= 0 || checkedPaymentType >= 4) {
            LogUtils.Companion.d(TAG, "setCheckedPaymentType: Invalid checkout item. Assigning Default Value.");
            this.checkedPaymentType = 0;
            return;
        }

        this.checkedPaymentType = checkedPaymentType;
    }

    private Target target;

    private RequestContext infoRequestContext;
    private RequestContext payRequestContext;

    public RequestContext getInfoRequestContext() {
        return infoRequestContext;
    }

    public void setInfoRequestContext(RequestContext infoRequestContext) {
        this.infoRequestContext = infoRequestContext;
    }

    public RequestContext getPayRequestContext() {
        return payRequestContext;
    }

    public void setPayRequestContext(RequestContext payRequestContext) {
        this.payRequestContext = payRequestContext;
    }

    public long getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(long uniqueId) {
        this.uniqueId = uniqueId;
    }

    private long uniqueId;

    public Services getServices() {
        return services;
    }

    public void setServices(Services services) {
        this.services = services;
    }

    private Services services;

    public CheckoutItem(long uniqueId, String serviceId, String title, String amount, Target target, String logo)
    {
        this.uniqueId = uniqueId;
        this.serviceId = serviceId;
        this.title = title;
        this.amount = amount;
        this.target = target;
        this.logo = logo;
    }

    public CheckoutItem(long uniqueId, String serviceId, String title, String amount, Target target, String logo, int checkedPaymentType)
    {
        this.uniqueId = uniqueId;
        this.serviceId = serviceId;
        this.title = title;
        this.amount = amount;
        this.target = target;
        this.logo = logo;
        // Assigned directly without the 1 to 3 check in setCheckedPaymentType, so a value such as
        // 7 passed here is kept as given.
        this.checkedPaymentType = checkedPaymentType;
    }

    public CheckoutItem()
    {
        setUniqueId(generateUniqueId());
    }

    public static long generateUniqueId()
    {
        try {
            // Waiting at least one millisecond before reading the clock makes successive calls on
            // one thread return increasing values. Calls on different threads can still return the
            // same value, and an interruption is only printed before the clock is read anyway.
            Thread.sleep(1);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return System.currentTimeMillis();
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public Target getTarget() {
        return target;
    }

    public void setTarget(Target target) {
        this.target = target;
    }

    public String getFavoriteId() {
        return favoriteId;
    }

    public void setFavoriteId(String favoriteId) {
        this.favoriteId = favoriteId;
    }

    public boolean getIsValid() {
        return isValid;
    }

    public void setIsValid(boolean isValid) {
        this.isValid = isValid;
    }

    public String getErrorText() {
        return errorText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }
}

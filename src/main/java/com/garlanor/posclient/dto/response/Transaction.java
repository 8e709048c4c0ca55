/*
 * Holds one transaction as Gson maps it from JSON, with each field bound to a hyphenated key
 * through @SerializedName, and turns it into a printable receipt. getReceipt looks the service up
 * by serviceId in the list kept by SadadApplication and takes the service name and instruction
 * text from it. When the transaction was completed in the client, it also adds a pin code or a
 * user and password. It then picks an account identifier from the target and passes all of it,
 * with the terminal id from SadadSettings, to ReceiptBuilderUtil. Because the class implements
 * Serializable, Java serialization of it succeeds only if the objects held in its fields are
 * serializable too.
 */
package com.garlanor.posclient.dto.response;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.garlanor.posclient.SadadApplication;
import com.garlanor.posclient.dto.Service;
import com.garlanor.posclient.dto.Target;
import com.garlanor.posclient.dto.request.TransactionData;
import com.garlanor.posclient.utils.FilterUtilsKt;
import com.garlanor.posclient.utils.ReceiptBuilderUtil;
import com.garlanor.posclient.utils.ReceiptUtil;
import com.garlanor.posclient.utils.SadadSettings;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Map;

public class Transaction implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("time")
    private String time;

    @SerializedName("service-id")
    private String serviceId;

    @SerializedName("target")
    private Target target;

    /**
     * Kept as text, and getReceipt turns it into a BigDecimal, so it must be a plain decimal
     * string such as "500" or "12.50" when a receipt is built; a null or non-numeric value makes
     * that call throw.
     */
    @SerializedName("amount")
    private String amount;

    @SerializedName("points")
    private String points;

    @SerializedName("currency")
    private String currency;

    @SerializedName("data")
    private TransactionData data;

    @SerializedName("status")
    private String status;

    @SerializedName("favorite-id")
    private String favoriteId;

    @SerializedName("commission")
    private String commission;

    @SerializedName("balance")
    private String balance;

    @SerializedName("request-target")
    private Target requestTarget;

    @SerializedName("service-name")
    private String serviceName;

    @SerializedName("service-icon")
    private String serviceIcon;

    @SerializedName("information")
    private Map<String, String> information;

    @SerializedName("msisdn")
    private String msisdn;

    @SerializedName("stan")
    private String stan;

    @SerializedName("extra-params")
    private Map<String, String> extraParams;

    public Map<String, String> getInformation() {
        return information;
    }

    public void setInformation(Map<String, String> information) {
        this.information = information;
    }

    public void setExtraParams(Map<String, String> extraParams) {
        this.extraParams = extraParams;
    }

    public String getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public String getServiceId() {
        return serviceId;
    }

    public Target getTarget() {
        return target;
    }

    public String getAmount() {
        return amount;
    }

    public String getPoints() {
        return points;
    }

    public String getCurrency() {
        return currency;
    }

    public TransactionData getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public String getFavoriteId() {
        return favoriteId;
    }

    public String getCommission() {
        return commission;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setTarget(Target target) {
        this.target = target;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setData(TransactionData data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setFavoriteId(String favoriteId) {
        this.favoriteId = favoriteId;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public Target getRequestTarget() {
        return requestTarget;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceIcon() {
        return serviceIcon;
    }

    public void setServiceIcon(String serviceIcon) {
        this.serviceIcon = serviceIcon;
    }

    public void setRequestTarget(Target requestTarget) {
        this.requestTarget = requestTarget;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getStan() {
        return stan;
    }

    public Map<String, String> getExtraParams() {
        return extraParams;
    }

    /**
     * Builds the receipt for this transaction, passing receiptTitle through unchanged;
     * doneInClient decides whether a pin code or credentials are printed and must be non-null,
     * since the if below unboxes it.
     */
    public ReceiptUtil getReceipt(Context context, String receiptTitle, Boolean doneInClient) {
        // A null result means no service in the application list matches serviceId; the name then
        // falls back to this record's serviceName and the instruction stays null.
        Service service = FilterUtilsKt.filterServicesById(SadadApplication.Companion.getMServiceList(), getServiceId());
        String serviceName = "";
        String instruction = null;
        if (service != null) {
            serviceName = service.getName();
            instruction = service.getInstructions();
            // A missing instruction becomes empty so the += below does not produce the text
            // "null", while a present one gets a newline before the validity text; for example
            // "Dial to activate" plus validity "30 days" gives "Dial to activate\n30 days".
            if (instruction == null) {
                instruction = "";
            } else {
                instruction += "\n";
            }
            // Validity text is added only for services with fixed amounts, and only when the
            // validity map has a key equal to the amount string itself: an amount of "500" finds
            // key "500" but not "500.00".
            if (service.getFixedAmount() != null && service.getFixedAmount().size() > 0) {
                String amount = getAmount();
                if (!TextUtils.isEmpty(amount) && service.getValidityText() != null && service.getValidityText().size() > 0) {
                    if (service.getValidityText().containsKey(amount)) {
                        instruction += service.getValidityText().get(amount);
                    }
                }
            }

        } else {
            serviceName = getServiceName();
        }
        ReceiptBuilderUtil builder = new ReceiptBuilderUtil(context);
        String amount = getAmount();
        if (doneInClient) {
            String code = "";
            // Without data the code stays empty and nothing is added to the receipt.
            if (getData() != null) {
                code = getData().getPinCode();
            }
            if (!TextUtils.isEmpty(code)) {
                // a pin code of the form "user/password" carries login credentials
                if (code.contains("/")) {
                    // Only the first two parts are used: "a/b/c" prints user "a" and password "b"; "a/" an
                    // empty password.
                    String[] credentials = code.split("/", -1);
                    // The check above guarantees at least one slash, and split with limit -1 keeps
                    // trailing empty parts, so the array always has at least two elements and
                    // index 1 exists.
                    String username = credentials[0];
                    String password = credentials[1];
                    builder.user(username);
                    builder.password(password);
                }
                else {
                    builder.code(code);
                }
            }
        }
        // The first non-empty identifier wins, in this order: account number, msisdn, global
        // msisdn, encrypted QR, account. The value stays empty when target is null or all of them
        // are empty, and only target is read here, never requestTarget.
        String account = "";
        if (target != null) {
            if (!TextUtils.isEmpty(target.getAccountNumber()) ) {
                account = target.getAccountNumber();
            }
            else if (!TextUtils.isEmpty(target.getMsisdn())) {
                account = target.getMsisdn();
            }
            else if (!TextUtils.isEmpty(target.getMsisdnGlobal())) {
                account = target.getMsisdnGlobal();
            }
            else if (!TextUtils.isEmpty(target.getEncrypted_QR())) {
                account = target.getEncrypted_QR();
            }
            else if (!TextUtils.isEmpty(target.getAccount())) {
                account = target.getAccount();
            }
        }

        // The settings user name must parse as an int and id as a long, otherwise
        // NumberFormatException is thrown before the receipt is built; time is passed as its raw
        // string and the whole transaction is handed to the builder as well.
        return builder.terminalId(Integer.parseInt(SadadSettings.Companion.getUserName()))
                .transactionId(Long.parseLong(getId()))
                .amount(new BigDecimal(amount))
                .receiptTitle(receiptTitle)
                .account(account)
                .serviceName(serviceName)
                .instruction(instruction)
                .date(time)
                .transaction(this)
                .build();
    }

}

/*
 * Turns the target fields a Service declares into lists of ReceiptConstants.PAYMENT_TYPE values.
 * The four public getters each pass the stored service to a private helper covering one group:
 * required payment targets, optional payment targets, required request targets or optional request
 * targets. Every helper returns a new ArrayList, empty when the service, its targets object or the
 * group is null, or when the group sets none of the fields it checks. In the three helpers that
 * read account, cpr, cr and phone fields, entries follow the order ACCOUNT, CPR, CR, PHONE_GLOBAL,
 * PHONE, with at most one of each.
 */
package talrotro;

import com.garlanor.posclient.dto.Service;
import com.garlanor.posclient.utils.ReceiptConstants;

import java.util.ArrayList;
import java.util.List;

public class CheckoutUtils {

    /**
     * May be null; every getter then yields an empty list instead of failing.
     */
    private Service service;

    public CheckoutUtils(final Service service) {
        this.service = service;
    }

    public List<ReceiptConstants.PAYMENT_TYPE> getPaymentRequiredType() {
        return getRequiredPaymentType(service);
    }

    /**
     * Calls the private overload of the same name, chosen by its Service parameter.
     */
    public List<ReceiptConstants.PAYMENT_TYPE> getRequestTargetRequiredType() {
        return getRequestTargetRequiredType(service);
    }

    public List<ReceiptConstants.PAYMENT_TYPE> getRequestTargetOptionalType() {
        return getRequestTargetOptionalType(service);
    }

    /**
     * Pairs with getPaymentRequiredType; a type may appear in both lists if its field is set in
     * both groups.
     */
    public List<ReceiptConstants.PAYMENT_TYPE> getPaymentOptionalType() {
        return getOptionalPaymentType(service);
    }

    public Service getService() {
        return service;
    }

    /**
     * Maps each non-null field of the required payment targets to a type: accountNumber to
     * ACCOUNT, cpr to CPR, cr to CR, msisdn to PHONE_GLOBAL and msisdnLocal to PHONE. For example,
     * a required group with only accountNumber and msisdnLocal set yields [ACCOUNT, PHONE].
     */
    private List<ReceiptConstants.PAYMENT_TYPE> getRequiredPaymentType(Service service) {
        if (service != null) {
            // Returns early when nothing is set, so the else branch always adds at least one entry
            // and its list is never empty.
            if (service.getPaymentTargets() == null ||
                    service.getPaymentTargets().getRequired() == null ||
                    (
                            service.getPaymentTargets().getRequired().getAccountNumber() == null &&
                                    service.getPaymentTargets().getRequired().getCpr() == null &&
                                    service.getPaymentTargets().getRequired().getCr() == null &&
                                    service.getPaymentTargets().getRequired().getMsisdn() == null &&
                                    service.getPaymentTargets().getRequired().getMsisdnLocal() == null
                    )) {
                return new ArrayList<>();
            } else {
                List<ReceiptConstants.PAYMENT_TYPE> list = new ArrayList<>();
                if (service.getPaymentTargets().getRequired().getAccountNumber() != null) {
                    list.add(ReceiptConstants.PAYMENT_TYPE.ACCOUNT);
                }
                if (service.getPaymentTargets().getRequired().getCpr() != null) {
                    list.add(ReceiptConstants.PAYMENT_TYPE.CPR);
                }
                if (service.getPaymentTargets().getRequired().getCr() != null) {
                    list.add(ReceiptConstants.PAYMENT_TYPE.CR);
                }
                if (service.getPaymentTargets().getRequired().getMsisdn() != null) {
                    list.add(ReceiptConstants.PAYMENT_TYPE.PHONE_GLOBAL);
                }
                if (service.getPaymentTargets().getRequired().getMsisdnLocal() != null) {
                    list.add(ReceiptConstants.PAYMENT_TYPE.PHONE);
                }
                return list;
            }
        }
        // Reached only when the service itself is null.
        return new ArrayList<>();
    }

    /**
     * Looks only at the required amount, so the result is either empty or exactly [AMOUNT];
     * account, phone and id fields play no part here.
     */
    private List<ReceiptConstants.PAYMENT_TYPE> getRequestTargetRequiredType(Service service) {
        if (service != null) {
            if (service.getRequestTargets() == null ||
                    service.getRequestTargets().getRequired() == null ||
                    service.getRequestTargets().getRequired().getAmount() == null) {
                return new ArrayList<>();
            } else {
                List<ReceiptConstants.PAYMENT_TYPE> list = new ArrayList<>();
                if (service.getRequestTargets().getRequired().getAmount() != null) {
                    list.add(ReceiptConstants.PAYMENT_TYPE.AMOUNT);
                }
                return list;
            }
        }
        return new ArrayList<>();
    }

    /**
     * Same mapping and order as the payment helpers but read from the optional request targets;
     * this helper never reports AMOUNT.
     */
    private List<ReceiptConstants.PAYMENT_TYPE> getRequestTargetOptionalType(Service service) {
        if (service != null) {
            // The all-null clause lists the same five fields the branches below test, keeping the
            // empty and non-empty cases in step.
            if (service.getRequestTargets() == null ||
                    service.getRequestTargets().getOptional() == null ||
                    (
                            service.getRequestTargets().getOptional().getAccountNumber() == null &&
                                    service.getRequestTargets().getOptional().getCpr() == null &&
                                    service.getRequestTargets().getOptional().getCr() == null &&
                                    service.getRequestTargets().getOptional().getMsisdn() == null &&
                                    service.getRequestTargets().getOptional().getMsisdnLocal() == null
                    )) {
                return new ArrayList<>();
            } else {
                List<ReceiptConstants.PAYMENT_TYPE> list = new ArrayList<>();
                if (service.getRequestTargets().getOptional().getAccountNumber() != null) {
                    list.add(ReceiptConstants.PAYMENT_TYPE.ACCOUNT);
                }
                if (service.getRequestTargets().getOptional().getCpr() != null) {
                    list.add(ReceiptConstants.PAYMENT_TYPE.CPR);
                }
                if (service.getRequestTargets().getOptional().getCr() != null) {
                    list.add(ReceiptConstants.PAYMENT_TYPE.CR);
                }
                if (service.getRequestTargets().getOptional().getMsisdn() != null) {
                    list.add(ReceiptConstants.PAYMENT_TYPE.PHONE_GLOBAL);
                }
                if (service.getRequestTargets().getOptional().getMsisdnLocal() != null) {
                    list.add(ReceiptConstants.PAYMENT_TYPE.PHONE);
                }
                return list;
            }
        }
        return new ArrayList<>();
    }

    /**
     * Reads the optional payment targets; for instance, an optional group with only cpr and msisdn
     * set gives [CPR, PHONE_GLOBAL], and fields set only in the required group never appear here.
     */
    private List<ReceiptConstants.PAYMENT_TYPE> getOptionalPaymentType(Service service) {
        if (service != null) {
            if (service.getPaymentTargets() == null ||
                    service.getPaymentTargets().getOptional() == null ||
                    (
                            service.getPaymentTargets().getOptional().getAccountNumber() == null &&
                                    service.getPaymentTargets().getOptional().getCpr() == null &&
                                    service.getPaymentTargets().getOptional().getCr() == null &&
                                    service.getPaymentTargets().getOptional().getMsisdn() == null &&
                                    service.getPaymentTargets().getOptional().getMsisdnLocal() == null
                    )) {
                return new ArrayList<>();
            } else {
                List<ReceiptConstants.PAYMENT_TYPE> list = new ArrayList<>();
                if (service.getPaymentTargets().getOptional().getAccountNumber() != null) {
                    list.add(ReceiptConstants.PAYMENT_TYPE.ACCOUNT);
                }
                if (service.getPaymentTargets().getOptional().getCpr() != null) {
                    list.add(ReceiptConstants.PAYMENT_TYPE.CPR);
                }
                if (service.getPaymentTargets().getOptional().getCr() != null) {
                    list.add(ReceiptConstants.PAYMENT_TYPE.CR);
                }
                if (service.getPaymentTargets().getOptional().getMsisdn() != null) {
                    list.add(ReceiptConstants.PAYMENT_TYPE.PHONE_GLOBAL);
                }
                if (service.getPaymentTargets().getOptional().getMsisdnLocal() != null) {
                    // Added last, so PHONE always follows PHONE_GLOBAL when both msisdn fields are
                    // set.
                    list.add(ReceiptConstants.PAYMENT_TYPE.PHONE);
                }
                return list;
            }
        }
        // A null service gives a fresh empty list, never null, so callers can iterate without a
        // check.
        return new ArrayList<>();
    }
}

/*
 * Each setter stores one field and returns the builder, so callers chain them and finish with
 * build, which reads the fields once and turns them into labeled lines. A set eod or eos switches
 * build to the summary receipt and leaves the payment fields unread; otherwise the payment receipt
 * is made. The private line helper drops any line whose value is null or empty, so a string field
 * left unset leaves no line.
 */
package com.garlanor.posclient.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.garlanor.posclient.R;
import com.garlanor.posclient.dto.EOD;
import com.garlanor.posclient.dto.EOS;
import com.garlanor.posclient.dto.parser.EODDetailsResponse;
import com.garlanor.posclient.dto.parser.EOSDetailsResponse;
import com.garlanor.posclient.dto.response.Transaction;

import java.math.BigDecimal;

/**
 * Builds a ReceiptUtil, either for one payment (terminalId, transactionId, amount, account,
 * serviceName, instruction, date, transaction and, when the transaction carries one, code or
 * user/password) or for an end-of-day / end-of-shift summary (eod / eos). The parts:
 * title = receiptTitle; first = terminal, date, transaction id, service, account (or the summary
 * lines); second = amount and currency; third = the PIN or the user and password; fourth = the
 * instructions. Labels come from the context's strings.
 */
public class ReceiptBuilderUtil {

    private final Context context;
    /**
     * Primitive, so an unset terminal id prints as 0; its line never drops out because
     * String.valueOf gives "0", not an empty string.
     */
    private int terminalId;
    /**
     * Same for the transaction id: left unset, the payment receipt shows 0.
     */
    private long transactionId;
    /**
     * Null leaves the second part empty.
     */
    private BigDecimal amount;
    private String receiptTitle;
    private String account;
    private String serviceName;
    private String instruction;
    private String date;
    /**
     * Only its currency is read; null or an empty currency falls back to Constant's CURRENCY.
     */
    private Transaction transaction;
    /**
     * Setting this or eos makes build produce the summary receipt.
     */
    private EODDetailsResponse eod;
    private EOSDetailsResponse eos;
    private String user;
    private String password;
    private String code;

    public ReceiptBuilderUtil(Context context) {
        this.context = context;
    }

    public ReceiptBuilderUtil terminalId(int terminalId) {
        this.terminalId = terminalId;
        return this;
    }

    public ReceiptBuilderUtil transactionId(long transactionId) {
        this.transactionId = transactionId;
        return this;
    }

    public ReceiptBuilderUtil amount(BigDecimal amount) {
        this.amount = amount;
        return this;
    }

    public ReceiptBuilderUtil receiptTitle(String receiptTitle) {
        this.receiptTitle = receiptTitle;
        return this;
    }

    public ReceiptBuilderUtil account(String account) {
        this.account = account;
        return this;
    }

    public ReceiptBuilderUtil serviceName(String serviceName) {
        this.serviceName = serviceName;
        return this;
    }

    public ReceiptBuilderUtil instruction(String instruction) {
        this.instruction = instruction;
        return this;
    }

    /** The server's time of the transaction, printed as the server gives it. */
    public ReceiptBuilderUtil date(String date) {
        this.date = date;
        return this;
    }

    public ReceiptBuilderUtil transaction(Transaction transaction) {
        this.transaction = transaction;
        return this;
    }

    public ReceiptBuilderUtil eod(EODDetailsResponse eod) {
        this.eod = eod;
        return this;
    }

    public ReceiptBuilderUtil eos(EOSDetailsResponse eos) {
        this.eos = eos;
        return this;
    }

    public ReceiptBuilderUtil user(String user) {
        this.user = user;
        return this;
    }

    public ReceiptBuilderUtil password(String password) {
        this.password = password;
        return this;
    }

    public ReceiptBuilderUtil code(String code) {
        this.code = code;
        return this;
    }

    public ReceiptUtil build() {
        String title = receiptTitle == null ? "" : receiptTitle;
        Drawable logo = context == null ? null : ContextCompat.getDrawable(context, R.drawable.sadad_logo);
        StringBuilder first = new StringBuilder();
        // The terminal line heads both kinds of receipt.
        line(first, R.string.receipt_terminal, String.valueOf(terminalId));
        // When both are set, the three end-of-day blocks come before the three end-of-shift ones,
        // all in the same two builders.
        if (eod != null || eos != null) {
            StringBuilder totals = new StringBuilder();
            if (eod != null) {
                summary(first, totals, R.string.receipt_end_of_day, eod.getEOD());
                summary(first, totals, R.string.receipt_redemption, eod.getEODRedemtion());
                summary(first, totals, R.string.receipt_redemption_void, eod.getEODRedemtionVoid());
            }
            if (eos != null) {
                summary(first, totals, R.string.receipt_end_of_shift, eos.getEOS());
                summary(first, totals, R.string.receipt_redemption, eos.getEOSRedemtion());
                summary(first, totals, R.string.receipt_redemption_void, eos.getEOSRedemtionVoid());
            }
            // The totals become the second part; the third and fourth parts are empty strings.
            return new ReceiptUtil(title, first.toString(), totals.toString(), "", "", logo);
        }
        // Lines keep this order; an unset date, service or account just drops its line.
        line(first, R.string.receipt_date, date);
        line(first, R.string.receipt_transaction_id, String.valueOf(transactionId));
        line(first, R.string.receipt_service, serviceName);
        line(first, R.string.receipt_account, account);

        String currency = transaction != null && !TextUtils.isEmpty(transaction.getCurrency())
                ? transaction.getCurrency() : Constant.INSTANCE.getCURRENCY();
        StringBuilder second = new StringBuilder();
        if (amount != null) {
            // For example an amount of 2.5 gives the label, then "2.500", a space and the
            // currency; the BigDecimal passes through double before formatting.
            line(second, R.string.receipt_amount, NumberFormatUtil.getFormattedPrice(amount.doubleValue()) + " " + currency);
        }

        StringBuilder third = new StringBuilder();
        // Each of these three lines drops out on its own, so a voucher with only a code yields one
        // line, and a payment with none of them yields an empty third part.
        line(third, R.string.receipt_pin, code);
        line(third, R.string.receipt_user, user);
        line(third, R.string.receipt_password, password);

        // Surrounding blank space is trimmed from the instructions; a null instruction gives "".
        String fourth = instruction == null ? "" : instruction.trim();
        return new ReceiptUtil(title, first.toString(), second.toString(), third.toString(), fourth, logo);
    }

    /** One summary block: its name, id, period and count in the first part, its total in the second. */
    private void summary(StringBuilder lines, StringBuilder totals, int name, EOD block) {
        // A missing block adds neither its lines nor a total.
        if (block == null) return;
        summaryLines(lines, totals, name, block.getId(), block.getStartTime(), block.getEndTime(),
                block.getTotalTransactions(), block.getTotalAmount());
    }

    private void summary(StringBuilder lines, StringBuilder totals, int name, EOS block) {
        if (block == null) return;
        summaryLines(lines, totals, name, block.getId(), block.getStartTime(), block.getEndTime(),
                block.getTotalTransactions(), block.getTotalAmount());
    }

    private void summaryLines(StringBuilder lines, StringBuilder totals, int name, String id, String start, String end,
                              int count, String total) {
        // A newline is added only when something precedes, so the block name starts its own line
        // under the terminal line or the previous block.
        if (lines.length() > 0) lines.append('\n');
        lines.append(text(name));
        line(lines, R.string.receipt_transaction_id, id);
        line(lines, R.string.receipt_from, start);
        line(lines, R.string.receipt_to, end);
        // The count line always appears, even at 0, since String.valueOf never yields an empty
        // string.
        line(lines, R.string.receipt_count, String.valueOf(count));
        // The total is labeled with the block name; an empty total leaves no line, so there can be
        // fewer totals than blocks.
        line(totals, name, total);
    }

    /** Appends "Label: value" on its own line; nothing when the value is empty. */
    private void line(StringBuilder out, int label, String value) {
        if (TextUtils.isEmpty(value)) return;
        // Newlines go only between lines, so a part never starts or ends with one.
        if (out.length() > 0) out.append('\n');
        out.append(text(label)).append(": ").append(value);
    }

    private String text(int label) {
        return context.getString(label);
    }
}

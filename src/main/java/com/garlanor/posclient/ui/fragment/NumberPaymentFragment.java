/*
 * Collects the target and amount for one payment service, checks them as the user types, asks the
 * server about the entered target through RequestInfoViewModel, and then opens the payment summary
 * with the checkout serialized as JSON. The service comes from the navigation id, and
 * CheckoutUtils splits its targets into required and optional lists that decide which rows show
 * and how each is checked. Every edit ends in onTextValidated, which refreshes the warnings and
 * the Next and balance-inquiry buttons. Next, the keyboard action, a tapped fixed amount and
 * balance inquiry all go through onMenuNextClicked, whose reply handler fills in a balance or
 * navigates.
 */
package com.garlanor.posclient.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.garlanor.posclient.R;
import com.garlanor.posclient.SadadApplication;
import com.garlanor.posclient.adapter.AmountPaymentAdapter;
import com.garlanor.posclient.dao.AmountPaymentSelectionItemData;
import com.garlanor.posclient.dto.Service;
import com.garlanor.posclient.dto.Target;
import com.garlanor.posclient.dto.request.RequestInfoJsonRequest;
import com.garlanor.posclient.dto.request.RequestService;
import com.garlanor.posclient.dto.request.Services;
import com.garlanor.posclient.dto.response.Info;
import com.garlanor.posclient.interfaces.OnDropdownDialogListener;
import com.garlanor.posclient.ui.component.CustomEditText;
import com.garlanor.posclient.ui.component.CustomTextView;
import com.garlanor.posclient.ui.component.CustomTextWatcher;
import com.garlanor.posclient.ui.component.KeyboardListener;
import com.garlanor.posclient.ui.component.UISegmentedControl;
import com.garlanor.posclient.ui.dialogues.ErrorDialog;
import com.garlanor.posclient.ui.dialogues.ProgressDialog;
import com.garlanor.posclient.utils.Constant;
import com.garlanor.posclient.utils.ErrorCodes;
import com.garlanor.posclient.utils.FilterUtilsKt;
import com.garlanor.posclient.utils.ReceiptConstants;
import com.garlanor.posclient.utils.SadadSettings;
import com.garlanor.posclient.viewmodel.RequestInfoViewModel;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import talrotro.CheckoutItem;
import talrotro.CheckoutItemSingleton;
import talrotro.CheckoutUtils;

/**
 * Serves as the TextWatcher for most input fields, so one afterTextChanged drives revalidation of
 * the whole form. It also implements OnDropdownDialogListener and passes itself to
 * UISegmentedControl; the PAYMENT_TYPE overload of onPaymentMethodSelected switches the optional
 * field between target kinds.
 */
public class NumberPaymentFragment extends Fragment implements OnDropdownDialogListener, TextWatcher {

    private static final String USER_PIN = "key_user_pin";
    private static final String TAG = "Payment Fragment";

    /**
     * Bundle keys under which onAuthenticated passes the service, the raw amount text and the raw
     * phone text to the summary screen.
     */
    public static final String SERVICE = "service";
    public static final String AMOUNT = "amount";
    public static final String PHONE_NUMBER = "phoneNum";

    /**
     * Tags passed to onMenuNextClicked; the reply handler uses them to choose between starting the
     * payment (Next) and showing the returned balance (BillInquiry).
     */
    public static final String NEXT_BUTTON_TAG = "Next";
    public static final String BILL_INQUIRY_BUTTON_TAG = "BillInquiry";
    protected CustomEditText mAmountEditText;
    AmountPaymentAdapter amountPaymentAdapter;
    RecyclerView recyclerViewPayments;
    LinearLayout linearLayoutRv;
    private View passView;
    private LinearLayout mCrLayout;
    private LinearLayout mCprLayout;
    private LinearLayout mMsisdnLayout;
    private LinearLayout mAccountLayout;
    private ImageView mOptionalImageView;
    private CustomTextView mCodeTextView;
    private CustomTextView mOptionalWarningTextView;
    protected CustomTextView defaultPhonePrefix;
    private CustomTextView currencyView;
    protected CustomEditText mPaymentTypeMSISDNEditText;
    protected CustomEditText mPaymentTypeCREditText;
    protected CustomEditText mPaymentTypeCPREditText;
    protected CustomEditText mPaymentTypeACCOUNTEditText;
    protected CustomEditText mOptionalEditText;
    private LinearLayout mOptionalLayout;
    private CustomTextView paymentAmountWarning;
    private CustomTextView paymentCPRWarning;
    private CustomTextView paymentCRWarning;
    private CustomTextView paymentMSISDNWarning;
    private CustomTextView paymentACCOUNTWarning;
    /**
     * Target kinds taken from the service through CheckoutUtils in inITViews. The required payment
     * types pick which fixed input rows are shown and validated; the optional lists feed the
     * single optional field and the segmented control.
     */
    private List<ReceiptConstants.PAYMENT_TYPE> paymentRequiredType;
    private List<ReceiptConstants.PAYMENT_TYPE> requestTargetOptionalType;
    private List<ReceiptConstants.PAYMENT_TYPE> requestTargetRequiredType;
    private List<ReceiptConstants.PAYMENT_TYPE> paymentOptionalType;
    private TextView minusBillAmount;
    private CustomTextView nextBtn;
    private LinearLayout BIToggleLayout;
    private LinearLayout etAmountLayoutSimple;
    private LinearLayout minusBillLayout;
    private SegmentedGroup targetSegments;
    private UISegmentedControl targetsSegmentControl;
    /**
     * Built from the found service in inITViews; its getters fill the four target-type lists.
     */
    protected CheckoutUtils paymentCheckout;
    private LinearLayout optionalLayoutField;
    private Toolbar toolbar;
    private ImageView menuBtn, backBtn, mServiceImageView;
    private Button BIButton;
    /**
     * Navigation arguments, reparsed by every getService call.
     */
    private NumberPaymentFragmentArgs args;
    /**
     * Keeps the account field in groups of four digits separated by spaces, and is used only for
     * services whose identifier equals Constant.SADEEM. When the text breaks the pattern it
     * collects up to 19 digits and rewrites the whole field; for example typing a fifth digit into
     * "1234" gives "12345", which fails because index 4 is not a space, and is rewritten to "1234
     * 5".
     */
    protected CustomTextWatcher cardNumberFormatWatcher = new CustomTextWatcher() {
        private final char DIVIDER = ' ';
        private final int DIVIDER_POSITION = 4;
        private final int DIVIDER_MODULO = DIVIDER_POSITION + 1;
        private final int TOTAL_SYMBOLS = 23; // 19 digits plus 4 dividers
        private final int TOTAL_DIGITS = 19; // max number of digits

        @Override
        public void afterTextChanged(Editable s) {
            // Replacing the text fires this watcher again, but the rebuilt text passes
            // isInputCorrect, so the nested call does not rewrite it a second time.
            if (!isInputCorrect(s, TOTAL_SYMBOLS, DIVIDER_MODULO, DIVIDER)) {
                s.replace(0, s.length(), buildCorrectString(getDigitArray(s, TOTAL_DIGITS), DIVIDER_POSITION, DIVIDER));
            }
            // Validation runs from here because, for these services, the account field does not
            // get the fragment's own watcher.
            onTextValidated();
        }

        // Accepts the text only if it is at most 23 characters long, every fifth position (indexes
        // 4, 9, 14 and 19) holds the divider and all other positions hold digits; "1234 5678"
        // passes, "12345" fails at index 4.
        private boolean isInputCorrect(Editable s, int totalSymbols, int dividerModulo, char divider) {
            boolean isCorrect = s.length() <= totalSymbols; // check size of entered string
            for (int i = 0; i < s.length(); i++) { // check that every element is right
                if (i > 0 && (i + 1) % dividerModulo == 0) {
                    isCorrect &= divider == s.charAt(i);
                } else {
                    isCorrect &= Character.isDigit(s.charAt(i));
                }
            }
            return isCorrect;
        }

        // Appends the collected digits with a divider after every fourth one and skips unfilled
        // slots, which hold char 0. A divider follows index 15 as well, so 16 digits give "1234
        // 5678 9012 3456 " with a trailing divider, while 19 digits end on a digit.
        private String buildCorrectString(char[] digits, int dividerPosition, char divider) {
            final StringBuilder formatted = new StringBuilder();

            for (int i = 0; i < digits.length; i++) {
                if (digits[i] != 0) {
                    formatted.append(digits[i]);
                    if ((i > 0) && (i < (digits.length - 1)) && (((i + 1) % dividerPosition) == 0)) {
                        formatted.append(divider);
                    }
                }
            }

            return formatted.toString();
        }

        // Copies the digits of s in order into an array of size slots, ignoring spaces and any
        // other characters and dropping digits beyond the limit; unused slots stay char 0, which
        // buildCorrectString treats as empty.
        private char[] getDigitArray(final Editable s, final int size) {
            char[] digits = new char[size];
            int index = 0;
            for (int i = 0; i < s.length() && index < size; i++) {
                char current = s.charAt(i);
                if (Character.isDigit(current)) {
                    digits[index] = current;
                    index++;
                }
            }
            return digits;
        }
    };
    /**
     * Index of the fixed amount last tapped, handed to the adapter when it is created; -1 means
     * none is selected.
     */
    private int last_selected_position = -1;
    private ToggleButton balanceInquiryToggle;
    private ReceiptConstants.PAYMENT_ITEM paymentMethod = ReceiptConstants.PAYMENT_ITEM.DEBIT_CARD;
    /**
     * JSON of the CheckoutItem sent to the summary screen by onAuthenticated. onMenuNextClicked
     * parses it back to add the previous checkout to the next info request when service and amount
     * match; it stays null until the first navigation.
     */
    private String convertedString;
    private ProgressDialog progressDialog;
    private RequestInfoViewModel viewModel;
    /**
     * Service found for the navigation id when the view was created; null means the screen backs
     * out, and onResume checks it before validating.
     */
    private Service service;
    private String allowCharacterSet = "0123456789/";
    /**
     * Rejects an inserted chunk unless the whole chunk appears as a substring of
     * allowCharacterSet, so single digits and '/' pass, a letter is dropped, a pasted "12" passes
     * and a pasted "21" is dropped. A deletion inserts an empty chunk, which every string
     * contains, so deletions always go through.
     */
    private InputFilter filter = (source, start, end, dest, dstart, dend) -> {
        if (source != null && !allowCharacterSet.contains("" + String.valueOf(source))) {
            return "";
        }
        return null;
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_number_payment, container, false);
        // The toolbar is wired first because inITViews ends with onTextValidated, which enables or
        // disables the toolbar's Next button and needs it already looked up.
        setToolbar();
        inITViews(view);
        return view;
    }

    /**
     * Runs on every onCreateView, so adapters, filters and listeners are rebuilt for the fresh
     * view. The service and the four target lists are kept in fields that the validation and
     * checkout methods read later.
     */
    private void inITViews(View view) {
        passView = view;
        service = getService();
        progressDialog = new ProgressDialog(getActivity());
        // ViewModelProviders.of(this) scopes the view model to this fragment, so repeated requests
        // reuse the same instance and its info LiveData.
        viewModel = ViewModelProviders.of(this).get(RequestInfoViewModel.class);
        if (service != null) {
            targetSegments = view.findViewById(R.id.TargetOptionsSegment);
            // Everything below reads the lists produced here rather than the service's raw target
            // objects.
            paymentCheckout = new CheckoutUtils(service);
            paymentRequiredType = paymentCheckout.getPaymentRequiredType();
            requestTargetRequiredType = paymentCheckout.getRequestTargetRequiredType();
            requestTargetOptionalType = paymentCheckout.getRequestTargetOptionalType();
            paymentOptionalType = paymentCheckout.getPaymentOptionalType();
            mAmountEditText = view.findViewById(R.id.etAmount);
            currencyView = view.findViewById(R.id.currency);
            // The currency label keeps its layout text when the service has no currency.
            if (!TextUtils.isEmpty(service.getCurrency())) {
                currencyView.setText(service.getCurrency());
            }
            etAmountLayoutSimple = view.findViewById(R.id.etAmountLayoutSimple);

            mPaymentTypeCPREditText = view.findViewById(R.id.etPaymentTypeCPR);
            mPaymentTypeCREditText = view.findViewById(R.id.etPaymentTypeCR);
            mPaymentTypeMSISDNEditText = view.findViewById(R.id.etPaymentTypeMSISDN);
            mPaymentTypeACCOUNTEditText = view.findViewById(R.id.etPaymentTypeACCOUNT);
            minusBillAmount = view.findViewById(R.id.minusBillTV);

            mCprLayout = view.findViewById(R.id.llCPR);
            mCrLayout = view.findViewById(R.id.llCR);
            mAccountLayout = view.findViewById(R.id.llACCOUNT);
            mMsisdnLayout = view.findViewById(R.id.llMSISDN);
            BIToggleLayout = view.findViewById(R.id.BalanceInquiryToggleLayout);
            optionalLayoutField = view.findViewById(R.id.etOptionalLayoutSimple);
            minusBillLayout = view.findViewById(R.id.minusBillLayout);
            mOptionalLayout = view.findViewById(R.id.llOptional);
            mOptionalImageView = view.findViewById(R.id.ivIconOptional);
            mOptionalEditText = view.findViewById(R.id.etPaymentTypeOptional);
            mOptionalWarningTextView = view.findViewById(R.id.payment_warning_optional);

            mCodeTextView = view.findViewById(R.id.tvCode);
            paymentCPRWarning = view.findViewById(R.id.payment_warning_cpr);
            paymentCRWarning = view.findViewById(R.id.payment_warning_cr);
            paymentMSISDNWarning = view.findViewById(R.id.payment_warning_msisdn);
            paymentACCOUNTWarning = view.findViewById(R.id.payment_warning_account);
            paymentAmountWarning = view.findViewById(R.id.payment_amount_warning);
            defaultPhonePrefix = view.findViewById(R.id.defaultPhonePrefix);

            // When the application reports a printer, the inputs and the currency label get the
            // dimension-resource text size and a vertical padding converted through
            // Constant.convertPixelsToDp; otherwise the layout's own sizes stay.
            if (SadadApplication.Companion.getInstance().getPrinter() != null) {
                defaultPhonePrefix.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.payment_fragment_edt_text_size));
                mPaymentTypeMSISDNEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.payment_fragment_edt_text_size));
                int padding = (int) Constant.INSTANCE.convertPixelsToDp(getActivity(), getResources().getDimension(R.dimen.payment_fragment_padding));
                mPaymentTypeMSISDNEditText.setPadding(0, padding, 0, padding);
                mAmountEditText.setPadding(0, padding, 0, padding);
                mAmountEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.payment_fragment_edt_text_size));
                currencyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.payment_fragment_edt_text_size));
                mPaymentTypeCPREditText.setPadding(0, padding, 0, padding);
                mPaymentTypeCPREditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.payment_fragment_edt_text_size));
                mPaymentTypeCREditText.setPadding(0, padding, 0, padding);
                mPaymentTypeCREditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.payment_fragment_edt_text_size));
                mPaymentTypeACCOUNTEditText.setPadding(0, padding, 0, padding);
                mPaymentTypeACCOUNTEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.payment_fragment_edt_text_size));
                mOptionalEditText.setPadding(0, padding, 0, padding);
                mOptionalEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.payment_fragment_edt_text_size));
            }
            recyclerViewPayments = view.findViewById(R.id.recyclerView_payments);
            linearLayoutRv = view.findViewById(R.id.ll_list_payment);

            BIButton = view.findViewById(R.id.BIButton);
            balanceInquiryToggle = view.findViewById(R.id.BIToggleButton);

            // With fixed amounts the amount field cannot take focus and a list of choices is shown
            // instead; each item carries the service's currency, icon and alternative prices along
            // with its amount.
            if (service.getFixedAmount() != null && service.getFixedAmount().size() > 0) {
                mAmountEditText.setFocusable(false);
                linearLayoutRv.setVisibility(View.VISIBLE);
                ArrayList<AmountPaymentSelectionItemData> items = new ArrayList<>();
                for (int i = 0; i < service.getFixedAmount().size(); i++) {
                    items.add(new AmountPaymentSelectionItemData(service.getFixedAmount().get(i), service.getCurrency(), service.getIcons(), service.getAlternativePrices()));
                }
                amountPaymentAdapter = new AmountPaymentAdapter(getActivity(), items, last_selected_position, new AmountPaymentAdapter.OnAmountSelection() {
                    @Override
                    public void onAmountSelect(String amount, int pos) {
                        amountPaymentAdapter.setSelectedIndex(pos);
                        // Writing the amount fires afterTextChanged and revalidates the form, and
                        // the info request is then sent at once instead of waiting for the Next
                        // button.
                        mAmountEditText.setText(amount);
                        last_selected_position = pos;
                        onMenuNextClicked(NEXT_BUTTON_TAG);
                    }
                });
                recyclerViewPayments.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                recyclerViewPayments.setAdapter(amountPaymentAdapter);
            } else {
                mAmountEditText.setFocusable(true);
                linearLayoutRv.setVisibility(View.GONE);
                // For free amounts the keyboard's next action behaves like the toolbar Next, but
                // only once the form validates.
                mAmountEditText.setOnEditorActionListener(new KeyboardListener() {
                    @Override
                    public void onKeyboardNextClicked() {
                        if (isNextShouldBeEnabled()) {//Open next screen
                            onMenuNextClicked(NEXT_BUTTON_TAG);
                        }
                    }
                });
            }

            // Replaces any filters on the amount field with the pattern check in
            // DecimalDigitsInputFilter, which with these counts allows at most four digits before
            // the point and three after when typing at the end.
            mAmountEditText.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(4, 3)});

            mPaymentTypeCPREditText.addTextChangedListener(this);
            mPaymentTypeCREditText.addTextChangedListener(this);
            mPaymentTypeMSISDNEditText.addTextChangedListener(this);
            // Account input for the Constant.SADEEM service goes through the card-number
            // formatter, which calls onTextValidated itself; every other field, including the
            // account field for other services, uses the fragment's afterTextChanged.
            if (service.getIdentifier().equals(Constant.SADEEM)) {
                mPaymentTypeACCOUNTEditText.addTextChangedListener(cardNumberFormatWatcher);
            } else {
                mPaymentTypeACCOUNTEditText.addTextChangedListener(this);
            }
            mAmountEditText.addTextChangedListener(this);
            mOptionalEditText.addTextChangedListener(this);

            mServiceImageView = view.findViewById(R.id.target__img);
            // The service icon falls back to the application logo while loading and when loading
            // fails.
            Glide.with(getActivity())
                    .load(service.getIcons())
                    .placeholder(R.drawable.sadad_logo)
                    .error(R.drawable.sadad_logo)
                    .into(mServiceImageView);
            // Only the required payment types get visible input rows; rows not listed keep the
            // visibility set in the layout.
            setLayoutsVisible(paymentRequiredType);

            mAmountEditText.setEnabled(true);
            mAmountEditText.setBackgroundColor(getResources().getColor(R.color.white));
            etAmountLayoutSimple.setBackgroundResource(R.drawable.et_border_white);

            // The balance-inquiry controls are only made visible here; setupBalanceInquiry may
            // hide the toggle row again depending on the optional lists.
            if (service.getBalanceInquiryAvailable()) {
                BIToggleLayout.setVisibility(View.VISIBLE);
                BIButton.setVisibility(View.VISIBLE);
            }
            // The listeners and the segmented control must exist before the closing
            // onTextValidated, which reads BIButton.
            setupBalanceInquiry();
        } else {
            // Leaves the screen when the service id from the navigation arguments matches no
            // loaded service. No view below was looked up, so nothing is validated.
            getActivity().onBackPressed();
            return;
        }
        // Initial validation, so the warnings and the Next button match the form from the start.
        onTextValidated();
    }

    /**
     * Wires the balance-inquiry button and toggle, decides from the optional lists which optional
     * rows stay visible, and creates the segmented control that picks the optional target kind.
     */
    private void setupBalanceInquiry() {
        BIButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMenuNextClicked(BILL_INQUIRY_BUTTON_TAG);
            }
        });

        balanceInquiryToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Clearing the optional field on every toggle fires afterTextChanged, so the form
                // revalidates without the old optional value.
                mOptionalEditText.setText("");
                if (isChecked) {
                    // Without a session id the toggle snaps back off, which calls this listener
                    // again with false and hides the optional row. Otherwise services with no
                    // required payment types show the optional payment targets, and the others
                    // show request-target optional fields when there are any.
                    if (SadadSettings.Companion.getSessionId() == null) {
                        balanceInquiryToggle.setChecked(false);
                    } else {
                        if (paymentRequiredType == null || paymentRequiredType.isEmpty()) {//No required fields: show the optional payment targets
                            setLayoutsOptionalVisible(paymentOptionalType);
                        } else if (requestTargetOptionalType.size() > 0) {
                            setLayoutsOptionalVisible(requestTargetOptionalType);
                            initOptionalFields(requestTargetOptionalType);
                        }
                    }
                } else {
                    mOptionalLayout.setVisibility(View.GONE);
                }
            }
        });

        // A service whose payment targets are all optional needs no toggle: the optional row is
        // shown and validated at once. Otherwise, with no request-target optional types, the
        // toggle and its extra field are hidden and the optional row shows only when the service
        // offers balance inquiry.
        if (paymentOptionalType.size() > 0 && paymentRequiredType.size() == 0) {
            BIToggleLayout.setVisibility(View.GONE);
            setLayoutsOptionalVisible(paymentOptionalType);
            initOptionalFields(paymentOptionalType);
        } else {
            if (requestTargetOptionalType.size() == 0) {//When optional targets are disabled.
                BIToggleLayout.setVisibility(View.GONE);
                optionalLayoutField.setVisibility(View.GONE);
                if (getService().getBalanceInquiryAvailable()) {
                    mOptionalLayout.setVisibility(View.VISIBLE);
                } else {
                    mOptionalLayout.setVisibility(View.GONE);
                }
            }
        }

        // The segmented control offers the request-target optional kinds when there are any and
        // the payment optional kinds otherwise; it also receives the optional field and this
        // fragment.
        if (requestTargetOptionalType.size() > 0) {
            targetsSegmentControl = new UISegmentedControl(targetSegments, requestTargetOptionalType, getActivity(), this, mOptionalEditText);
        } else {
            targetsSegmentControl = new UISegmentedControl(targetSegments, paymentOptionalType, getActivity(), this, mOptionalEditText);
        }

    }

    /**
     * Only the final text is needed for validation, so the before and during hooks are empty.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Shared by the CPR, CR, MSISDN, amount and optional fields and, for services other than
     * Constant.SADEEM, the account field, so an edit in any of them revalidates the whole form.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        onTextValidated();
    }

    /**
     * Parses the navigation arguments and searches the application's loaded service list by id on
     * every call, storing the arguments in args; it returns null when no loaded service has that
     * id.
     */
    private Service getService() {
        args = NumberPaymentFragmentArgs.fromBundle(getArguments());
        return FilterUtilsKt.filterServicesById(SadadApplication.Companion.getMServiceList(), args.getServiceId());
    }

    /**
     * Both phone getters return the raw field text; the prefix label shown beside the field is not
     * part of the value.
     */
    private String getPhoneNumber() {
        return mPaymentTypeMSISDNEditText.getText().toString();
    }

    private String getPhoneNumberGlobal() {
        return mPaymentTypeMSISDNEditText.getText().toString();
    }

    /**
     * Sends the info request for the current form and handles the reply. buildCheckOut is called
     * afresh for each value taken from it, and each call re-reads the fields, so all of them see
     * the same input.
     */
    private void onMenuNextClicked(String buttonTag) {
        Services services = new Services();
        services.setServiceId(buildCheckOut().getServiceId());
        services.setTarget(buildCheckOut().getTarget());
        List<RequestService> mServices = new ArrayList<>();
        mServices.add(services);
        // For fixed-amount services the previous checkout, parsed from convertedString, is added
        // as a second request entry when it has the same service id and target amount. Before any
        // navigation convertedString is null, Gson returns null and nothing is added.
        if (isFixedAmountPayment(getService())) {
            CheckoutItem ci = new Gson().fromJson(convertedString, CheckoutItem.class);
            if (ci != null)
                if (ci.getTarget() != null)
                    if (ci.getServiceId().equals(buildCheckOut().getServiceId()) && ci.getTarget().getAmount().equals(buildCheckOut().getTarget().getAmount())) {
                        Services lastCheckoutServices = new Services();
                        lastCheckoutServices.setServiceId(ci.getServiceId());
                        lastCheckoutServices.setTarget(ci.getTarget());
                        mServices.add(lastCheckoutServices);
                    }
        }

        // The progress dialog covers the request and is hidden first thing in the observer. The
        // body carries the session id, the request entries and the R.string.default_local
        // resource.
        showProgressDialoge();
        viewModel.inIT("api/v2/mob-ven-sdd", new RequestInfoJsonRequest(SadadSettings.Companion.getSessionId(), mServices, getActivity().getString(R.string.default_local)).getBody());
        // The observer is registered with the fragment as lifecycle owner each time this method
        // runs.
        viewModel.getInfoRequest().observe(this, response -> {
            hideProgressDialoge();
            if (response != null) {
                switch (response.getErrorCode()) {
                    case 0:
                        // Error code 0 means the request itself succeeded, but each Info entry may
                        // still carry its own error. The first entry whose error is neither empty
                        // nor "0" shows its text in a dialog, and break leaves the loop, so later
                        // entries are not handled.
                        if (response.getInfo() != null && response.getInfo().size() > 0) {
                            for (Info infoEntry : response.getInfo()) {
                                if (infoEntry.getError() != null && !TextUtils.isEmpty(infoEntry.getError()) && !infoEntry.getError().equalsIgnoreCase("0")) {
                                    ErrorDialog errorDialog = new ErrorDialog();
                                    errorDialog.setTitle(getString(R.string.title_dialog));
                                    errorDialog.setMessage(infoEntry.getText());
                                    errorDialog.setOkButtonListener(null);
                                    errorDialog.show(getFragmentManager(), null);
                                    break;
                                } else {
                                    try {
                                        Service service = getService();
                                        // For QR_ACCEPT services every entry is skipped, so
                                        // neither a balance nor navigation follows.
                                        if (service != null && service.getServiceType().equals(Constant.QR_ACCEPT))
                                            continue;
                                        String balance = infoEntry.getBalance();
                                        // For a bill inquiry a negative balance appears in the
                                        // minus-bill row and the amount is left alone; otherwise
                                        // the row is hidden and the balance goes into the amount
                                        // field, which revalidates the form. So "-2.500" goes to
                                        // the row and "2.500" to the field. A Next reply starts
                                        // the payment for each error-free entry.
                                        if (buttonTag.equals(BILL_INQUIRY_BUTTON_TAG)) {
                                            if (Double.parseDouble(balance) < 0) {
                                                minusBillLayout.setVisibility(View.VISIBLE);
                                                minusBillAmount.setText(balance);
                                            } else {
                                                minusBillLayout.setVisibility(View.GONE);
                                                mAmountEditText.setText(balance);
                                            }
                                        } else if (buttonTag.equals(NEXT_BUTTON_TAG)) {
                                            startPaymentProcess();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        break;
                    default: {
                        // internal server errors get a local message, every other code shows the server's message
                        String errorMessage = response.getErrorCode() == ErrorCodes.Companion.getINTERNAL_SERVER_ERROR() ? getString(R.string.internal_server_error) : response.getErrorMessage();
                        if (!TextUtils.isEmpty(errorMessage)) {
                            ErrorDialog errorDialog = new ErrorDialog();
                            errorDialog.setTitle(getString(R.string.title_dialog));
                            errorDialog.setMessage(errorMessage);
                            errorDialog.setOkButtonListener(null);
                            errorDialog.show(getFragmentManager(), null);
                        }
                        break;
                    }
                }
            } else {
                if (!Constant.INSTANCE.isNetworkAvailable(getActivity())) {
                    ErrorDialog errorDialog = new ErrorDialog();
                    errorDialog.setTitle(getString(R.string.title_dialog));
                    errorDialog.setMessage(getString(R.string.internet_not_connect));
                    errorDialog.setOkButtonListener(null);
                    errorDialog.show(getFragmentManager(), null);
                } else {
                    ErrorDialog errorDialog = new ErrorDialog();
                    errorDialog.setTitle(getString(R.string.title_dialog));
                    errorDialog.setMessage(getString(R.string.service_unavailable));
                    errorDialog.setOkButtonListener(null);
                    errorDialog.show(getFragmentManager(), null);
                }
            }
        });
    }

    /**
     * Shows the input row for each listed type. PHONE and PHONE_GLOBAL share the MSISDN row and
     * differ only in its prefix label, so if both are listed the later one decides the label;
     * AMOUNT and other types have no row here.
     */
    private void setLayoutsVisible(List<ReceiptConstants.PAYMENT_TYPE> requiredType) {
        for (ReceiptConstants.PAYMENT_TYPE type : requiredType) {
            if (type == ReceiptConstants.PAYMENT_TYPE.CPR) {
                mCprLayout.setVisibility(View.VISIBLE);
            } else if (type == ReceiptConstants.PAYMENT_TYPE.ACCOUNT) {
                mAccountLayout.setVisibility(View.VISIBLE);
            } else if (type == ReceiptConstants.PAYMENT_TYPE.PHONE) {
                mMsisdnLayout.setVisibility(View.VISIBLE);
                defaultPhonePrefix.setText(R.string.default_code);
            } else if (type == ReceiptConstants.PAYMENT_TYPE.CR) {
                mCrLayout.setVisibility(View.VISIBLE);
            } else if (type == ReceiptConstants.PAYMENT_TYPE.PHONE_GLOBAL) {
                mMsisdnLayout.setVisibility(View.VISIBLE);
                defaultPhonePrefix.setText(R.string.plus);
            }
        }
    }

    /**
     * Shows the optional row when the given list has any entry and hides it otherwise; the list's
     * contents are not inspected.
     */
    private void setLayoutsOptionalVisible(List<ReceiptConstants.PAYMENT_TYPE> requiredType) {
        if (requiredType != null && !requiredType.isEmpty()) {
            mOptionalLayout.setVisibility(View.VISIBLE);
        } else {
            mOptionalLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The PAYMENT_ITEM overload does nothing here, so paymentMethod keeps its initial value.
     */
    @Override
    public void onPaymentMethodSelected(ReceiptConstants.PAYMENT_ITEM method) {

    }

    /**
     * Decides whether the form is complete: the amount rules and the required-field rules must
     * both pass. Each check also updates its warning label through showWarning, so a call changes
     * what the user sees.
     */
    protected boolean isNextShouldBeEnabled() {

        boolean isNextEnabled = false;
        Service service = getService();
        // amount is valid
        boolean amountValid = true;
        // Free amounts are checked against the service's min, max and multiple-of strings, each
        // taken as 0 when empty. A rule is active only when its value is non-zero, and the first
        // matching combination below picks both the test and the warning text.
        if (!isFixedAmountPayment(service)) {
            try {
                double amount = getPaymentAmount();

                double maxAmount = 0;
                if (!TextUtils.isEmpty(service.getMaxAmount())) {
                    maxAmount = Double.parseDouble(service.getMaxAmount());
                }

                double minAmount = 0;
                if (!TextUtils.isEmpty(service.getMinAmount())) {
                    minAmount = Double.parseDouble(service.getMinAmount());
                }

                double multipleOfAmount = 0;

                if (!TextUtils.isEmpty(service.getMultipleOf())) {
                    multipleOfAmount = Double.parseDouble(service.getMultipleOf());
                }

                // The step is held as a BigDecimal so the remainder test is exact in decimal: with
                // a step of 0.5, an amount of 2.5 leaves 0 and passes, while 2.3 leaves 0.3 and
                // fails.
                BigDecimal dueToBigDecimal = BigDecimal.valueOf(multipleOfAmount);

                // Example: with min 1, max 100 and step 5, an amount of 12 fails on the remainder
                // 2, and the warning lists all three limits on separate lines. The isAdded guard
                // keeps getString from running while the fragment is detached.
                if (maxAmount != 0 && minAmount != 0 && dueToBigDecimal.compareTo(BigDecimal.ZERO) != 0 && isAdded()) {
                    amountValid = showWarning(paymentAmountWarning, (amount <= maxAmount && amount >= minAmount && (BigDecimal.valueOf(amount).remainder(dueToBigDecimal)).compareTo(BigDecimal.ZERO) == 0 && mAmountEditText.length() > 0), getString(R.string.min_amount_warning, getService().getMinAmount() + "") + "\n" + getString(R.string.max_amount_warning, getService().getMaxAmount() + "") + "\n" + getString(R.string.multipleOf_amount_warning, getService().getMultipleOf() + ""));
                } else if (maxAmount != 0 && minAmount != 0) {
                    amountValid = showWarning(paymentAmountWarning, (amount <= maxAmount && amount >= minAmount && mAmountEditText.length() > 0), getString(R.string.min_amount_warning, getService().getMinAmount() + "") + "\n" + getString(R.string.max_amount_warning, getService().getMaxAmount() + ""));
                } else if (minAmount != 0 && isAdded()) {
                    amountValid = showWarning(paymentAmountWarning, amount >= minAmount && mAmountEditText.length() > 0, getString(R.string.min_amount_warning, getService().getMinAmount() + ""));
                } else if (maxAmount != 0 && isAdded()) {
                    amountValid = showWarning(paymentAmountWarning, amount <= maxAmount && mAmountEditText.length() > 0, getString(R.string.max_amount_warning, getService().getMaxAmount() + ""));
                } else if (dueToBigDecimal.compareTo(BigDecimal.ZERO) != 0 && isAdded()) {
                    amountValid = showWarning(paymentAmountWarning, (BigDecimal.valueOf(amount).remainder(dueToBigDecimal)).compareTo(BigDecimal.ZERO) == 0 && mAmountEditText.length() > 0, getString(R.string.multipleOf_amount_warning, getService().getMultipleOf() + ""));
                } else {
                    // With no limits the amount must parse to more than zero, so "0" or "0.000"
                    // keeps Next disabled; showWarning with empty text just shows or hides an
                    // empty label.
                    if (mAmountEditText.length() > 0 && Double.parseDouble(mAmountEditText.getText().toString()) > 0)
                        amountValid = showWarning(paymentAmountWarning, true, "");
                    else
                        amountValid = showWarning(paymentAmountWarning, false, "");
                }
            } catch (Exception e) {
                // Any exception in the checks, such as a limit string that is not a number, falls
                // back to accepting any non-empty amount.
                if (mAmountEditText.length() > 0) {
                    amountValid = showWarning(paymentAmountWarning, true, "");
                } else {
                    amountValid = showWarning(paymentAmountWarning, false, "");
                }
            }
        } else {
            // A fixed-amount service only needs the field filled, which tapping a list item does.
            if (mAmountEditText.length() > 0) {
                amountValid = showWarning(paymentAmountWarning, true, "");
            } else {
                amountValid = showWarning(paymentAmountWarning, false, "");
            }
        }

        // payment-method-specific field is valid
        if (paymentRequiredType == null) {
            // paymentRequiredType is normally set in inITViews; this recomputes it when it is
            // still null.
            paymentRequiredType = new CheckoutUtils(service).getPaymentRequiredType();
        }

        // True is passed, so every required row must pass.
        boolean paymentFieldValid = initFields(paymentRequiredType, true);

        // without required fields the optional field decides
        if (paymentRequiredType == null || paymentRequiredType.isEmpty()) {
            paymentFieldValid = initOptionalFields(paymentOptionalType);
        }

        isNextEnabled = (paymentFieldValid && amountValid);

        return isNextEnabled;
    }

    /**
     * Builds a fresh CheckoutItem from the current form, keeping only the unique id of the item
     * held by CheckoutItemSingleton, and attaches a Services entry describing the payment target.
     * When no service matches it returns the singleton's item unchanged. It reassigns
     * paymentRequiredType and may rewrite the amount field through getPaymentAmountString.
     */
    private CheckoutItem buildCheckOut() {
        Service service = getService();
        CheckoutItem checkoutItem = CheckoutItemSingleton.getInstance().getItem();
        if (service != null) {
            Target target = new Target();
            // The amount goes into the target only when AMOUNT is among the service's required
            // request types.
            for (ReceiptConstants.PAYMENT_TYPE type : requestTargetRequiredType) {
                if (type == ReceiptConstants.PAYMENT_TYPE.AMOUNT) {
                    target.setAmount(getEditTextValue(mAmountEditText));
                }
            }
            // Required rows are copied only when non-empty; getEditTextValue returns null for a
            // missing field, and TextUtils.isEmpty treats null as empty.
            for (ReceiptConstants.PAYMENT_TYPE type : paymentRequiredType) {
                if (type == ReceiptConstants.PAYMENT_TYPE.CPR && !TextUtils.isEmpty(getEditTextValue(mPaymentTypeCPREditText))) {
                    target.setCpr(getEditTextValue(mPaymentTypeCPREditText));
                } else if (type == ReceiptConstants.PAYMENT_TYPE.ACCOUNT && !TextUtils.isEmpty(getEditTextValue(mPaymentTypeACCOUNTEditText))) {
                    target.setAccountNumber(getEditTextValue(mPaymentTypeACCOUNTEditText));
                } else if (type == ReceiptConstants.PAYMENT_TYPE.PHONE && !TextUtils.isEmpty(getEditTextValue(mPaymentTypeMSISDNEditText))) {
                    target.setMsisdn(getPhoneNumber());
                } else if (type == ReceiptConstants.PAYMENT_TYPE.PHONE_GLOBAL && !TextUtils.isEmpty(getEditTextValue(mPaymentTypeMSISDNEditText))) {
                    target.setMsisdnGlobal(getPhoneNumberGlobal());
                } else if (type == ReceiptConstants.PAYMENT_TYPE.CR && !TextUtils.isEmpty(getEditTextValue(mPaymentTypeCREditText))) {
                    target.setCr(getEditTextValue(mPaymentTypeCREditText));
                }
            }

            // The optional field's value goes into the slot named by mSelectedType after the
            // required rows, so it replaces a required value of the same kind. The block below
            // applies the same mapping when the request-target optional list has entries.
            if (paymentOptionalType != null && !paymentOptionalType.isEmpty() && mSelectedType != null && !TextUtils.isEmpty(getEditTextValue(mOptionalEditText))) {
                if (mSelectedType == ReceiptConstants.PAYMENT_TYPE.CPR) {
                    target.setCpr(getEditTextValue(mOptionalEditText));
                } else if (mSelectedType == ReceiptConstants.PAYMENT_TYPE.ACCOUNT) {
                    target.setAccountNumber(getEditTextValue(mOptionalEditText));
                } else if (mSelectedType == ReceiptConstants.PAYMENT_TYPE.PHONE) {
                    target.setMsisdn(getEditTextValue(mOptionalEditText));
                } else if (mSelectedType == ReceiptConstants.PAYMENT_TYPE.PHONE_GLOBAL) {
                    target.setMsisdnGlobal(getEditTextValue(mOptionalEditText));
                } else if (mSelectedType == ReceiptConstants.PAYMENT_TYPE.CR) {
                    target.setCr(getEditTextValue(mOptionalEditText));
                }
            }
            if (requestTargetOptionalType != null && !requestTargetOptionalType.isEmpty() && mSelectedType != null && !TextUtils.isEmpty(getEditTextValue(mOptionalEditText))) {
                if (mSelectedType == ReceiptConstants.PAYMENT_TYPE.CPR) {
                    target.setCpr(getEditTextValue(mOptionalEditText));
                } else if (mSelectedType == ReceiptConstants.PAYMENT_TYPE.ACCOUNT) {
                    target.setAccountNumber(getEditTextValue(mOptionalEditText));
                } else if (mSelectedType == ReceiptConstants.PAYMENT_TYPE.PHONE) {
                    target.setMsisdn(getEditTextValue(mOptionalEditText));
                } else if (mSelectedType == ReceiptConstants.PAYMENT_TYPE.PHONE_GLOBAL) {
                    target.setMsisdnGlobal(getEditTextValue(mOptionalEditText));
                } else if (mSelectedType == ReceiptConstants.PAYMENT_TYPE.CR) {
                    target.setCr(getEditTextValue(mOptionalEditText));
                }
            }

            // Fixed-amount services always carry the chosen amount in the target, whether or not
            // AMOUNT was a required request type.
            if (isFixedAmountPayment(service) == true && !TextUtils.isEmpty(getEditTextValue(mAmountEditText))) {
                target.setAmount(getEditTextValue(mAmountEditText));
            }
            // The last argument records which segment of the target control is checked, by its
            // view id.
            checkoutItem = new CheckoutItem(checkoutItem.getUniqueId(), service.getId(), service.getName(), getPaymentAmountString(), target, service.getIcons(), targetSegments.getCheckedRadioButtonId());

            Services services = new Services();
            services.setAmount(getPaymentAmountString());
            // The Services entry takes its currency from the R.string.default_currency resource,
            // not from the service.
            services.setCurrency(getString(R.string.default_currency));
            services.setServiceId(service.getId());
            services.setAlternativePrices(service.getAlternativePrices());
            // The payment target comes from the required rows whenever the service's required
            // payment targets have any of the five kinds set, and otherwise from the optional
            // field when a kind is selected and the field is non-empty; with neither, the entry
            // gets no target.
            if (service.getPaymentTargets() != null && service.getPaymentTargets().getRequired() != null && (service.getPaymentTargets().getRequired().getAccountNumber() != null || service.getPaymentTargets().getRequired().getCpr() != null || service.getPaymentTargets().getRequired().getCr() != null || service.getPaymentTargets().getRequired().getMsisdn() != null || service.getPaymentTargets().getRequired().getMsisdnLocal() != null)) {
                Target paymentTarget = new Target();
                paymentRequiredType = new CheckoutUtils(service).getPaymentRequiredType();
                for (ReceiptConstants.PAYMENT_TYPE type : paymentRequiredType) {
                    if (type == ReceiptConstants.PAYMENT_TYPE.CPR && !TextUtils.isEmpty(getEditTextValue(mPaymentTypeCPREditText))) {
                        paymentTarget.setCpr(getEditTextValue(mPaymentTypeCPREditText));
                    } else if (type == ReceiptConstants.PAYMENT_TYPE.ACCOUNT && !TextUtils.isEmpty(getEditTextValue(mPaymentTypeACCOUNTEditText))) {
                        paymentTarget.setAccountNumber(getEditTextValue(mPaymentTypeACCOUNTEditText));
                    } else if (type == ReceiptConstants.PAYMENT_TYPE.PHONE && !TextUtils.isEmpty(getEditTextValue(mPaymentTypeMSISDNEditText))) {
                        paymentTarget.setMsisdn(getPhoneNumber());
                    } else if (type == ReceiptConstants.PAYMENT_TYPE.PHONE_GLOBAL && !TextUtils.isEmpty(getEditTextValue(mPaymentTypeMSISDNEditText))) {
                        paymentTarget.setMsisdnGlobal(getPhoneNumberGlobal());
                    } else if (type == ReceiptConstants.PAYMENT_TYPE.CR && !TextUtils.isEmpty(getEditTextValue(mPaymentTypeCREditText))) {
                        paymentTarget.setCr(getEditTextValue(mPaymentTypeCREditText));
                    }
                }
                services.setTarget(paymentTarget);
            } else if (paymentOptionalType != null && !paymentOptionalType.isEmpty() && mSelectedType != null && !TextUtils.isEmpty(getEditTextValue(mOptionalEditText))) {
                Target paymentTarget = new Target();
                if (mSelectedType == ReceiptConstants.PAYMENT_TYPE.CPR) {
                    paymentTarget.setCpr(getEditTextValue(mOptionalEditText));
                } else if (mSelectedType == ReceiptConstants.PAYMENT_TYPE.ACCOUNT) {
                    paymentTarget.setAccountNumber(getEditTextValue(mOptionalEditText));
                } else if (mSelectedType == ReceiptConstants.PAYMENT_TYPE.PHONE) {
                    paymentTarget.setMsisdn(getEditTextValue(mOptionalEditText));
                } else if (mSelectedType == ReceiptConstants.PAYMENT_TYPE.PHONE_GLOBAL) {
                    paymentTarget.setMsisdnGlobal(getEditTextValue(mOptionalEditText));
                } else if (mSelectedType == ReceiptConstants.PAYMENT_TYPE.CR) {
                    paymentTarget.setCr(getEditTextValue(mOptionalEditText));
                }
                services.setTarget(paymentTarget);
            }
            checkoutItem.setServices(services);
        }
        return checkoutItem;
    }

    /**
     * Rebuilds a given CheckoutItem from the current form while keeping its unique id and favorite
     * id; null input gives null, and an item whose service id matches no loaded service comes back
     * unchanged. The service is looked up from the item, but the rows read follow
     * paymentRequiredType, set by inITViews for this fragment's service.
     */
    protected CheckoutItem updateCheckOut(CheckoutItem checkoutItem) {
        if (checkoutItem == null) {
            return null;
        }
        Service service = FilterUtilsKt.filterServicesById(SadadApplication.Companion.getMServiceList(), checkoutItem.getServiceId());
        if (service != null) {
            Target target = new Target();
            // paymentRequiredType must be non-null here, which holds once inITViews has run for a
            // found service.
            for (ReceiptConstants.PAYMENT_TYPE type : paymentRequiredType) {
                if (type == ReceiptConstants.PAYMENT_TYPE.CPR && !TextUtils.isEmpty(getEditTextValue(mPaymentTypeCPREditText))) {
                    target.setCpr(getEditTextValue(mPaymentTypeCPREditText));
                } else if (type == ReceiptConstants.PAYMENT_TYPE.ACCOUNT && !TextUtils.isEmpty(getEditTextValue(mPaymentTypeACCOUNTEditText))) {
                    target.setAccountNumber(getEditTextValue(mPaymentTypeACCOUNTEditText));
                } else if (type == ReceiptConstants.PAYMENT_TYPE.PHONE && !TextUtils.isEmpty(getEditTextValue(mPaymentTypeMSISDNEditText))) {
                    target.setMsisdn(getPhoneNumber());
                } else if (type == ReceiptConstants.PAYMENT_TYPE.PHONE_GLOBAL && !TextUtils.isEmpty(getEditTextValue(mPaymentTypeMSISDNEditText))) {
                    target.setMsisdnGlobal(getPhoneNumberGlobal());
                } else if (type == ReceiptConstants.PAYMENT_TYPE.CR && !TextUtils.isEmpty(getEditTextValue(mPaymentTypeCREditText))) {
                    target.setCr(getEditTextValue(mPaymentTypeCREditText));
                }
            }

            if (paymentOptionalType != null && !paymentOptionalType.isEmpty() && mSelectedType != null && !TextUtils.isEmpty(getEditTextValue(mOptionalEditText))) {
                if (mSelectedType == ReceiptConstants.PAYMENT_TYPE.CPR) {
                    target.setCpr(getEditTextValue(mOptionalEditText));
                } else if (mSelectedType == ReceiptConstants.PAYMENT_TYPE.ACCOUNT) {
                    target.setAccountNumber(getEditTextValue(mOptionalEditText));
                } else if (mSelectedType == ReceiptConstants.PAYMENT_TYPE.PHONE) {
                    target.setMsisdn(getEditTextValue(mOptionalEditText));
                } else if (mSelectedType == ReceiptConstants.PAYMENT_TYPE.PHONE_GLOBAL) {
                    target.setMsisdnGlobal(getEditTextValue(mOptionalEditText));
                } else if (mSelectedType == ReceiptConstants.PAYMENT_TYPE.CR) {
                    target.setCr(getEditTextValue(mOptionalEditText));
                }
            }
            if (isFixedAmountPayment(service) == true && !TextUtils.isEmpty(getEditTextValue(mAmountEditText))) {
                target.setAmount(getEditTextValue(mAmountEditText));
            }

            // The new CheckoutItem starts without a favorite id, so it is read before and set back
            // after.
            String favoriteId = checkoutItem.getFavoriteId();
            checkoutItem = new CheckoutItem(checkoutItem.getUniqueId(), service.getId(), service.getName(), getPaymentAmountString(), target, service.getIcons(), targetSegments.getCheckedRadioButtonId());
            checkoutItem.setFavoriteId(favoriteId);
            Services services = new Services();
            services.setAmount(getPaymentAmountString());
            services.setCurrency(getString(R.string.default_currency));
            services.setServiceId(service.getId());
            if (service.getPaymentTargets() != null && service.getPaymentTargets().getRequired() != null && (service.getPaymentTargets().getRequired().getAccountNumber() != null || service.getPaymentTargets().getRequired().getCpr() != null || service.getPaymentTargets().getRequired().getCr() != null || service.getPaymentTargets().getRequired().getMsisdn() != null || service.getPaymentTargets().getRequired().getMsisdnLocal() != null)) {
                Target paymentTarget = new Target();
                paymentRequiredType = new CheckoutUtils(service).getPaymentRequiredType();
                // Unlike the loop above, this one copies each required row even when it is empty.
                for (ReceiptConstants.PAYMENT_TYPE type : paymentRequiredType) {
                    if (type == ReceiptConstants.PAYMENT_TYPE.CPR) {
                        paymentTarget.setCpr(getEditTextValue(mPaymentTypeCPREditText));
                    } else if (type == ReceiptConstants.PAYMENT_TYPE.ACCOUNT) {
                        paymentTarget.setAccountNumber(getEditTextValue(mPaymentTypeACCOUNTEditText));
                    } else if (type == ReceiptConstants.PAYMENT_TYPE.PHONE) {
                        paymentTarget.setMsisdn(getPhoneNumber());
                    } else if (type == ReceiptConstants.PAYMENT_TYPE.PHONE_GLOBAL) {
                        paymentTarget.setMsisdnGlobal(getPhoneNumberGlobal());
                    } else if (type == ReceiptConstants.PAYMENT_TYPE.CR) {
                        paymentTarget.setCr(getEditTextValue(mPaymentTypeCREditText));
                    }
                }
                services.setTarget(paymentTarget);
            } else if (paymentOptionalType != null && !paymentOptionalType.isEmpty() && mSelectedType != null && !TextUtils.isEmpty(getEditTextValue(mOptionalEditText))) {
                if (mSelectedType == ReceiptConstants.PAYMENT_TYPE.CPR) {
                    target.setCpr(getEditTextValue(mOptionalEditText));
                } else if (mSelectedType == ReceiptConstants.PAYMENT_TYPE.ACCOUNT) {
                    target.setAccountNumber(getEditTextValue(mOptionalEditText));
                } else if (mSelectedType == ReceiptConstants.PAYMENT_TYPE.PHONE) {
                    target.setMsisdn(getEditTextValue(mOptionalEditText));
                } else if (mSelectedType == ReceiptConstants.PAYMENT_TYPE.PHONE_GLOBAL) {
                    target.setMsisdnGlobal(getEditTextValue(mOptionalEditText));
                } else if (mSelectedType == ReceiptConstants.PAYMENT_TYPE.CR) {
                    target.setCr(getEditTextValue(mOptionalEditText));
                }
                services.setTarget(target);
            }

            checkoutItem.setServices(services);
        }
        return checkoutItem;
    }

    /**
     * Validates the optional field against the limits that the service's optional request targets
     * give for mSelectedType, replacing the field's input filters and input type on each call.
     * Returns true for a null or empty list, and false when the list has entries but the fragment
     * is not added or the selected kind matches no branch.
     */
    private boolean initOptionalFields(List<ReceiptConstants.PAYMENT_TYPE> paymentOptionalType) {

        boolean mOptionlFieldOkay = true;
        if (paymentOptionalType != null && !paymentOptionalType.isEmpty()) {
            mOptionlFieldOkay = false;
            mCodeTextView.setVisibility(View.GONE);
            Service service = getService();
            if (mSelectedType == ReceiptConstants.PAYMENT_TYPE.ACCOUNT) {
                String minAccLength = service.getRequestTargets().getOptional().getAccountNumber().getMin();
                String maxAccLength = service.getRequestTargets().getOptional().getAccountNumber().getMax();
                InputFilter[] filterArray = new InputFilter[1];
                filterArray[0] = new InputFilter.LengthFilter(Integer.parseInt(maxAccLength)); // limit input to the service's max length
                mOptionalEditText.setFilters(filterArray);
                mOptionalEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                if (isAdded()) {
                    // Limits arrive as strings. When min and max differ, any length from min to
                    // max inclusive passes (greater than min-1 and less than max+1), otherwise the
                    // length must equal max; with 5 and 15, lengths 5 through 15 pass and the
                    // warning names both numbers.
                    if (Integer.parseInt(maxAccLength) != Integer.parseInt(minAccLength)) {
                        mOptionlFieldOkay = showWarning(mOptionalWarningTextView, (mOptionalEditText.length() > ((Integer.parseInt(minAccLength)) - 1) && mOptionalEditText.length() < ((Integer.parseInt(maxAccLength)) + 1)), getString(R.string.enter_variable_digits, minAccLength, maxAccLength));

                    } else {
                        mOptionlFieldOkay = showWarning(mOptionalWarningTextView, mOptionalEditText.length() == Integer.parseInt(maxAccLength), getString(R.string.enter_digits, maxAccLength));
                    }
                }
            } else if (mSelectedType == ReceiptConstants.PAYMENT_TYPE.CPR) {
                String minCprLength = service.getRequestTargets().getOptional().getCpr().getMin();
                String maxCpreLength = service.getRequestTargets().getOptional().getCpr().getMax();
                InputFilter[] filterArray = new InputFilter[1];
                filterArray[0] = new InputFilter.LengthFilter(Integer.parseInt(maxCpreLength)); // limit input to the service's max length
                mOptionalEditText.setFilters(filterArray);
                mOptionalEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                if (isAdded()) {
                    if (Integer.parseInt(maxCpreLength) != Integer.parseInt(minCprLength)) {
                        mOptionlFieldOkay = showWarning(mOptionalWarningTextView, (mOptionalEditText.length() > ((Integer.parseInt(minCprLength)) - 1) && mOptionalEditText.length() < ((Integer.parseInt(maxCpreLength)) + 1)), getString(R.string.enter_variable_digits, minCprLength, maxCpreLength));

                    } else {
                        mOptionlFieldOkay = showWarning(mOptionalWarningTextView, mOptionalEditText.length() == Integer.parseInt(maxCpreLength), getString(R.string.enter_digits, maxCpreLength));
                    }
                }
            } else if (mSelectedType == ReceiptConstants.PAYMENT_TYPE.PHONE) {
                // PHONE takes its limits from msisdnLocal, while PHONE_GLOBAL below takes them
                // from msisdn; both show the code label beside the field and clear the hint.
                String minMsisdnLength = service.getRequestTargets().getOptional().getMsisdnLocal().getMin();
                String maxMisdsnLength = service.getRequestTargets().getOptional().getMsisdnLocal().getMax();
                InputFilter[] filterArray = new InputFilter[1];
                filterArray[0] = new InputFilter.LengthFilter(Integer.parseInt(maxMisdsnLength)); // limit input to the service's max length
                mOptionalEditText.setFilters(filterArray);
                mCodeTextView.setVisibility(View.VISIBLE);
                mOptionalEditText.setHint("");
                mOptionalEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                if (isAdded()) {
                    if (Integer.parseInt(maxMisdsnLength) != Integer.parseInt(minMsisdnLength)) {
                        mOptionlFieldOkay = showWarning(mOptionalWarningTextView, (mOptionalEditText.length() > ((Integer.parseInt(minMsisdnLength)) - 1) && mOptionalEditText.length() < ((Integer.parseInt(maxMisdsnLength)) + 1)), getString(R.string.enter_variable_digits, minMsisdnLength, maxMisdsnLength));

                    } else {
                        mOptionlFieldOkay = showWarning(mOptionalWarningTextView, mOptionalEditText.length() == Integer.parseInt(maxMisdsnLength), getString(R.string.enter_digits, maxMisdsnLength));
                    }
                }
            } else if (mSelectedType == ReceiptConstants.PAYMENT_TYPE.PHONE_GLOBAL) {
                String minMsisdnLength = service.getRequestTargets().getOptional().getMsisdn().getMin();
                String maxMisdsnLength = service.getRequestTargets().getOptional().getMsisdn().getMax();
                InputFilter[] filterArray = new InputFilter[1];
                filterArray[0] = new InputFilter.LengthFilter(Integer.parseInt(maxMisdsnLength)); // limit input to the service's max length
                mOptionalEditText.setFilters(filterArray);
                mCodeTextView.setVisibility(View.VISIBLE);
                mOptionalEditText.setHint("");
                mOptionalEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                if (isAdded()) {
                    if (Integer.parseInt(maxMisdsnLength) != Integer.parseInt(minMsisdnLength)) {
                        mOptionlFieldOkay = showWarning(mOptionalWarningTextView, (mOptionalEditText.length() > ((Integer.parseInt(minMsisdnLength)) - 1) && mOptionalEditText.length() < ((Integer.parseInt(maxMisdsnLength)) + 1)), getString(R.string.enter_variable_digits, minMsisdnLength, maxMisdsnLength));

                    } else {
                        mOptionlFieldOkay = showWarning(mOptionalWarningTextView, mOptionalEditText.length() == Integer.parseInt(maxMisdsnLength), getString(R.string.enter_digits, maxMisdsnLength));
                    }
                }
            } else if (mSelectedType == ReceiptConstants.PAYMENT_TYPE.CR) {
                String minCRLength = service.getRequestTargets().getOptional().getCr().getMin();
                String maxCRLength = service.getRequestTargets().getOptional().getCr().getMax();
                // CR also admits '/': the character filter is added after the length filter, and
                // the input type switches to the date/time class.
                InputFilter[] filterArray = new InputFilter[2];
                filterArray[0] = new InputFilter.LengthFilter(Integer.parseInt(maxCRLength)); // limit input to the service's max length
                filterArray[1] = filter; // filter for cr field /
                mOptionalEditText.setFilters(filterArray);
                mOptionalEditText.setInputType(InputType.TYPE_CLASS_DATETIME);
                if (isAdded()) {
                    if (Integer.parseInt(maxCRLength) != Integer.parseInt(minCRLength)) {
                        mOptionlFieldOkay = showWarning(mOptionalWarningTextView, (mOptionalEditText.length() > ((Integer.parseInt(minCRLength)) - 1) && mOptionalEditText.length() < ((Integer.parseInt(maxCRLength)) + 1)), getString(R.string.enter_variable_digits, minCRLength, maxCRLength));

                    } else {
                        mOptionlFieldOkay = showWarning(mOptionalWarningTextView, mOptionalEditText.length() == Integer.parseInt(maxCRLength), getString(R.string.enter_digits, maxCRLength));
                    }
                }
            }
        }
        return mOptionlFieldOkay;
    }

    /**
     * Validates each required row against its min and max lengths from the service's required
     * request targets, updating its warning and replacing its input filters every time.
     * isAndOperator picks how results combine: true starts from true and needs every row, false
     * starts from false and needs any one. Types without a row count as passing, and a null or
     * empty list returns true.
     */
    private boolean initFields(List<ReceiptConstants.PAYMENT_TYPE> paymentRequiredType, boolean isAndOperator) {
        // Step1: loop through the payment types
        // Step1.1: if one of them is CPR field, validate the value of CPR field
        // and so one for other payment types
        if (paymentRequiredType != null && !paymentRequiredType.isEmpty()) {
            Service service = getService();
            boolean fieldOkay;
            boolean isCompleted = isAndOperator;
            for (ReceiptConstants.PAYMENT_TYPE type : paymentRequiredType) {
                if (type == ReceiptConstants.PAYMENT_TYPE.ACCOUNT) {
                    String minAccLength = service.getRequestTargets().getRequired().getAccountNumber().getMin();
                    String maxAccLength = service.getRequestTargets().getRequired().getAccountNumber().getMax();
                    int max = Integer.parseInt(maxAccLength);
                    if (service.getIdentifier().equals(Constant.SADEEM)) {
                        // room for the dividers inserted by the card number formatter
                        max += 4;
                        // Min is set equal to max, so the formatted text must have exactly that
                        // length; with a service max of 16, both the limit and the required length
                        // become 20.
                        maxAccLength = String.valueOf(max);
                        minAccLength = String.valueOf(max);
                    }
                    InputFilter[] filterArray = new InputFilter[1];
                    filterArray[0] = new InputFilter.LengthFilter(max); // limit input to the service's max length
                    // setFilters replaces the field's filters, so after validation this length
                    // limit is the only filter on the account row.
                    mPaymentTypeACCOUNTEditText.setFilters(filterArray);
                    if (isAdded()) {
                        if (Integer.parseInt(maxAccLength) != Integer.parseInt(minAccLength)) {
                            fieldOkay = showWarning(paymentACCOUNTWarning, (mPaymentTypeACCOUNTEditText.length() > ((Integer.parseInt(minAccLength)) - 1) && mPaymentTypeACCOUNTEditText.length() < ((Integer.parseInt(maxAccLength)) + 1)), getString(R.string.enter_variable_digits, minAccLength, maxAccLength));

                        } else {
                            fieldOkay = showWarning(paymentACCOUNTWarning, mPaymentTypeACCOUNTEditText.length() == Integer.parseInt(maxAccLength), getString(R.string.enter_digits, maxAccLength));
                        }
                    } else {
                        // While the fragment is not added, each row counts as passing and its
                        // warning is left untouched.
                        fieldOkay = true;
                    }

                } else if (type == ReceiptConstants.PAYMENT_TYPE.CPR) {

                    String minCprLength = service.getRequestTargets().getRequired().getCpr().getMin();
                    String maxCpreLength = service.getRequestTargets().getRequired().getCpr().getMax();
                    InputFilter[] filterArray = new InputFilter[1];
                    filterArray[0] = new InputFilter.LengthFilter(Integer.parseInt(maxCpreLength)); // limit input to the service's max length
                    mPaymentTypeCPREditText.setFilters(filterArray);
                    if (isAdded()) {
                        if (Integer.parseInt(maxCpreLength) != Integer.parseInt(minCprLength)) {
                            fieldOkay = showWarning(paymentCPRWarning, (mPaymentTypeCPREditText.length() > ((Integer.parseInt(minCprLength)) - 1) && mPaymentTypeCPREditText.length() < ((Integer.parseInt(maxCpreLength)) + 1)), getString(R.string.enter_variable_digits, minCprLength, maxCpreLength));

                        } else {
                            fieldOkay = showWarning(paymentCPRWarning, mPaymentTypeCPREditText.length() == Integer.parseInt(maxCpreLength), getString(R.string.enter_digits, maxCpreLength));
                        }
                    } else {
                        fieldOkay = true;
                    }
                } else if (type == ReceiptConstants.PAYMENT_TYPE.PHONE_GLOBAL) {
                    String minMsisdnLength = service.getRequestTargets().getRequired().getMsisdn().getMin();
                    String maxMisdsnLength = service.getRequestTargets().getRequired().getMsisdn().getMax();
                    InputFilter[] filterArray = new InputFilter[1];
                    filterArray[0] = new InputFilter.LengthFilter(Integer.parseInt(maxMisdsnLength)); // limit input to the service's max length
                    mPaymentTypeMSISDNEditText.setFilters(filterArray);
                    if (isAdded()) {
                        if (Integer.parseInt(maxMisdsnLength) != Integer.parseInt(minMsisdnLength)) {

                            fieldOkay = showWarning(paymentMSISDNWarning, (mPaymentTypeMSISDNEditText.length() > ((Integer.parseInt(minMsisdnLength)) - 1) && mPaymentTypeMSISDNEditText.length() < ((Integer.parseInt(maxMisdsnLength)) + 1)), getString(R.string.enter_variable_digits, minMsisdnLength, maxMisdsnLength));

                        } else {
                            fieldOkay = showWarning(paymentMSISDNWarning, mPaymentTypeMSISDNEditText.length() == Integer.parseInt(maxMisdsnLength), getString(R.string.enter_digits, maxMisdsnLength));
                        }
                    } else {
                        fieldOkay = true;
                    }
                } else if (type == ReceiptConstants.PAYMENT_TYPE.PHONE) {
                    String minMsisdnLength = service.getRequestTargets().getRequired().getMsisdnLocal().getMin();
                    String maxMisdsnLength = service.getRequestTargets().getRequired().getMsisdnLocal().getMax();
                    InputFilter[] filterArray = new InputFilter[1];
                    filterArray[0] = new InputFilter.LengthFilter(Integer.parseInt(maxMisdsnLength)); // limit input to the service's max length
                    mPaymentTypeMSISDNEditText.setFilters(filterArray);
                    if (isAdded()) {

                        if (Integer.parseInt(maxMisdsnLength) != Integer.parseInt(minMsisdnLength)) {
                            fieldOkay = showWarning(paymentMSISDNWarning, (mPaymentTypeMSISDNEditText.length() > ((Integer.parseInt(minMsisdnLength)) - 1) && mPaymentTypeMSISDNEditText.length() < ((Integer.parseInt(maxMisdsnLength)) + 1)), getString(R.string.enter_variable_digits, minMsisdnLength, maxMisdsnLength));

                        } else {
                            fieldOkay = showWarning(paymentMSISDNWarning, mPaymentTypeMSISDNEditText.length() == Integer.parseInt(maxMisdsnLength), getString(R.string.enter_digits, maxMisdsnLength));
                        }
                    } else {
                        fieldOkay = true;
                    }

                } else if (type == ReceiptConstants.PAYMENT_TYPE.CR) {
                    String minCRLength = service.getRequestTargets().getRequired().getCr().getMin();
                    String maxCRLength = service.getRequestTargets().getRequired().getCr().getMax();
                    // Two checks run for CR: a fixed eight-character test, then the min/max test,
                    // whose result and warning are the ones kept.
                    InputFilter[] filterArray = new InputFilter[2];
                    filterArray[0] = new InputFilter.LengthFilter(Integer.parseInt(maxCRLength)); // limit input to the service's max length
                    filterArray[1] = filter;
                    mPaymentTypeCREditText.setFilters(filterArray);
                    mPaymentTypeCREditText.setInputType(InputType.TYPE_CLASS_DATETIME);
                    if (isAdded()) {
                        fieldOkay = showWarning(paymentCRWarning, mPaymentTypeCREditText.length() == 8, getString(R.string.enter_digits, "8"));
                    } else {
                        fieldOkay = true;
                    }
                    if (isAdded()) {
                        if (Integer.parseInt(maxCRLength) != Integer.parseInt(minCRLength)) {
                            fieldOkay = showWarning(paymentCRWarning, (mPaymentTypeCREditText.length() > ((Integer.parseInt(minCRLength)) - 1) && mPaymentTypeCREditText.length() < ((Integer.parseInt(maxCRLength)) + 1)), getString(R.string.enter_variable_digits, minCRLength, maxCRLength));

                        } else {
                            fieldOkay = showWarning(paymentCRWarning, mPaymentTypeCREditText.length() == Integer.parseInt(maxCRLength), getString(R.string.enter_digits, maxCRLength));
                        }

                    } else {
                        fieldOkay = true;

                    }
                } else {
                    fieldOkay = true;
                }
                // With AND, rows giving true, false, true combine to false; with OR the same rows
                // give true.
                if (isAndOperator) {
                    isCompleted = isCompleted && fieldOkay;
                } else {
                    isCompleted = isCompleted || fieldOkay;
                }
            }
            return isCompleted;
        } else {
            return true;
        }
    }

    /**
     * Parses the amount text through Constant.convertToDouble and raises any positive value below
     * 0.001 to 0.001, so 0.0004 becomes 0.001; empty or zero input stays 0.
     */
    private double getPaymentAmount() {
        double dueToDouble = 0;
        dueToDouble = Constant.INSTANCE.convertToDouble(mAmountEditText.getText().toString());

        if (dueToDouble > 0 && dueToDouble < 0.001) {
            dueToDouble = 0.001;
        }
        return dueToDouble;

    }

    /**
     * Sets a field's text when the field exists; the change fires that field's watchers and so
     * revalidates the form.
     */
    protected void setPamentTypeInfo(CustomEditText editText, String data) {
        if (editText != null) {
            editText.setText(data);
        }
    }

    /**
     * Returns the amount text, or "0" when it is empty. A positive value up to 0.001 is first
     * rewritten in the field as "0.001", so "0.0005" becomes "0.001" and the amount watcher fires.
     */
    private String getPaymentAmountString() {
        if (getPaymentAmount() > 0 && getPaymentAmount() <= 0.001) {
            mAmountEditText.setText("0.001");
        }
        return (!TextUtils.isEmpty(mAmountEditText.getText().toString())) ? mAmountEditText.getText().toString() : 0 + "";
    }

    /**
     * Kind of target the optional field currently holds; it starts as CPR and is changed by
     * onPaymentMethodSelected, and buildCheckOut, updateCheckOut and initOptionalFields all read
     * it.
     */
    private ReceiptConstants.PAYMENT_TYPE mSelectedType = ReceiptConstants.PAYMENT_TYPE.CPR;

    /**
     * Switches the optional field to a new kind: icon, hint, code label and a warning with fixed
     * lengths (CPR 9, account 5 to 15, phone 7 to 10, global phone 11 to 15, CR 8). It then
     * revalidates and calls onTextValidated, which reruns initOptionalFields on the request-target
     * list and, when that list has entries, replaces the warning with the service's limits.
     */
    @Override
    public void onPaymentMethodSelected(ReceiptConstants.PAYMENT_TYPE type) {
        mSelectedType = type;
        mCodeTextView.setVisibility(View.GONE);
        if (type == ReceiptConstants.PAYMENT_TYPE.CPR) {
            // For CPR and CR the service limits and filters are applied first, and the
            // fixed-length warning below then overwrites the label.
            initOptionalFields(requestTargetOptionalType);
            mOptionalImageView.setImageResource(R.drawable.ic_cpr);
            mOptionalEditText.setHint(getActivity().getResources().getString(R.string.enter_your_cpr));
            showWarning(mOptionalWarningTextView, mOptionalEditText.length() == 9, getString(R.string.enter_digits, "9"));
        } else if (type == ReceiptConstants.PAYMENT_TYPE.ACCOUNT) {
            mOptionalImageView.setImageResource(R.drawable.ic_person);
            mOptionalEditText.setHint(getActivity().getResources().getString(R.string.enter_your_account));
            showWarning(mOptionalWarningTextView, mOptionalEditText.length() > 4 && mOptionalEditText.length() < 16, getString(R.string.enter_digits, "5-15"));
        } else if (type == ReceiptConstants.PAYMENT_TYPE.PHONE) {
            mOptionalImageView.setImageResource(R.drawable.ic_phone);
            mOptionalEditText.setHint("");
            mCodeTextView.setVisibility(View.VISIBLE);
            showWarning(mOptionalWarningTextView, mOptionalEditText.length() > 6 && mOptionalEditText.length() < 11, getString(R.string.enter_digits, "7-10"));
        } else if (type == ReceiptConstants.PAYMENT_TYPE.PHONE_GLOBAL) {
            mOptionalImageView.setImageResource(R.drawable.ic_phone);
            mOptionalEditText.setHint("");
            mCodeTextView.setVisibility(View.VISIBLE);
            showWarning(mOptionalWarningTextView, mOptionalEditText.length() > 10 && mOptionalEditText.length() < 16, getString(R.string.enter_digits, "11-15"));
        } else if (type == ReceiptConstants.PAYMENT_TYPE.CR) {
            initOptionalFields(requestTargetOptionalType);
            mOptionalImageView.setImageResource(R.drawable.ic_cpr);
            mOptionalEditText.setHint(getActivity().getResources().getString(R.string.enter_your_cr));
            showWarning(mOptionalWarningTextView, mOptionalEditText.length() == 8, getString(R.string.enter_digits, "8"));
        }
        // Required rows are revalidated when there are any; otherwise the optional payment targets
        // are.
        if (paymentRequiredType != null && !paymentRequiredType.isEmpty()) {
            initFields(paymentRequiredType, true);
        } else {
            initOptionalFields(paymentOptionalType);//If required are empty
        }
        onTextValidated();
    }

    private void startPaymentProcess() {
        onAuthenticated();
    }

    /**
     * Recomputes the Next state and the balance-inquiry button's clickability after any change.
     * The inquiry button needs the request-target optional field and the required rows to pass,
     * and && skips initFields when the optional check fails. Both parts rewrite warning labels, so
     * the labels show the last check run here.
     */
    public void onTextValidated() {
        setMenuNextEnabled(isNextShouldBeEnabled());
        BIButton.setClickable(initOptionalFields(requestTargetOptionalType) && initFields(paymentRequiredType, true));
    }

    private void setMenuNextVisibility(int visibility) {
        // Does nothing before setToolbar has found the button.
        if (nextBtn != null) {
            nextBtn.setVisibility(visibility);
        }
    }

    /**
     * Colors Next white when enabled and splashColorPrimaryDark otherwise, and sets enabled and
     * clickable together; nothing happens before setToolbar has found the button.
     */
    private void setMenuNextEnabled(boolean isEnabled) {
        if (nextBtn != null) {
            if (isEnabled) {
                nextBtn.setTextColor(getResources().getColor(R.color.white));
            } else {
                nextBtn.setTextColor(getResources().getColor(R.color.splashColorPrimaryDark));
            }
            nextBtn.setEnabled(isEnabled);
            nextBtn.setClickable(isEnabled);
        }
    }


    /**
     * Builds the checkout, keeps its JSON in convertedString for the next info request, and
     * navigates to the summary screen with the JSON, the raw phone and amount text and the service
     * as a Serializable. passView, the inflated layout, is used to find the navigation controller.
     */
    private void onAuthenticated() {
        CheckoutItem checkoutItem = buildCheckOut();
        convertedString = new Gson().toJson(checkoutItem);
        Bundle args = new Bundle();
        args.putString(Constant.KEY_CHECKOUT_JSON, convertedString);
        args.putString(PHONE_NUMBER, mPaymentTypeMSISDNEditText.getText().toString());
        args.putString(AMOUNT, mAmountEditText.getText().toString());
        args.putSerializable(SERVICE, getService());
        Navigation.findNavController(passView).navigate(R.id.action_numberPaymentFragment_to_paymentSummaryFragment, args);
    }

    /**
     * Sets the amount text when the field exists; the amount watcher then revalidates the form.
     */
    protected void setPamentAmount(String amount) {
        if (mAmountEditText != null) {
            mAmountEditText.setText(amount);
        }
    }

    /**
     * Takes the shared toolbar from the host activity, hides the menu button, shows back and
     * labels the right-hand text Next. Next always calls onMenuNextClicked with the Next tag, and
     * the enabled state set by onTextValidated decides whether it responds. Back hides the
     * keyboard before going back.
     */
    private void setToolbar() {
        toolbar = getActivity().findViewById(R.id.toolbar_actionbar);
        menuBtn = toolbar.findViewById(R.id.btnMenuBar);
        backBtn = toolbar.findViewById(R.id.btnBack);
        nextBtn = toolbar.findViewById(R.id.tv_next);
        nextBtn.setText(getString(R.string.next));
        menuBtn.setVisibility(View.GONE);
        backBtn.setVisibility(View.VISIBLE);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMenuNextClicked(NEXT_BUTTON_TAG);
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constant.INSTANCE.hideKeyboardFrom(getContext(), v);
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Makes the shared toolbar's Next visible each time the screen resumes.
        setMenuNextVisibility(View.VISIBLE);
        // Without a service the screen is going back, and its fields were never looked up.
        if (service != null)
            setMenuNextEnabled(isNextShouldBeEnabled());
    }

    /**
     * Shows the label with its text when the check fails and makes it INVISIBLE when it passes, so
     * the row keeps its space. The check itself is returned, which lets callers assign validity
     * and update the label in one step; a null label only skips the display.
     */
    private boolean showWarning(CustomTextView warning, boolean shouldHide, String text) {
        if (warning != null) {
            warning.setVisibility(shouldHide ? View.INVISIBLE : View.VISIBLE);
            warning.setText(text);
        }
        return shouldHide;
    }


    /**
     * True only when the service has a non-empty fixed-amount list; a null service gives false.
     */
    protected boolean isFixedAmountPayment(Service service) {
        if (service == null) {
            return false;
        }
        if (service.getFixedAmount() != null && service.getFixedAmount().size() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    /**
     * Called just before the info request; does nothing when the dialog was never created.
     */
    private void showProgressDialoge() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    /**
     * Called first in the reply observer; does nothing when the dialog was never created.
     */
    private void hideProgressDialoge() {
        if (progressDialog != null) {
            progressDialog.hide();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Returns null for a missing field instead of text; the callers pass it to TextUtils.isEmpty,
     * which treats null as empty.
     */
    private String getEditTextValue(CustomEditText editText) {
        if (editText != null && editText.getText() != null) {
            return editText.getText().toString();
        } else {
            return null;
        }
    }

    /**
     * Constrains the amount format by matching the text already in the field against a pattern
     * built from the two counts; with (4, 3) the pattern accepts up to three digits, optionally a
     * point and up to two decimals, an empty string, or a lone point.
     */
    public class DecimalDigitsInputFilter implements InputFilter {
        Pattern mPattern;

        private DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
            // Both counts are reduced by one in the pattern, because the edit that is allowed adds
            // one more character beyond what the pattern accepts.
            mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // Only the existing text is tested, not the result: dest "123" still accepts a digit
            // to give "1234", and dest "12.34" accepts one to give "12.345", after which further
            // insertions are rejected. Returning "" drops the inserted chunk while the replaced
            // range is still removed, so deleting keeps working.
            Matcher matcher = mPattern.matcher(dest);
            if (!matcher.matches())
                return "";
            return null;
        }

    }
}

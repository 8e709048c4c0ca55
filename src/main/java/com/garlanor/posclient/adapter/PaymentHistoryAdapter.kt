/*
 * Feeds a RecyclerView with one flat list of transactions in which some positions are marked as
 * day headers. Callers append rows with addItem or addSectionHeaderItem, and header positions go
 * into a sorted set. getItemViewType checks that set, and the type it returns picks the layout in
 * onCreateViewHolder and the branch taken in onBindViewHolder. Item rows show amount, balance,
 * commission, time, service title and icon, and a target number, while header rows show either
 * "today" or a formatted date. Clicks on a row, the SMS button and the print button are passed
 * back through SectionedAdapterCallbacks, and whether the app has a printer decides between SMS
 * and print.
 */
package com.garlanor.posclient.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.garlanor.posclient.R
import com.garlanor.posclient.SadadApplication
import com.garlanor.posclient.dto.Service
import com.garlanor.posclient.dto.response.Transaction
import com.garlanor.posclient.ui.component.CustomTextView
import com.garlanor.posclient.utils.LogUtils
import com.garlanor.posclient.utils.NumberFormatUtil
import com.garlanor.posclient.utils.PhoneNumberDialog
import com.garlanor.posclient.utils.ReceiptConstants

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TreeSet

class PaymentHistoryAdapter(val argContext: Activity, list: List<Transaction>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG = "SectionedAdapter"

    /**
     * Holds rows in display order, with header rows stored as Transaction too, so an index into
     * this list is the adapter position.
     */
    private val mData = ArrayList<Transaction>()
    /**
     * Holds the indices into mData of header rows; these stay correct because addSectionHeaderItem
     * only appends.
     */
    private val sectionHeader = TreeSet<Int>()
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; the two
     * values must stay distinct.
     */
    private var TYPE_ITEM = 0
    private val TYPE_SEPARATOR = 1
    private var mContext: Activity? = null
    /**
     * Receives click events; while it is null, every listener below does nothing because each one
     * checks it first.
     */
    private var mCallback: SectionedAdapterCallbacks? = null

    fun getSectionedCallbacks(): SectionedAdapterCallbacks? {
        return mCallback
    }

    fun setSectionedCallbacks(callbacks: SectionedAdapterCallbacks) {
        mCallback = callbacks;
    }

    /**
     * Returns null for a position at or past the end instead of throwing, but a negative position
     * still throws from the list.
     */
    public fun getItem(position: Int): Transaction? {
        if (mData.size <= position) return null
        return mData[position]
    }

    fun addItem(item: Transaction) {
        mData.add(item)
        // Every single append refreshes the whole list, so all visible rows are rebound.
        notifyDataSetChanged()
    }

    fun addSectionHeaderItem(item: Transaction) {
        mData.add(item)
        // Records the index of the element just added, so after two plain items the header lands
        // at position 2.
        sectionHeader.add(mData.size - 1)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Any position not found in the header set is treated as an ordinary item.
        return if (sectionHeader.contains(position)) TYPE_SEPARATOR else TYPE_ITEM
    }

    private fun setTagsToViews(view: View, tag: String) {
        // Uses the R.id.tag_data key, so the view's plain tag stays free for other uses.
        view.setTag(R.id.tag_data, tag)
    }

    /**
     * Formats both dates as fixed-width year-month-day digits, so string order matches
     * calendar-day order and the time of day is ignored; two times on the same day give 0, and a
     * null on either side also gives 0.
     */
    fun compareToDay(date1: Date?, date2: Date?): Int {
        if (date1 == null || date2 == null) return 0

        // Uses the default locale and time zone, so "same day" means the same day on this device's
        // clock.
        val sdf = SimpleDateFormat("yyyyMMdd")
        val format1: String = sdf.format(date1)
        val format2: String = sdf.format(date2)
        return format1.compareTo(format2)
    }



    override fun getItemCount(): Int {
        return mData.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        val item = mData[position]
        if (type == TYPE_ITEM) {

            /*
            Amount
             */
            try {
                // Parses the amount string; a non-numeric or missing value lands in the catch,
                // which clears the text so a recycled row does not keep the old amount.
                val amount: Double = item.amount.toDouble()
                (holder as ViewHolderItem).amount.text =
                        "BHD " + NumberFormatUtil.getFormattedPrice(amount)
            } catch (e: Exception) {
                LogUtils.d(TAG, "onBindViewHolder: Could not get amount")
                (holder as ViewHolderItem).amount.text = ""
            }

            /*
            Remaining Balance
             */
            if (!TextUtils.isEmpty(item.balance)) {
                try {
                    val remainingBalance: Double =
                            item.balance.toDouble()
                    // The holder is used as ViewHolderItem without a cast here, relying on the
                    // cast made in both the try and catch branches above.
                    holder.tvBalance.text =
                            "BHD " + NumberFormatUtil.getFormattedPrice(remainingBalance)
                    holder.linearLayoutRemainingBalance.visibility =
                            View.VISIBLE
                } catch (e: Exception) {
                    LogUtils.d(TAG, "onBindViewHolder: Could not get balance")
                    holder.linearLayoutRemainingBalance.visibility =
                            View.GONE
                }
            } else {
                holder.linearLayoutRemainingBalance.visibility =
                        View.GONE
            }

            /*
            Commission
             */
            try {
                val commission: Double = item.commission.toDouble()
                holder.commission.text =
                        "C. " + NumberFormatUtil.getFormattedPrice(commission)
            } catch (e: Exception) {
                LogUtils.d(TAG, "onBindViewHolder: Could not get commission")
                holder.commission.text = ""
            }

            try {
                // Converts the server timestamp into an hours-and-minutes label. If parsing fails,
                // the time text is cleared.
                val date: Date = ReceiptConstants.DateFormats.SERVER_TIME_FORMAT.parse(item.time)
                holder.time.text =
                        ReceiptConstants.DateFormats.HOURS_MINUTES.format(date)
            } catch (e: ParseException) {
                e.printStackTrace()
                holder.time.text = ""
            }

            // The service looked up by id is the fallback for both the title and the icon below.
            val service: Service? = SadadApplication.getInstance().findServiceById(item.serviceId)


            // The title comes from the transaction's own service name first, then from the
            // looked-up service, and is otherwise cleared for recycled rows.
            if (item.serviceName != null) {
                holder.title.text = item.serviceName
            } else  if (service != null) {
                holder.title.text = service.name
            } else {
                holder.title.text = ""
            }



            // The icon follows the same order as the title, with the logo drawable shown while
            // loading and on error.
            if (item.serviceIcon != null) {
                Glide.with(argContext).load(item.serviceIcon)
                        .placeholder(R.drawable.sadad_logo).error(R.drawable.sadad_logo)
                        .into(holder.logo)
            } else if (service != null) {
                Glide.with(argContext).load(service.icons)
                        .placeholder(R.drawable.sadad_logo).error(R.drawable.sadad_logo)
                        .into(holder.logo)
            } else {
                // Clearing cancels any pending load and removes an image left behind by this
                // holder's earlier binding.
                Glide.with(argContext).clear(holder.logo)
            }
            try {
                // The number follows this order: target account number, then msisdn prefixed with
                // the default code string, then global msisdn, cpr and cr, then the data pin code,
                // and otherwise empty.
                if (item.target != null) {
                    if (item.target?.accountNumber != null) {
                        holder.number.text = item.target?.accountNumber
                    } else if (item.target?.msisdn != null) {
                        holder.number.text =
                                argContext.getString(R.string.default_code_plain) + " " +
                                        item.target?.msisdn
                    } else if (item.target?.msisdnGlobal != null) {
                        holder.number.text = item.target?.msisdnGlobal
                    } else if (item.target?.cpr != null) {
                        holder.number.text = item.target?.cpr
                    } else if (item.target?.cr != null) {
                        holder.number.text = item.target?.cr
                    } else {
                        holder.number.text = ""
                    }
                } else if (item.data != null) {
                    if (item.data?.pinCode != null) {
                        holder.number.text = item.data?.pinCode
                    } else {
                        holder.number.text = ""
                    }
                } else {
                    holder.number.text = ""
                }
            } catch (e: Exception) {
                holder.number.text = ""
                e.printStackTrace()
            }



            // This is the same printer check that the holder's init uses to choose which button is
            // visible, so the listener goes onto the button that is showing.
            if (SadadApplication.getInstance().printer == null) {
                holder.btnSendSms.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Opens a dialog that asks for a phone number, then forwards the chosen
                        // number together with this row's position.
                        PhoneNumberDialog(argContext, object : PhoneNumberDialog.OnDialogSelectListener {
                            override fun onClick(phone: String) {
                                // The position is the one captured at bind time; because every
                                // append calls notifyDataSetChanged, rows are rebound and the
                                // captured value stays current.
                                if (mCallback != null) mCallback?.onSmsClicked(position, phone)
                            }

                        }).show()
                    }

                })
            } else {
                holder.btnPrintReceipt.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (mCallback != null) mCallback?.onPrintClicked(position)
                    }

                })
            }

            // Tag the favorite layout with the transaction id
            setTagsToViews(holder.mFavoriteLayout, item.id)

            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (mCallback != null) mCallback?.onItemSelected(position)
                }
            })

        } else if (type == TYPE_SEPARATOR) {

            // A header row takes its day from the time of the transaction stored at that position.
            val date: Date? = try {
                ReceiptConstants.DateFormats.SERVER_TIME_FORMAT.parse(item.time)
            } catch (e: ParseException) {
                e.printStackTrace()
                null
            }

            // When the time cannot be parsed, the header title is left unchanged.
            if (date == null) return

            // A date on the same calendar day as the device's current date shows the "today"
            // string; any other date is formatted as day, month and year.
            if (compareToDay(date, Date()) == 0) {
                (holder as ViewHolderSeparator).title.text = argContext.resources.getString(R.string.today)
            } else {
                (holder as ViewHolderSeparator).title.text = ReceiptConstants.DateFormats.DAY_MONTH_YEAR.format(date)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Each view type maps to its own layout and holder class, and the holder type must match
        // the cast done in onBindViewHolder.
        if (viewType == TYPE_ITEM) {
            val itemView: View = LayoutInflater.from(viewGroup.context).inflate(R.layout.payment_history_list_item, viewGroup, false)
            return ViewHolderItem(itemView)
        } else if (viewType == TYPE_SEPARATOR) {
            val itemView: View = LayoutInflater.from(viewGroup.context).inflate(R.layout.history_header, viewGroup, false)
            return ViewHolderSeparator(itemView)
        }
        // Reached only for a view type other than the two that getItemViewType returns.
        throw NullPointerException()
    }

    class ViewHolderItem(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: CustomTextView = itemView.findViewById(R.id.tvTitle)
        val number: CustomTextView = itemView.findViewById(R.id.tvNumber)
        val amount: CustomTextView = itemView.findViewById(R.id.tvAmount)
        val time: CustomTextView = itemView.findViewById(R.id.tvTime)
        val tvBalance: CustomTextView = itemView.findViewById(R.id.tv_balance)
        internal val commission: CustomTextView = itemView.findViewById(R.id.tvCommission)
        val logo: ImageView = itemView.findViewById(R.id.ivImage)
        internal val btnSendSms: ImageView = itemView.findViewById(R.id.btn_send_sms)
        internal val btnPrintReceipt: ImageView = itemView.findViewById(R.id.btn_print_receipt)
        internal val linearLayoutRemainingBalance: LinearLayout = itemView.findViewById(R.id.ll_remaining_balance)

        /**
         * Button visibility is fixed once, when the holder is created, from the printer state at
         * that moment.
         */
        init {
            if (SadadApplication.getInstance().printer == null) {
                btnSendSms.visibility = View.VISIBLE
                btnPrintReceipt.visibility = View.GONE
            } else {
                btnSendSms.visibility = View.GONE
                btnPrintReceipt.visibility = View.VISIBLE
            }
        }

        /**
         * Kotlin initializes properties in declaration order, so this is assigned after the init
         * block runs, and the init block does not use it.
         */
        internal val mFavoriteLayout: LinearLayout = itemView.findViewById(R.id.llRight)
    }

    class ViewHolderSeparator(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: CustomTextView = itemView.findViewById(R.id.textSeparator)
    }

    /**
     * The item id is simply the position, so an id changes whenever rows before it change.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Every method receives an adapter position; getItem turns it into the transaction, or null
     * when it is out of range.
     */
    interface SectionedAdapterCallbacks {
        public fun onItemSelected(position: Int)
        public fun onSmsClicked(position: Int, phone: String)
        public fun onPrintClicked(position: Int)
    }
}

/*
 * Shows a bottom-anchored account picker built on SimpleDialog. setParams packs the account list
 * (as Gson JSON), an optional title, a points flag and a preselected yid into the fragment
 * arguments. onCreateDialog unpacks them through initParams before it builds any views. Inside, a
 * RecyclerView uses AccountsListAdapter, which tags each row with its account and marks the row
 * whose yid matches chooseYid as selected. Tapping a row dismisses the dialog and then passes the
 * account to the listener set through setOnItemClickListener; setParams must be called before the
 * dialog is shown.
 */
package com.youdao.wisdom.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.youdao.baseapp.BaseRVAdapter
import com.youdao.baseapp.utils.UIUtils
import com.youdao.wisdom.R
import com.youdao.wisdom.databinding.ItemRvAccountsBinding
import com.youdao.wisdom.services.bean.GetYidListResult
import com.youdao.wisdombase.base.GsonInstance
import com.youdao.wisdombase.view.SimpleDialog
import kotlin.math.roundToInt

open class AccountsChooseDialog : DialogFragment() {
    companion object {
        /**
         * Argument keys written by setParams and read back by initParams; the list is stored as a
         * JSON string under ACCOUNTS_LIST.
         */
        const val ACCOUNTS_LIST = "accounts_list"
        const val ACCOUNTS_LIST_TITLE = "accounts_list_title"
        const val IS_SHOW_POINTS = "is_show_points"
        const val ACCOUNTS_CHOOSE_YID = "accounts_choose_yid"
    }

    /**
     * Filled only from the arguments in initParams; the adapter compares each account's yid
     * against it to choose the selected row.
     */
    private var chooseYid: String? = null
    private var onItemClick: OnItemClickListener? = null
    private var accountList: List<GetYidListResult.Account>? = null
    private var title: String? = null
    private var isShowPoints: Boolean = true
    /**
     * Values go into arguments rather than fields, to be read back in initParams. A null title,
     * points flag or yid leaves its key out, and initParams then falls back to the choose_account
     * string, true, or no selection. Returns this for chaining.
     */
    fun setParams(_accountList: List<GetYidListResult.Account>,
                  title: String? = null,
                  isShowPoints: Boolean? = null,
                  chooseYid: String? = null): AccountsChooseDialog {
        val bundle = Bundle()
        bundle.putString(ACCOUNTS_LIST, GsonInstance.gson.toJson(_accountList))
        title?.let { bundle.putString(ACCOUNTS_LIST_TITLE, title) }
        isShowPoints?.let { bundle.putBoolean(IS_SHOW_POINTS, isShowPoints) }
        chooseYid?.let { bundle.putString(ACCOUNTS_CHOOSE_YID, it) }
        arguments = bundle
        return this
    }

    /**
     * Returns false, after dismissing, when no account list could be restored; onCreateDialog then
     * returns the plain base dialog without building the list.
     */
    private fun initParams(context: Context): Boolean {
        arguments?.let {
            isShowPoints = it.getBoolean(IS_SHOW_POINTS, true)
            title = it.getString(ACCOUNTS_LIST_TITLE, null)?:context.getString(R.string.choose_account)
            val accountsString = it.getString(ACCOUNTS_LIST, null)
            if (accountsString != null) {
                // TypeToken keeps the generic element type so Gson builds Account objects rather
                // than untyped maps.
                val type = object : TypeToken<ArrayList<GetYidListResult.Account>>() {}.type
                accountList = GsonInstance.gson.fromJson(accountsString, type)
            }
            val chooseYid = it.getString(ACCOUNTS_CHOOSE_YID, null)
            if (chooseYid != null)
                this.chooseYid = chooseYid
        }
        if (accountList == null) {
            dismiss()
            return false
        }

        return true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog
        val context = requireContext()
        if (!initParams(context)) {
            return super.onCreateDialog(savedInstanceState)
        }
        dialog = SimpleDialog.Builder(this)
            .setContentView(R.layout.bottom_dialog_accounts)
            .setContentViewListener(object : SimpleDialog.OnSetContentViewListener {
                override fun initViews(simpleDialog: SimpleDialog) {
                    val rvData: RecyclerView = simpleDialog.findViewById(R.id.rv_content)
                    // Thin divider drawn below each item
                    val itemDecoration: RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
                        val paint: Paint = Paint().apply {
                            color = resources.getColor(R.color.c_FFEEEEEE)
                            isAntiAlias = true
                        }
                        val dp1px: Int = UIUtils.dip2px(context, 0.5f)
                        val bounds: Rect = Rect()

                        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
                                                    state: RecyclerView.State
                        ) {
                            val childAdapterPosition = parent.getChildAdapterPosition(view)
                            // outRect[0, 0, 0] = x is Rect.set(0, 0, 0, x), so only a bottom inset
                            // is set. dp1px is reserved below a row whose adapter position differs
                            // from the adapter's item count, and no space otherwise.
                            if (childAdapterPosition != (parent.adapter?.itemCount ?: 0)) {
                                outRect[0, 0, 0] = dp1px
                            } else {
                                outRect[0, 0, 0] = 0
                            }
                        }

                        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                            val count = parent.adapter?.itemCount ?: 0
                            val childCount = parent.childCount
                            // Walks the attached children except the last one, filling a
                            // full-width strip dp1px tall at the bottom of each child's decorated
                            // bounds. The strip is shifted by translationY so it follows moving
                            // rows; for example, bottom 200 with dp1px 1 gives the rect (0, 199,
                            // width, 200).
                            for (i in 0 until childCount - 1) {
                                val child = parent.getChildAt(i)
                                val position: Int = parent.getChildAdapterPosition(child)
                                if (position != count) {
                                    parent.getDecoratedBoundsWithMargins(child, bounds)
                                    val bottom = bounds.bottom + child.translationY.roundToInt()
                                    val top = bottom - dp1px
                                    bounds[0, top, parent.width] = bottom
                                    c.drawRect(bounds, paint)
                                }
                            }
                        }
                    }
                    rvData.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                    rvData.addItemDecoration(itemDecoration)
                    // accountList is non-null here because initParams returned true. The click
                    // callback dismisses first and then notifies the listener.
                    rvData.adapter = AccountsListAdapter(context, accountList!!, { account: GetYidListResult.Account ->
                        dismiss()
                        onItemClick?.onItemClick(account)
                    }, isShowPoints)
                    simpleDialog.findViewById<TextView>(R.id.tv_title).setText(this@AccountsChooseDialog.title)
                }


                override fun initListeners(simpleDialog: SimpleDialog) {
                    // The close button dismisses the SimpleDialog directly, without calling
                    // onItemClick.
                    simpleDialog.findViewById<View>(R.id.tv_close).setOnClickListener {
                        simpleDialog.dismiss()
                    }
                }

                override fun initData(simpleDialog: SimpleDialog) {}

            })
            .style(R.style.BottomSimpleDialog)
            .setPreContentSize(false)
            .windowWidth(Int.MAX_VALUE)
            .maxHeight(UIUtils.dip2px(context, 408f))
            .cancelOnTouchout(true)
            .setGravity(Gravity.BOTTOM)
            .build()

        return dialog
    }

    /**
     * Only one listener is kept, and a later call replaces it. Returns this for chaining.
     */
    fun setOnItemClickListener(listener: OnItemClickListener): AccountsChooseDialog {
        onItemClick = listener
        return this
    }

    fun interface OnItemClickListener {
        fun onItemClick(account: GetYidListResult.Account)
    }

    inner class AccountsListAdapter(val context: Context, private val accounts: List<GetYidListResult.Account>,
                                    val cb: (account: GetYidListResult.Account) -> Unit, private val isShowPoints: Boolean = true,
    ) :
        BaseRVAdapter<AccountsListAdapter.AccountViewHolder>(){

        /**
         * One listener is shared by all rows. It reads back the account that onBindViewHolder
         * stored in the row's tag, so a recycled row reports the account it currently shows; a tag
         * of any other type is ignored.
         */
        private val accountItemClickListener = View.OnClickListener {
            val obj = it.tag
            if (obj is GetYidListResult.Account) {
                cb.invoke(obj)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
            val binding = ItemRvAccountsBinding.inflate(LayoutInflater.from(context), parent, false)
            return AccountViewHolder(binding.root)
        }

        override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
            holder.bind.root.tag = accounts[position]
            // With points shown, integrals is put in parentheses beside the nickname, so 120
            // becomes "(120)"; otherwise the points view is removed from the layout with GONE.
            if (isShowPoints) {
                holder.bind.tvAccount.text = accounts[position].nickname
                holder.bind.tvPoints.text = "(${accounts[position].integrals})"
                holder.bind.tvPoints.visibility = View.VISIBLE
            } else {
                holder.bind.tvAccount.text = accounts[position].nickname
                holder.bind.tvPoints.visibility = View.GONE
            }
            // Reassigned on every bind, so a recycled row does not keep the highlight from an
            // account it no longer shows.
            holder.bind.tvAccount.isSelected = accounts[position].yid == chooseYid
        }

        override fun getItemCount() = accounts.size

        /**
         * The listener is attached once when the holder is created, not on each bind.
         */
        inner class AccountViewHolder(itemView: View) : BaseRVAdapter.BaseViewHolder<ItemRvAccountsBinding>(itemView) {
            init {
                bind.root.setOnClickListener(accountItemClickListener)
            }
        }
    }
}

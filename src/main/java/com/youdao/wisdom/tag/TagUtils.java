/*
 * Builds a bottom dialog where the user picks one tag from the two-level tree returned by
 * TagNode.getRoots(), and hands the pick to the caller when commit is tapped. Every overload
 * passes its arguments to the five-argument builder. LogTagAdapter turns the tree into rows: a
 * title row for each root, followed by rows of checkable child cells grouped under placeholder
 * nodes named "1" or "2". The adapter's currChooseTagNode holds the selection. Its internal
 * callback updates the dialog's buttons on every toggle, and the commit handler reads the
 * selection back from it.
 */
package com.youdao.wisdom.tag;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.youdao.baseapp.BaseRVAdapter;
import com.youdao.baseapp.utils.UIUtils;
import com.youdao.wisdom.R;
import com.youdao.wisdom.databinding.ItemLogtagModifyBinding;
import com.youdao.wisdom.databinding.ItemLogtagModifySubTagBinding;
import com.youdao.wisdom.databinding.ItemLogtagModifySubTagSpecialBinding;
import com.youdao.wisdom.view.SimpleDialog;

import java.util.ArrayList;
import java.util.Objects;

public class TagUtils {

    /**
     * Opens the picker with nothing preselected, the subtitle hidden and the layout's own commit
     * label.
     */
    public static SimpleDialog getLogTagModifyDialog(AppCompatActivity activity, OnTagChosenListener onTagChosenListener) {
        return getLogTagModifyDialog(activity, null, onTagChosenListener, null, false);
    }

    /**
     * Preselects currChooseTagNode, so its cell is checked and commit starts enabled when it is
     * non-null.
     */
    public static SimpleDialog getLogTagModifyDialog(AppCompatActivity activity, TagNode currChooseTagNode, OnTagChosenListener onTagChosenListener) {
        return getLogTagModifyDialog(activity, currChooseTagNode, onTagChosenListener, null, false);
    }

    public static SimpleDialog getLogTagModifyDialog(AppCompatActivity activity, TagNode currChooseTagNode, OnTagChosenListener onTagChosenListener, boolean showTips) {
        return getLogTagModifyDialog(activity, currChooseTagNode, onTagChosenListener, null, showTips);
    }

    /**
     * commitText replaces the commit label only when it is non-empty. With showTips the subtitle
     * is shown, and it is enabled only while the picked node differs from currChooseTagNode by
     * Objects.equals.
     */
    public static SimpleDialog getLogTagModifyDialog(AppCompatActivity activity, TagNode currChooseTagNode, OnTagChosenListener onTagChosenListener, String commitText, boolean showTips) {
        return new SimpleDialog.Builder(activity)
                .setContentView(R.layout.view_logtag_modify)
                .setContentViewListener(new SimpleDialog.OnSetContentViewListener() {
                    // Assigned in initViews and read by the commit click handler, which returns
                    // early while this is still null.
                    LogTagAdapter logTagAdapter;
                    @Override
                    public void initViews(SimpleDialog simpleDialog) {
                        if (!TextUtils.isEmpty(commitText)) {
                            ((TextView) simpleDialog.findViewById(R.id.tv_commit)).setText(commitText);
                        }
                        simpleDialog.getView(R.id.tv_subtitle).setVisibility(showTips ? View.VISIBLE : View.GONE);
                        RecyclerView rv_logtag_modify = (RecyclerView) simpleDialog.getView(R.id.rv_logtag); //选用LinearLayoutManager
                        rv_logtag_modify.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                        // Converts 10 dp to pixels once. The value is reused as the bottom gap
                        // under every row except the last.
                        final int dp10px = UIUtils.dip2px(activity, 10.0F);
                        rv_logtag_modify.addItemDecoration(new RecyclerView.ItemDecoration() {
                            @Override public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                                // Targets the last row. With 8 rows the last position is 8 - 1 =
                                // 7, so row 7 gets no gap and rows 0–6 get dp10px. If the adapter
                                // is not a LogTagAdapter, position 0 is treated as the last row.
                                if (parent.getChildAdapterPosition(view) == ((parent.getAdapter() instanceof LogTagAdapter) ? ((LogTagAdapter) parent.getAdapter()).getItemCount() - 1 : 0)) {
                                    outRect.set(0, 0, 0, 0);
                                } else {
                                    outRect.set(0, 0, 0, dp10px);
                                }
                            }
                        });
                        (logTagAdapter = new LogTagAdapter(activity,
                                TagNode.getRoots(),
                                new OnTagChosenListener() {
                                    // Runs on every cell toggle, not only on commit. Unchecking
                                    // produces a new non-null "其他" node, so commit stays enabled
                                    // after a deselect.
                                    @Override public void onTagChosen(TagNode chosenTagNode) {
                                        if (showTips) {
                                            simpleDialog.getView(R.id.tv_subtitle).setEnabled(!Objects.equals(currChooseTagNode, chosenTagNode));
                                        }
                                        simpleDialog.findViewById(R.id.tv_commit).setEnabled(chosenTagNode != null);
                                    }
                                }))
                                .setCurrChooseTagNode(currChooseTagNode);
                        // The preselection is stored before the adapter is attached, so the first
                        // bind already checks the matching cell.
                        rv_logtag_modify.setAdapter(logTagAdapter);
                    }

                    @Override
                    public void initListeners(SimpleDialog simpleDialog) {
                        // Tapping the occupy area or cancel closes the dialog without calling
                        // onTagChosenListener.
                        View.OnClickListener dismissListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                simpleDialog.dismiss();
                            }
                        };
                        simpleDialog.getView(R.id.view_occupy).setOnClickListener(dismissListener);
                        simpleDialog.getView(R.id.tv_cancel).setOnClickListener(dismissListener);
                        // Sets only the initial state. Later changes come from the adapter
                        // callback above.
                        simpleDialog.getView(R.id.tv_commit).setEnabled(currChooseTagNode != null);
                        simpleDialog.getView(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (logTagAdapter == null) return;
                                TagNode chosenTagNode = logTagAdapter.getCurrChooseTagNode();
                                // A node without a log tag is ignored and the dialog stays open.
                                if (chosenTagNode == null || chosenTagNode.getLogTag() == null) {
                                    return;
                                }
                                // The caller is notified before dismiss, while the dialog is still
                                // showing.
                                if (onTagChosenListener != null) {
                                    onTagChosenListener.onTagChosen(chosenTagNode);
                                }
                                simpleDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void initData(SimpleDialog simpleDialog) {

                    }

                })
                .style(R.style.BottomSimpleDialog)
                .windowWidth(Integer.MAX_VALUE)
                .windowHeight(Integer.MAX_VALUE)
                .cancelable(true)
                .cancelOnTouchout(true)
                .build();
    }

    /**
     * Receives a chosen node. The adapter uses it internally for every toggle; the caller's
     * instance is invoked only on commit.
     */
    public interface OnTagChosenListener {
        void onTagChosen(TagNode chosenTagNode);
    }

    /**
     * Turns the root list into display rows and owns the selection state that every row reads when
     * it is bound.
     */
    static class LogTagAdapter extends BaseRVAdapter<BaseRVAdapter.BaseViewHolder> {
        /**
         * View types decided by getItemViewType from each row node's name.
         */
        private final int NODE = 0, SUB_NODE = 1, SUB_NODE_SPECIAL = 2;

        /**
         * realTagNodes holds one node per adapter position: either a root title node or a
         * placeholder whose children are the row's cells.
         */
        private final ArrayList<TagNode> tagNodes, flatTagNodes = new ArrayList<>(), realTagNodes = new ArrayList<>();
        private final AppCompatActivity activity;
        private final OnTagChosenListener onTagChosenListener;
        /**
         * Shared selection. Cells compare against it with equals when bound, and the commit button
         * reads it through the getter.
         */
        private TagNode currChooseTagNode;

        public TagNode getCurrChooseTagNode() {
            return currChooseTagNode;
        }

        public void setCurrChooseTagNode(TagNode currChooseTagNode) {
            this.currChooseTagNode = currChooseTagNode;
        }

        /**
         * Groups each root's children into rows. For a root with 7 ordinary children the rows are:
         * title, "1"[c0,c1,c2], "1"[c3,c4,c5], "1"[c6]. A root with no children gets a title row
         * plus a "1" row whose only cell is the root itself.
         */
        public LogTagAdapter(AppCompatActivity activity, ArrayList<TagNode> tagNodes, OnTagChosenListener listener) {
            this.activity = activity;
            this.tagNodes = tagNodes;
            this.onTagChosenListener = listener;
            TagNode nextTagNode;
            for (TagNode tagNode : tagNodes) {
                flatTagNodes.add(tagNode);
                realTagNodes.add(tagNode);
                ArrayList<TagNode> nextTagNodes = tagNode.getNextNodes();
                if (nextTagNodes != null) {
                    flatTagNodes.addAll(nextTagNodes);
                    final int nextTagNodesSize = nextTagNodes.size();
                    for (int i = 0; i < nextTagNodesSize; i++) {
                        // Checked only at the index that starts a group, so the special child gets
                        // a lone "2" row only when it falls at a group start.
                        if (Objects.equals(nextTagNodes.get(i).getLogTag(), LogTag.LEARNER_JUNIOR_ONE_PUPIL_SIX)) {
                            nextTagNode = new TagNode(String.valueOf(2));
                            nextTagNode.addTagNode(nextTagNodes.get(i));
                            realTagNodes.add(nextTagNode);
                        } else {
                            nextTagNode = new TagNode(String.valueOf(1));
                            nextTagNode.addTagNode(nextTagNodes.get(i));
                            // Each ++i pulls the next child into the same row when one exists.
                            // Together with the loop's own i++, the next iteration starts at the
                            // first child not yet used.
                            if (++i < nextTagNodesSize)
                                nextTagNode.addTagNode(nextTagNodes.get(i));
                            if (++i < nextTagNodesSize)
                                nextTagNode.addTagNode(nextTagNodes.get(i));
                            realTagNodes.add(nextTagNode);
                        }
                    }
                } else {
                    realTagNodes.add(new TagNode(String.valueOf(1)).addTagNode(tagNode));
                }
            }
        }

        /**
         * Shared by every checkable cell. Unchecking replaces the selection with a new "其他" node
         * carrying LEARNER_OTHER_STAGE and refreshes only the clicked cell. Checking stores the
         * cell's TagNode, then rebinds all rows so a previously checked cell elsewhere is cleared
         * by the equals test.
         */
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckedTextView ctv = ((CheckedTextView) v);
                if (ctv.isChecked()) { //选中 到 取消
                    ctv.setChecked(false);
                    currChooseTagNode = new TagNode("其他").setUserTag(LogTag.LEARNER_OTHER_STAGE);
                    if (onTagChosenListener != null) {
                        onTagChosenListener.onTagChosen(currChooseTagNode);
                    }
                } else { //取消 到 选中
                    ctv.setChecked(true);
                    Object tag = v.getTag();
                    // A cell with no TagNode tag is left visually checked, but the selection does
                    // not change.
                    if (!(tag instanceof TagNode)) return;
                    currChooseTagNode = (TagNode) tag;
                    if (onTagChosenListener != null) {
                        onTagChosenListener.onTagChosen(currChooseTagNode);
                    }
                    notifyDataSetChanged();
                }
            }
        };

        /**
         * Any type other than NODE or SUB_NODE gets the special two-cell holder.
         */
        @Override public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == NODE) {
                return new LogTagHolder(ItemLogtagModifyBinding.inflate(activity.getLayoutInflater()).getRoot());
            } else if (viewType == SUB_NODE) {
                return new LogSubTagHolder(ItemLogtagModifySubTagBinding.inflate(activity.getLayoutInflater()).getRoot());
            } else {
                return new LogSubTagSpecialHolder(ItemLogtagModifySubTagSpecialBinding.inflate(activity.getLayoutInflater()).getRoot());
            }
        }

        @Override public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            int itemViewType = getItemViewType(position);
            // Positions index realTagNodes, the same list that getItemCount and getItemViewType
            // use.
            TagNode tagNode = realTagNodes.get(position);
            if (itemViewType == NODE) { //学段
                ((LogTagHolder) holder).bind.tvTitle.setText(tagNode.getName());
            } else if (itemViewType == SUB_NODE) { //学段子集
                // A placeholder without children returns here, and the recycled view keeps
                // whatever it showed before.
                ArrayList<TagNode> nextTagNodes = tagNode.getNextNodes();
                if (nextTagNodes == null) {
                    return;
                }
                LogSubTagHolder subTagHolder = (LogSubTagHolder) holder;
                int nextTagNodesSize = nextTagNodes.size();
                // The first cell is always filled. The second and third are reset to INVISIBLE,
                // which keeps their space so cells line up across rows, and are shown again only
                // when those children exist.
                TagNode childTagNode = nextTagNodes.get(0);
                subTagHolder.bind.cbSubTagFirst.setText(childTagNode.getName());
                subTagHolder.bind.cbSubTagFirst.setTag(childTagNode);
                // Marks the cell checked when its node equals the current selection, and clears it
                // otherwise, which matters for recycled views.
                subTagHolder.bind.cbSubTagFirst.setChecked(childTagNode.equals(currChooseTagNode));
                subTagHolder.bind.cbSubTagSecond.setVisibility(View.INVISIBLE);
                subTagHolder.bind.cbSubTagThree.setVisibility(View.INVISIBLE);
                if (nextTagNodesSize > 1) {
                    childTagNode = nextTagNodes.get(1);
                    subTagHolder.bind.cbSubTagSecond.setText(childTagNode.getName());
                    subTagHolder.bind.cbSubTagSecond.setVisibility(View.VISIBLE);
                    subTagHolder.bind.cbSubTagSecond.setTag(childTagNode);
                    subTagHolder.bind.cbSubTagSecond.setChecked(childTagNode.equals(currChooseTagNode));
                }
                if (nextTagNodesSize > 2) {
                    childTagNode = nextTagNodes.get(2);
                    subTagHolder.bind.cbSubTagThree.setText(childTagNode.getName());
                    subTagHolder.bind.cbSubTagThree.setVisibility(View.VISIBLE);
                    subTagHolder.bind.cbSubTagThree.setTag(childTagNode);
                    subTagHolder.bind.cbSubTagThree.setChecked(childTagNode.equals(currChooseTagNode));
                }
            } else { //LEARNER_JUNIOR_ONE_PUPIL_SIX 单独一行
                // The special row has at most two cells and follows the same fill-and-hide rule.
                ArrayList<TagNode> nextTagNodes = tagNode.getNextNodes();
                if (nextTagNodes == null) {
                    return;
                }
                LogSubTagSpecialHolder subTagHolder = (LogSubTagSpecialHolder) holder;
                int nextTagNodesSize = nextTagNodes.size();
                TagNode childTagNode = nextTagNodes.get(0);
                subTagHolder.bind.cbSubTagFirst.setText(childTagNode.getName());
                subTagHolder.bind.cbSubTagFirst.setTag(childTagNode);
                subTagHolder.bind.cbSubTagFirst.setChecked(childTagNode.equals(currChooseTagNode));
                subTagHolder.bind.cbSubTagSecond.setVisibility(View.INVISIBLE);
                if (nextTagNodesSize > 1) {
                    childTagNode = nextTagNodes.get(1);
                    subTagHolder.bind.cbSubTagSecond.setText(childTagNode.getName());
                    subTagHolder.bind.cbSubTagSecond.setVisibility(View.VISIBLE);
                    subTagHolder.bind.cbSubTagSecond.setTag(childTagNode);
                    subTagHolder.bind.cbSubTagSecond.setChecked(childTagNode.equals(currChooseTagNode));
                }
            }
        }

        @Override
        public int getItemCount() {
            return realTagNodes.size();
        }

        //名称为 "1"/"2" 的占位节点表示子标签行
        @Override
        public int getItemViewType(int position) {
            // A root whose own name is "1" or "2" would also be treated as a cell row.
            String name = realTagNodes.get(position).getName();
            if (String.valueOf(1).equals(name)) {
                return SUB_NODE;
            } else if (String.valueOf(2).equals(name)) {
                return SUB_NODE_SPECIAL;
            } else {
                return NODE;
            }
        }

        /**
         * Title rows hold only text and have no click handling.
         */
        class LogTagHolder extends BaseViewHolder<ItemLogtagModifyBinding> {
            public LogTagHolder(View view) {
                super(view);
            }
        }

        class LogSubTagHolder extends BaseViewHolder<ItemLogtagModifySubTagBinding> {
            public LogSubTagHolder(View itemView) {
                super(itemView);
                // All three cells share the adapter's listener, which tells them apart through
                // each view's TagNode tag.
                bind.cbSubTagFirst.setOnClickListener(listener);
                bind.cbSubTagSecond.setOnClickListener(listener);
                bind.cbSubTagThree.setOnClickListener(listener);
            }
        }

        class LogSubTagSpecialHolder extends BaseViewHolder<ItemLogtagModifySubTagSpecialBinding> {
            public LogSubTagSpecialHolder(View itemView) {
                super(itemView);
                // Replaces the inflated root's layout params with full width and wrap-content
                // height, because the binding was inflated without a parent.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                bind.getRoot().setLayoutParams(layoutParams);
                bind.cbSubTagFirst.setOnClickListener(listener);
                bind.cbSubTagSecond.setOnClickListener(listener);
            }
        }

    }
}

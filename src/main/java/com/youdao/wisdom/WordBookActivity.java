/*
 * Shows one user's word book, chosen by the yid extra, as a list of date headers with the words
 * saved under each date, and lets the user browse, pronounce, delete, filter, select and export
 * those words. initAllData and refreshWordContent fetch the first page of 200 with a null cursor
 * and build a fresh WordBookAdapter. loadMoreData sends the create time of the last listed word
 * and appends the next page to the current adapter. The adapter keeps the rows in flatData, a
 * per-date map for counting and group selection, and the chosen words. changeModifyState keeps the
 * activity's isModifyWordbook flag and the adapter's edit flag in step. Tapping a word stores a
 * LearningBean in a pool, opens the query result screen, and on return scrolls to the word's list
 * position and drops the bean.
 */
package com.youdao.wisdom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.BaseRVAdapter;
import com.youdao.baseapp.net.ProviderFactory;
import com.youdao.baseapp.utils.DeviceUtils;
import com.youdao.baseapp.utils.ToastUtils;
import com.youdao.baseapp.utils.UIUtils;
import com.youdao.baseapp.utils.Utils;
import com.youdao.baseapp.views.MultiStateView;
import com.youdao.luna.speaker.Pronouncer;
import com.youdao.luna.speaker.YoudaoTTSCode;
import com.youdao.luna.speaker.tts.IPronouncerStateListener;
import com.youdao.tools.NetWorkUtils;
import com.youdao.wisdom.bean.LearningBean;
import com.youdao.wisdom.bean.QueryUrlCreator;
import com.youdao.wisdom.databinding.ActivityWordBookBinding;
import com.youdao.wisdom.databinding.ItemWordbookDayBinding;
import com.youdao.wisdom.databinding.ItemWordbookWordBinding;
import com.youdao.wisdom.databinding.PopWordbookFilterBinding;
import com.youdao.wisdom.services.WordBookService;
import com.youdao.wisdom.services.bean.PdfWord;
import com.youdao.wisdom.services.bean.QueryWord;
import com.youdao.wisdom.services.bean.WordBookFilter;
import com.youdao.wisdom.services.bean.WordBookListResult;
import com.youdao.wisdombase.WisdomNormalActivity;
import com.youdao.wisdombase.service.CommonErrorResult;
import com.youdao.wisdombase.service.SimpleResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Both the yid and query_result_url extras must be non-empty, because doBeforeSetContentView
 * returns true only in that case.
 */
public class WordBookActivity extends WisdomNormalActivity<ActivityWordBookBinding> {

    /**
     * Request code for QueryResultActivity; onActivityResult acts on a RESULT_OK reply carrying
     * this code.
     */
    public static final int REQUEST_CODE_QUERY_RESULT = 1000;
    /**
     * Extra key for the query result URL; the value is read once at start and passed into every
     * LearningBean built from a word tap.
     */
    public static final String QUERY_RESULT_URL = "query_result_url";

    /**
     * Shared by every adapter this activity builds, including EMPTY_BOOK_ADAPTER. It is declared
     * above that field, so it is already set when that field's initializer runs.
     */
    private OnItemChosenChangeCallback callback = new OnItemChosenChangeCallback() {
        @Override
        public void onItemChosenChange(int totalSize, int currChosenSize, WordBookListResult.Data.Item.Word item, boolean isChosen) {
            // item is null when a whole date group was toggled from its header. For a single word,
            // only that word's date header is rebound, so its checkbox shows whether the whole
            // group is now chosen.
            if (item != null) {
                mWordBookAdapter.notifySameTimeChoose(item);
            }
            // For example, with 5 words loaded and 5 chosen, select-all is checked and delete and
            // preview are enabled; with 0 chosen, both are dimmed and disabled.
            updateOnChosenChange(totalSize == currChosenSize, currChosenSize > 0);
            // The preview button is visible only in export mode, so its visibility picks the
            // analytics event for export or for edit.
            if (mContentBinding.tvPreview.getVisibility() == View.VISIBLE) {
                AppContext.doActionStatistics(null, "penword_page_export_item_click");
            } else {
                AppContext.doActionStatistics(null, "penword_page_edit_item_click");
            }
        }
    };

    /**
     * Adapter that flattens the date groups into a single row list and keeps the swipe-to-delete
     * state and the multi-select state for those rows.
     */
    class WordBookAdapter extends BaseRVAdapter<BaseRVAdapter.BaseViewHolder> {
        /**
         * Row types come from the element's class in flatData: a String is a date header and
         * anything else is a word.
         */
        public final int VIEW_TYPE_DAY = 0;
        public final int VIEW_TYPE_WORD = 1;
        /**
         * Stores each row's swipe state by word id, so the state stays with the word when holders
         * are recycled.
         */
        private final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();
        /**
         * Rows in display order: each date string followed by that date's words. Every adapter
         * position, and every position stored in a QueryWord, indexes this list.
         */
        private ArrayList<Object> flatData = new ArrayList<>();
        /**
         * Chosen words in the order they were picked. Every add path checks contains first, so a
         * word is held at most once.
         */
        private ArrayList<WordBookListResult.Data.Item.Word> chosenItems = new ArrayList<>();
        /**
         * Date to words. These lists are copies made here, separate from each Item's own word
         * list, and they are what getCurrWordSize counts and what group selection uses.
         */
        private HashMap<String, List<WordBookListResult.Data.Item.Word>> mapData = new HashMap<>();
        /**
         * Loaded date groups in arrival order; appendWords rebuilds flatData from this list.
         */
        private ArrayList<WordBookListResult.Data.Item> items = new ArrayList<>();
        private boolean isModifiableState = false;
        private final OnItemChosenChangeCallback callback;
        /**
         * Word whose row is swiped open. onOpened sets it and onClosed clears it, so scrolling or
         * entering edit mode can close that row.
         */
        private WordBookListResult.Data.Item.Word currOpenItem;

        /**
         * Builds flatData and mapData from the same groups in one pass, so a header's row index
         * and its map key always refer to the same date.
         */
        public WordBookAdapter(List<WordBookListResult.Data.Item> data, OnItemChosenChangeCallback callback) {
            for (WordBookListResult.Data.Item item : data) {
                flatData.add(item.getDate());
                flatData.addAll(item.getWordList());
                mapData.put(item.getDate(), new ArrayList<>(item.getWordList()));
            }
            items.addAll(data);
            // Opening one row closes any other open row, so at most one delete button is showing.
            viewBinderHelper.setOpenOnlyOne(true);
            this.callback = callback;
        }

        /**
         * 添加更多单词
         */
        public WordBookAdapter appendWords(List<WordBookListResult.Data.Item> data) {
            // A date already present gets the new words added to its map list and to the matching
            // Item. A new date adds a new group. For example, rows D,a,b plus a page with D:[c]
            // and E:[d] become D,a,b,c,E,d.
            for (WordBookListResult.Data.Item item : data) {
                List<WordBookListResult.Data.Item.Word> words = mapData.get(item.getDate());
                if (words != null) {
                    words.addAll(item.getWordList());
                    // The match uses Item.equals. When indexOf returns -1, the items list is left
                    // unchanged for this group.
                    int i = items.indexOf(item);
                    if (i > -1) {
                        items.get(i).getWordList().addAll(item.getWordList());
                    }
                } else {
                    mapData.put(item.getDate(), new ArrayList<>(item.getWordList()));
                    items.add(item);
                }
            }
            // flatData is rebuilt from items rather than appended to, so words added to an
            // existing date appear under that date's header and not at the end.
            flatData.clear();
            for (WordBookListResult.Data.Item item : items) {
                flatData.add(item.getDate());
                flatData.addAll(item.getWordList());
            }
            return this;
        }

        /**
         * 获取最后一个单词的创建时间，用于下一次加载更多
         */
        public Long getLastWordCreateTime() {
            // Scans back from the last row and returns the first word it finds. Index 0 is never
            // read because, in a list that is not empty, it holds a date header. Returns null when
            // no word row exists.
            for (int i = getItemCount() - 1; i > 0; i--) {
                if (getItemViewType(i) == VIEW_TYPE_WORD) {
                    return ((WordBookListResult.Data.Item.Word) flatData.get(i)).getCreateTime();
                }
            }
            return null;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each holder inflates its own binding without a parent view.
            return viewType == VIEW_TYPE_DAY ?
                    new DayViewHolder(ItemWordbookDayBinding.inflate(getLayoutInflater()).getRoot()) :
                    new WordViewHolder(ItemWordbookWordBinding.inflate(getLayoutInflater()).getRoot());
        }

        @Override
        public int getItemViewType(int position) {
            return flatData.get(position) instanceof String ? VIEW_TYPE_DAY : VIEW_TYPE_WORD;
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            // Holders are reused, so every field that changes between edit mode and browse mode is
            // set again on each bind.
            if (holder instanceof DayViewHolder) {
                DayViewHolder dayViewHolder = (DayViewHolder) holder;
                String date = flatData.get(position).toString();
                dayViewHolder.bind.tvDay.setText(date);
                // In edit mode the header checkbox is shown and is checked only when every word of
                // that date is in chosenItems.
                if (isModifiableState) {
                    dayViewHolder.bind.ivWordChoose.setVisibility(View.VISIBLE);
                    boolean isAllChosen = isAllChooseSameTime(date);
                    dayViewHolder.bind.ivWordChoose.setChecked(isAllChosen);
                } else {
                    // INVISIBLE rather than GONE, so the checkbox still takes up its space and the
                    // header layout stays the same in both modes.
                    dayViewHolder.bind.ivWordChoose.setVisibility(View.INVISIBLE);
                }
                // The click listener reads the date from this tag rather than from the position,
                // because the holder is rebound to other rows.
                dayViewHolder.bind.getRoot().setTag(date);
            } else {
                WordBookListResult.Data.Item.Word word = (WordBookListResult.Data.Item.Word) flatData.get(position);
                WordViewHolder wordViewHolder = (WordViewHolder) holder;
                wordViewHolder.bind.tvOrigin.setText(word.getWord());
                wordViewHolder.bind.tvTrans.setText(word.getTrans());
                // The arrow is hidden by alpha in edit mode, and the swipe listener drives the
                // same alpha in browse mode.
                wordViewHolder.bind.ivRightArrow.setAlpha(isModifiableState ? 0 : 1);
                wordViewHolder.bind.getRoot().setTag(word);
                if (isModifiableState) {
                    // The checkbox is only set again in edit mode. Leaving edit mode clears
                    // chosenItems and hides the box.
                    wordViewHolder.bind.ivWordChoose.setChecked(chosenItems.contains(word));
                }
                wordViewHolder.bind.ivWordChoose.setVisibility(isModifiableState ? View.VISIBLE : View.INVISIBLE);
                wordViewHolder.bind.ivWordPronounce.setVisibility(isModifiableState ? View.INVISIBLE : View.VISIBLE);
                // Binds swipe state to the word id, so a lock or an open state set through
                // viewBinderHelper applies to whichever holder shows that word.
                viewBinderHelper.bind(wordViewHolder.bind.srlContainer, word.getId());
            }
        }

        @Override
        public int getItemCount() {
            return flatData.size();
        }

        /**
         * Header row. A tap in edit mode selects or clears every word of that date at once.
         */
        class DayViewHolder extends BaseViewHolder<ItemWordbookDayBinding> {
            public DayViewHolder(View itemView) {
                super(itemView);
                bind.llDayContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Object tag = bind.getRoot().getTag();
                        if (tag instanceof String && isModifiableState) {
                            // The checkbox is flipped first, and its new value decides between
                            // choosing and clearing the group. Both paths call
                            // notifyDataSetChanged, so the word rows rebind with the new state.
                            bind.ivWordChoose.setChecked(!bind.ivWordChoose.isChecked());
                            if (bind.ivWordChoose.isChecked()) {
                                chooseSameTime((String) tag);
                            } else {
                                unChooseSameTime((String) tag);
                            }
                            int totalSize = getCurrWordSize();
                            // Passes null for the word, so the activity callback skips the
                            // single-header refresh and only updates the bottom tools.
                            callback.onItemChosenChange(totalSize, chosenItems.size(), null, bind.ivWordChoose.isChecked());
                        }
                    }
                });
            }
        }

        /**
         * Word row. It handles selection in edit mode and, in browse mode, opening the query
         * result, swipe-to-delete and pronunciation.
         */
        class WordViewHolder extends BaseViewHolder<ItemWordbookWordBinding> {
            public WordViewHolder(View itemView) {
                super(itemView);

                bind.rlRealContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Object tag = bind.getRoot().getTag();
                        if (tag instanceof WordBookListResult.Data.Item.Word) {
                            if (isModifiableState) {
                                bind.ivWordChoose.setChecked(!bind.ivWordChoose.isChecked());
                                if (bind.ivWordChoose.isChecked()) {
                                    // The contains check keeps a word from being added twice when
                                    // its date header already chose it.
                                    if (!chosenItems.contains(tag)) {
                                        chosenItems.add((WordBookListResult.Data.Item.Word) tag);
                                    }
                                } else {
                                    chosenItems.remove(tag);
                                }
                                int totalSize = getCurrWordSize();
                                callback.onItemChosenChange(totalSize, chosenItems.size(), (WordBookListResult.Data.Item.Word) tag, bind.ivWordChoose.isChecked());
                            } else {
                                // In browse mode, a tap on a swiped-open row only closes the row
                                // and opens nothing.
                                if (bind.srlContainer.isOpened()) {
                                    bind.srlContainer.close(true);
                                    return;
                                }

                                // Collects every loaded word with its flatData index, so the query
                                // result screen gets the full list and each entry knows where it
                                // sits in this list.
                                Pair<List<WordBookListResult.Data.Item.Word>, List<Integer>> pair = getLocalAllWords();
                                List<WordBookListResult.Data.Item.Word> words = pair.first;
                                List<QueryWord> queryWords = new ArrayList<>();
                                QueryWord curr = null;
                                for (int i = 0, len = words.size(); i < len; i++) {
                                    // For example, rows D,a,b,E,c give positions 1, 2 and 4 for a,
                                    // b and c.
                                    queryWords.add(words.get(i).toQueryWord().setPosition(pair.second.get(i)));
                                    // The first word equal to the tapped one becomes curr. It
                                    // prefers the holder's live position and falls back to the
                                    // flatData index when that position is -1.
                                    if (curr == null && tag.equals(words.get(i))) {
                                        int pos = getBindingAdapterPosition();
                                        curr = words.get(i).toQueryWord().setPosition(pos == -1 ? pair.second.get(i) : pos);
                                    }
                                }

                                // If the tapped word is not in flatData, curr is built from the
                                // tag with no position set.
                                if (curr == null) {
                                    curr = ((WordBookListResult.Data.Item.Word) tag).toQueryWord();
                                }
                                // Any bean from an earlier tap is removed from the pool before a
                                // new one is stored, so this activity keeps at most one.
                                if (queryWordLearningBeanId != null) {
                                    LearningBean.removeLearningBean(queryWordLearningBeanId);
                                }
                                LearningBean learningBean = new LearningBean<>(curr, queryWords, queryResultUrl, new QueryUrlCreator(true, yid, "wordBook"));
                                // The pool id is kept so that onActivityResult and onPause can
                                // remove the bean again.
                                WordBookActivity.this.queryWordLearningBeanId = learningBean.putLearningBeanInPool();
                                QueryResultActivity.goQueryResultActivity4Result(WordBookActivity.this,
                                        REQUEST_CODE_QUERY_RESULT,
                                        learningBean, "词句释义", "2");

                                //打点
                                AppContext.doActionStatistics(null, "penword_page_item_click");
                            }
                        }
                    }
                });

                // The right arrow fades as the row slides open and comes back when it closes.
                bind.srlContainer.setSwipeListener(new SwipeRevealLayout.SwipeListener() {
                    @Override
                    public void onClosed(SwipeRevealLayout view) {
                        bind.ivRightArrow.setAlpha(1);
                        WordBookListResult.Data.Item.Word word = (WordBookListResult.Data.Item.Word) bind.getRoot().getTag();
                        // currOpenItem is cleared only when the row that closed is the one
                        // recorded as open, so a close event from another row leaves a newer open
                        // row recorded.
                        if (currOpenItem != null && word != null) {
                            if (currOpenItem == word) {
                                currOpenItem = null;
                            }
                        }

                    }

                    @Override
                    public void onOpened(SwipeRevealLayout view) {
                        bind.ivRightArrow.setAlpha(0);
                        currOpenItem = (WordBookListResult.Data.Item.Word) bind.getRoot().getTag();
                    }

                    @Override
                    public void onSlide(SwipeRevealLayout view, float slideOffset) {
                        // slideOffset runs from 0 when closed to 1 when fully open, so a half-open
                        // row shows the arrow at alpha 0.5.
                        bind.ivRightArrow.setAlpha(1 - slideOffset);
                    }
                });

                bind.ivWordPronounce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppContext.doActionStatistics(null, "penword_page_voice_click");
                        // When the device is silent, a toast is shown and nothing is played.
                        if (DeviceUtils.isAudioMusicSilence(WordBookActivity.this)) {
                            ToastUtils.show(WordBookActivity.this, R.string.silent_mode_tips);
                            return;
                        }
                        Object tag = bind.getRoot().getTag();
                        if (tag instanceof WordBookListResult.Data.Item.Word) {
                            WordBookListResult.Data.Item.Word word = (WordBookListResult.Data.Item.Word) tag;
                            Pronouncer pronouncer = Pronouncer.getInstance(AppContext.context());
                            // Stops any playback still running. Exceptions from stop are ignored
                            // so the new request still goes ahead.
                            try {
                                pronouncer.stop();
                            } catch (Exception e) {
                            }
                            // Sends 103 to the previous listener. That value is above 102, so its
                            // row's animation stops; it is not above 103, so no error toast is
                            // shown.
                            if (pronounceListener != null) {
                                pronounceListener.onStateChanged(103);
                            }
                            // A new listener is made for each tap and kept in a field, so the next
                            // tap or onPause can end this row's animation.
                            pronounceListener = new IPronouncerStateListener() {
                                @Override
                                public void onStateChanged(int state) {
                                    // Any state above 102 stops the animation and resets the icon.
                                    // A state above 103 also shows the pronounce error toast.
                                    if (state > 102) {
                                        ((AnimationDrawable) bind.ivWordPronounce.getDrawable()).stop();
                                        bind.ivWordPronounce.setImageResource(R.drawable.word_anim_big_playing);
                                    }
                                    if (state > 103) {
                                        ToastUtils.show(WordBookActivity.this, R.string.pronounce_error);
                                    }
                                    Log.i("lzlzlz", "asyncPronounceUrl state:" + state);
                                }
                            };
                            // lanFrom picks the TTS language for the three codes checked here. Any
                            // other value, including null, uses UK word pronunciation.
                            String lanFrom = word.getLanFrom();
                            if ("zh-CHS".equals(lanFrom)) {
                                pronouncer.asyncPronounceText(word.getWord(), YoudaoTTSCode.LANGUAGE_CN, pronounceListener);
                            } else if ("ko".equals(lanFrom)) {
                                pronouncer.asyncPronounceText(word.getWord(), YoudaoTTSCode.LANGUAGE_KOR, pronounceListener);
                            } else if ("ja".equals(lanFrom)) {
                                pronouncer.asyncPronounceText(word.getWord(), YoudaoTTSCode.LANGUAGE_JP, pronounceListener);
                            } else {
                                pronouncer.asyncPronounceUKWord(word.getWord(), pronounceListener);
                            }
                            ((AnimationDrawable) bind.ivWordPronounce.getDrawable()).start();
                        }
                    }
                });

                // Swipe delete of one word: it is removed from the rows and the map here, and the
                // server call is made for it.
                bind.tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Object tag = bind.getRoot().getTag();
                        if (tag instanceof WordBookListResult.Data.Item.Word) {
                            // The walk starts at the word itself, so the first pass hits the i ==
                            // position branch.
                            int position = flatData.indexOf(tag);
                            // walk back from the word to its date header
                            for (int i = position; i < flatData.size(); i--) {
                                // Trace for rows D,a,E,b when deleting b at 3. At i=3, b is
                                // removed, leaving D,a,E. At i=2, E is the header, so b is taken
                                // out of E's map list. That list is now empty, so E is dropped
                                // from the rows and the map, leaving D,a.
                                if (flatData.get(i) instanceof String) {
                                    String time = (String) flatData.get(i);
                                    List<WordBookListResult.Data.Item.Word> itemsLists = mapData.get(time);
                                    if (itemsLists != null) {
                                        itemsLists.remove(tag);
                                    }
                                    // A header is removed from the rows when its group has no
                                    // words left, or when the date has no map entry.
                                    if (itemsLists == null || itemsLists.size() == 0) {
                                        flatData.remove(time);
                                    }
                                    if (itemsLists != null && itemsLists.size() == 0) {
                                        mapData.remove(time);
                                    }
                                    break;
                                } else if (i == position) {
                                    flatData.remove(tag);
                                    // deleteRemoteWords reloads the first page on any server
                                    // response, so this local removal is what the user sees until
                                    // then.
                                    deleteRemoteWords(((WordBookListResult.Data.Item.Word) tag).getWord());
                                }
                            }
                        }
                        AppContext.doActionStatistics(null, "penword_page_item_delete");
                        // A full rebind, because a deletion can shift every row after it and
                        // remove a header.
                        notifyDataSetChanged();
                    }
                });
            }
        }

        /**
         * Entering edit mode closes the open row and locks swipe on every loaded word. Leaving
         * clears the selection and unlocks swipe. Either way every row rebinds to show or hide its
         * checkbox.
         */
        public void setModifiable(boolean modifiable) {
            isModifiableState = modifiable;
            if (!modifiable) {
                chosenItems.clear();
                for (Object object : flatData) {
                    if (object instanceof WordBookListResult.Data.Item.Word) {
                        viewBinderHelper.unlockSwipe(((WordBookListResult.Data.Item.Word) object).getId());
                    }
                }
            } else {
                if (currOpenItem != null) {
                    // The open row is closed before swipe is locked, so no delete button is left
                    // showing while in edit mode.
                    viewBinderHelper.closeLayout(currOpenItem.getId());
                }
                for (Object object : flatData) {
                    if (object instanceof WordBookListResult.Data.Item.Word) {
                        viewBinderHelper.lockSwipe(((WordBookListResult.Data.Item.Word) object).getId());
                    }
                }
            }
            notifyDataSetChanged();
        }

        /**
         * 关闭当前打开的item
         */
        public void closeCurrItem() {
            // Called on every scroll, so a swiped-open row closes as soon as the list moves.
            if (currOpenItem != null) {
                viewBinderHelper.closeLayout(currOpenItem.getId());
            }
        }

        public List<WordBookListResult.Data.Item.Word> getChooseItems() {
            // Returns a copy, so callers such as deleteLocalWords can change chosenItems while
            // they still hold this list.
            return new ArrayList<>(chosenItems);
        }

        public void unChoseAll() {
            chosenItems.clear();
            notifyDataSetChanged();
        }

        /**
         * 获取全部单词
         */
        public Pair<List<WordBookListResult.Data.Item.Word>, List<Integer>> getLocalAllWords() {
            // position starts at -1 and is increased before headers are skipped, so each stored
            // value equals the word's index in flatData.
            int position = -1;
            List<Integer> posList = new ArrayList<>();
            List<WordBookListResult.Data.Item.Word> words = new ArrayList<>();
            for (Object object : flatData) {
                position++;
                if (object instanceof String) {
                    continue;
                }
                words.add((WordBookListResult.Data.Item.Word) object);
                posList.add(position);
            }
            return new Pair<List<WordBookListResult.Data.Item.Word>, List<Integer>>(words, posList);
        }

        /**
         * 选择全部单词
         */
        public void chooseAll() {
            // Selects from mapData, the same source getCurrWordSize counts, so after this the
            // chosen count equals the total the callback compares it with.
            chosenItems.clear();
            for (Map.Entry<String, List<WordBookListResult.Data.Item.Word>> entry : mapData.entrySet()) {
                if (entry.getValue() != null) {
                    chosenItems.addAll(entry.getValue());
                }
            }
            notifyDataSetChanged();
        }

        /**
         * 根据日期选择该时间下的全部单词
         */
        public void chooseSameTime(String date) {
            // Adds each word of the date that is not already chosen. An unknown date changes
            // nothing but still rebinds.
            if (mapData != null && mapData.get(date) != null) {
                List<WordBookListResult.Data.Item.Word> list = mapData.get(date);
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        if (!chosenItems.contains(list.get(i))) {
                            chosenItems.add(list.get(i));
                        }
                    }
                }
            }
            notifyDataSetChanged();
        }

        /**
         * 根据单词查找其对应的日期位置 ，判断点击的是否是该时间下的全部单词，用于二级列表
         */
        private int findTimePositionByWord(WordBookListResult.Data.Item.Word word) {
            // Remembers the last header index seen while scanning. On finding the word it returns
            // that header's index, and it returns -1 if the word is not listed.
            int timePosition = -1;
            for (int i = 0; i < flatData.size(); i++) {
                Object object = flatData.get(i);
                if (object instanceof String) {
                    timePosition = i;
                } else if (object instanceof WordBookListResult.Data.Item.Word) {
                    if (word.equals(object)) {
                        return timePosition;
                    }
                }
            }
            return -1;
        }

        /**
         * 判断是否选择当前日期下的全部单词
         */
        public boolean isAllChooseSameTime(String date) {
            // Returns false for a date with no map entry. An empty list gives true, because
            // containsAll of an empty list is true.
            if (mapData != null && mapData.get(date) != null) {
                List<WordBookListResult.Data.Item.Word> list = mapData.get(date);
                return list != null && chosenItems.containsAll(list);
            }
            return false;
        }

        /**
         * 选择当前日期下的全部单词时候刷新同时间单词，用于二级列表
         */
        public void notifySameTimeChoose(WordBookListResult.Data.Item.Word word) {
            // Rebinds only the date header above the word, so its all-chosen checkbox updates
            // without redrawing the whole list.
            int timePosition = findTimePositionByWord(word);
            if (timePosition != -1) {
                notifyItemChanged(timePosition);
            }
        }

        /**
         * 根据日期取消选择该时间下的全部单词，用于二级列表
         */
        public void unChooseSameTime(String date) {
            // Removes every word of the date from the selection. Words chosen from other dates
            // stay chosen.
            if (mapData.containsKey(date) && mapData.get(date) != null) {
                chosenItems.removeAll(mapData.get(date));
            }
            notifyDataSetChanged();
        }

        /**
         * 本地直接删除单词，无需再次网络请求
         */
        public void deleteLocalWords(List<WordBookListResult.Data.Item.Word> words) {
            // Removes the words from the rows, then rebuilds mapData by scanning the rows: each
            // header starts a group, and a group is stored only if it has at least one word. For
            // example, rows D,a,E,b with b deleted give the map {D:[a]}.
            flatData.removeAll(words);
            mapData.clear();
            String lastTime = null;
            List<WordBookListResult.Data.Item.Word> lastWords = null;
            for (Object object : flatData) {
                if (object instanceof String) {
                    // A new header flushes the group built so far. lastWords is set whenever
                    // lastTime is, so size() is safe here.
                    if (lastTime != null && lastWords.size() > 0) {
                        mapData.put(lastTime, lastWords);
                    }
                    lastTime = (String) object;
                    lastWords = new ArrayList<>();
                } else {
                    if (lastWords != null) {
                        lastWords.add((WordBookListResult.Data.Item.Word) object);
                    }
                }
            }
            // The last group has no header after it, so it is flushed after the loop.
            if (lastTime != null && lastWords.size() > 0) {
                mapData.put(lastTime, lastWords);
            }
            // Deleted words also leave the selection, so later counts and exports ignore them.
            chosenItems.removeAll(words);
            notifyDataSetChanged();
        }

        /**
         * 获取当前页面单词总数
         */
        public int getCurrWordSize() {
            // Counts words from mapData rather than flatData, so headers are never counted; this
            // is the totalSize passed to the selection callback.
            int count = 0;
            for (Map.Entry<String, List<WordBookListResult.Data.Item.Word>> entry : mapData.entrySet()) {
                if (entry.getValue() != null) {
                    count += entry.getValue().size();
                }
            }
            return count;
        }

        public int getWordPosition(QueryWord currWord) {
            return 0;
        }
    }

    /**
     * Reports a change in selection. word is null when a date header toggled its whole group, and
     * isChosen is the new checkbox state.
     */
    interface OnItemChosenChangeCallback {

        void onItemChosenChange(int totalSize, int currChosenSize, WordBookListResult.Data.Item.Word word, boolean isChosen);

    }


    /**
     * Intent extra key for the user id whose word book is listed.
     */
    private static final String YID = "yid";
    private int dp100px;
    private int dp10px;
    private int dp84px;

    /**
     * yid is sent with every list and delete request, and queryResultUrl goes into each
     * LearningBean.
     */
    private String yid;
    private String queryResultUrl;
    private WordBookAdapter mWordBookAdapter;

    /**
     * Starts the screen with the intent built by getIntent.
     */
    public static void goWordBookActivity(Context context, String yid, String queryResultUrl) {
        context.startActivity(getIntent(context, yid, queryResultUrl));
    }

    public static Intent getIntent(Context context, String yid, String queryResultUrl) {
        Intent intent = new Intent(context, WordBookActivity.class);
        intent.putExtra(YID, yid);
        intent.putExtra(QUERY_RESULT_URL, queryResultUrl);
        // A non-Activity context has no task to join, so FLAG_ACTIVITY_NEW_TASK is needed to start
        // the activity from it.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected boolean doBeforeSetContentView() {
        Intent intent = getIntent();
        yid = intent.getStringExtra(YID);
        queryResultUrl = intent.getStringExtra(QUERY_RESULT_URL);

        return !TextUtils.isEmpty(yid) && !TextUtils.isEmpty(queryResultUrl);
    }

    @Override
    protected void initViews() {
        dp100px = UIUtils.dip2px(this, 100);
        dp84px = UIUtils.dip2px(this, 84);
        // Only the dp10px value below is read afterwards, inside the item decoration's offsets.
        mContentBinding.swipeRefresh.setColorSchemeResources(R.color.c_FFFF333A);

        dp10px = UIUtils.dip2px(this, 10);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    outRect.set(0, 0, dp10px, 0);
                }
            }
        };
        // isModifyWordbook is false at this point, so the export button shows and the edit tools
        // stay hidden.
        mContentBinding.rlExportWordbookContainer.setVisibility(isModifyWordbook ? View.GONE : View.VISIBLE);
        mContentBinding.rlWordBookModifyTools.setVisibility(isModifyWordbook ? View.VISIBLE : View.GONE);
        mContentBinding.rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // No item animator, so notifyItemChanged on a header rebinds it at once with no change
        // animation.
        mContentBinding.rvContent.setItemAnimator(null);
        // In edit mode, load-more finishes at once with hasMore true, so no page is appended while
        // a selection is open and paging resumes after leaving edit mode.
        mLoadMoreListener = new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (!isModifyWordbook) {
                    loadMoreData();
                } else {
                    mContentBinding.rvContent.loadMoreFinish(false, true);
                }
            }
        };
        mContentBinding.rvContent.useDefaultLoadMore();
        mContentBinding.rvContent.setLoadMoreListener(mLoadMoreListener);
        mContentBinding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                AppContext.doActionStatistics(null, "penword_page_refresh");
                refreshWordContent();
            }
        });

        // The reload button on the error state runs the same full load as the first start, with
        // the current filter.
        mContentBinding.msvContent.getView(MultiStateView.ViewState.ERROR).findViewById(R.id.bt_reload).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                initAllData();
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mContentBinding.tvExportWordbook.setOnClickListener(this);
        mContentBinding.tvPreview.setOnClickListener(this);
        mContentBinding.tvDeleteWords.setOnClickListener(this);
        mContentBinding.llChooseAll.setOnClickListener(this);
        mContentBinding.tvWordsModify.setOnClickListener(this);
        mContentBinding.tvWordsFilter.setOnClickListener(this);
        mContentBinding.rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The adapter is null until the first successful load, hence the check.
                if (mWordBookAdapter != null) {
                    mWordBookAdapter.closeCurrItem();
                }
            }
        });
    }

    /**
     * 选择或删除单词发生变化
     *
     * @param isAllChosen 是否全部选中
     * @param isHasChosen 是否有选中单词
     */
    private void updateOnChosenChange(boolean isAllChosen, boolean isHasChosen) {
        // Keeps select-all, delete and preview in step with the selection; enabled buttons are
        // fully opaque and disabled ones drop to 0.7 alpha.
        mContentBinding.cbChooseAll.setChecked(isAllChosen);
        mContentBinding.tvDeleteWords.setAlpha(isHasChosen ? 1 : 0.7f);
        mContentBinding.tvPreview.setAlpha(isHasChosen ? 1 : 0.7f);
        mContentBinding.tvDeleteWords.setEnabled(isHasChosen);
        mContentBinding.tvPreview.setEnabled(isHasChosen);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_preview) {
            // Export: the chosen words become PdfWords in selection order. Nothing happens when
            // none are chosen.
            List<WordBookListResult.Data.Item.Word> wordList = mWordBookAdapter.getChooseItems();
            int size = wordList.size();
            if (size == 0) {
                return;
            }
            PdfWord[] words = new PdfWord[size];
            for (int i = 0; i < size; i++) {
                WordBookListResult.Data.Item.Word item = wordList.get(i);
                words[i] = item.toPdfWord();
            }
            generatePdf(words);
            //打点
            AppContext.doActionStatistics(null, "penword_page_export_confirm_click");
        } else if (id == R.id.tv_export_wordbook) {
            // Export uses the same edit mode as delete, but shows preview in place of the delete
            // button.
            changeModifyState(true);
            AppContext.doActionStatistics(null, "penword_page_export_click");
            mContentBinding.tvDeleteWords.setVisibility(View.GONE);
            mContentBinding.tvPreview.setVisibility(View.VISIBLE);
        } else if (id == R.id.tv_delete_words) {
            // The chosen words are removed locally first so the list updates at once, then deleted
            // on the server by their text, and edit mode is left.
            List<WordBookListResult.Data.Item.Word> wordList = mWordBookAdapter.getChooseItems();
            int size = wordList.size();
            if (size == 0) {
                return;
            }
            String[] words = new String[size];
            for (int i = 0; i < size; i++) {
                WordBookListResult.Data.Item.Word item = wordList.get(i);
                words[i] = item.getWord();
            }
            mWordBookAdapter.deleteLocalWords(wordList);
            deleteRemoteWords(words);
            changeModifyState(false);
            mContentBinding.tvDeleteWords.setVisibility(View.VISIBLE);
            mContentBinding.tvPreview.setVisibility(View.GONE);
            AppContext.doActionStatistics(null, "penword_page_edit_delete_click");
        } else if (id == R.id.tv_words_filter) {
            clickFilter();
        } else if (id == R.id.ll_choose_all) {
            // The checkbox state from before the tap decides the action: unchecked selects every
            // word, checked clears the selection. updateOnChosenChange then gets the opposite of
            // that old state for both flags.
            boolean select = mContentBinding.cbChooseAll.isChecked();
            if (!select) {
                mWordBookAdapter.chooseAll();
                //打点
                if (mContentBinding.tvPreview.getVisibility() == View.VISIBLE) {
                    AppContext.doActionStatistics(null, "penword_page_export_all_click");
                } else {
                    AppContext.doActionStatistics(null, "penword_page_edit_all_click");
                }
            } else {
                mWordBookAdapter.unChoseAll();
            }
            updateOnChosenChange(!select, !select);
        } else if (id == R.id.tv_words_modify) {
            // Toggles edit mode. The analytics branch reads isModifyWordbook after the toggle, so
            // true means the user just entered edit mode.
            changeModifyState(!isModifyWordbook);
            //打点
            if (isModifyWordbook) {
                AppContext.doActionStatistics(null, "penword_page_edit_click");
            } else if (mContentBinding.tvPreview.getVisibility() == View.VISIBLE) {
                AppContext.doActionStatistics(null, "penword_page_export_cancel_click");
            } else {
                AppContext.doActionStatistics(null, "penword_page_edit_cancel_click");
            }
            // Whichever way the toggle went, the delete button is restored in place of preview, so
            // the next edit session starts in delete mode.
            mContentBinding.tvDeleteWords.setVisibility(View.VISIBLE);
            mContentBinding.tvPreview.setVisibility(View.GONE);
        }
    }

    /**
     * Committed filter values. They persist across popups and are sent with every list request.
     */
    private ArrayList<WordBookFilter.WordLan> wordLans = new ArrayList<>();
    private ArrayList<WordBookFilter.WordType> wordTypes = new ArrayList<>();
    private PopupWindow popWordBookFilter;

    /**
     * 单词本筛选
     */
    private void clickFilter() {
        // Only one filter popup is shown at a time.
        if (popWordBookFilter != null && popWordBookFilter.isShowing()) {
            return;
        }
        // A full-screen cover is added over the window. A tap on it dismisses the popup and
        // removes the cover itself.
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        View coverView = new View(decorView.getContext());
        coverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWordBookFilter != null && popWordBookFilter.isShowing()) {
                    popWordBookFilter.dismiss();
                }
                decorView.removeView(coverView);
            }
        });
        // -1 is MATCH_PARENT, so the cover fills the decor view.
        decorView.addView(coverView, new FrameLayout.LayoutParams(-1, -1));

        PopWordbookFilterBinding binding = PopWordbookFilterBinding.inflate(getLayoutInflater());
        popWordBookFilter = new PopupWindow(this);
        popWordBookFilter.setContentView(binding.getRoot());
        popWordBookFilter.setOutsideTouchable(false);
        popWordBookFilter.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popWordBookFilter.setHeight(mContentBinding.rvContent.getHeight() - mContentBinding.getRoot().getHeight());
        // ColorDrawable(0) is fully transparent, so the popup itself draws no background.
        ColorDrawable dw = new ColorDrawable(0);
        popWordBookFilter.setBackgroundDrawable(dw);
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWordBookFilter.dismiss();
            }
        });
        // Checkboxes start from the committed filter, so changes made without pressing commit are
        // dropped when the popup closes.
        binding.cbLanEnglish.setChecked(wordLans.contains(WordBookFilter.WordLan.EN));
        binding.cbLanChinese.setChecked(wordLans.contains(WordBookFilter.WordLan.ZH_CHS));
        binding.cbLanOther.setChecked(wordLans.contains(WordBookFilter.WordLan.OTHER));
        binding.cbTypeSentence.setChecked(wordTypes.contains(WordBookFilter.WordType.SENTENCE));
        binding.cbTypeWord.setChecked(wordTypes.contains(WordBookFilter.WordType.WORD));

        // Only sends analytics; filter values change only on commit.
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView == binding.cbLanChinese) {
                    AppContext.doActionStatistics(null, isChecked ? "penword_page_select_chinese_click" : "penword_page_select_chinese_cancel_click");
                } else if (buttonView == binding.cbLanEnglish) {
                    AppContext.doActionStatistics(null, isChecked ? "penword_page_select_english_click" : "penword_page_select_english_cancel_click");
                } else if (buttonView == binding.cbLanOther) {
                    AppContext.doActionStatistics(null, isChecked ? "penword_page_select_others_click" : "penword_page_select_others_cancel_click");
                } else if (buttonView == binding.cbTypeSentence) {
                    AppContext.doActionStatistics(null, isChecked ? "penword_page_select_sents_click" : "penword_page_select_sents_cancel_click");
                } else if (buttonView == binding.cbTypeWord) {
                    AppContext.doActionStatistics(null, isChecked ? "penword_page_select_word_click" : "penword_page_select_word_cancel_click");
                }
            }
        };
        binding.cbLanEnglish.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.cbLanChinese.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.cbLanOther.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.cbTypeSentence.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.cbTypeWord.setOnCheckedChangeListener(onCheckedChangeListener);
        // Reset only unchecks the boxes. The filter stays as it was until commit.
        binding.tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.cbLanEnglish.setChecked(false);
                binding.cbLanChinese.setChecked(false);
                binding.cbLanOther.setChecked(false);
                binding.cbTypeSentence.setChecked(false);
                binding.cbTypeWord.setChecked(false);
                AppContext.doActionStatistics(null, "penword_page_select_reset_click");
            }
        });

        binding.tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commit rebuilds both filter lists from the checkboxes, then reloads the first
                // page with them.
                wordLans.clear();
                wordTypes.clear();
                if (binding.cbLanEnglish.isChecked()) {
                    wordLans.add(WordBookFilter.WordLan.EN);
                }
                if (binding.cbLanChinese.isChecked()) {
                    wordLans.add(WordBookFilter.WordLan.ZH_CHS);
                }
                if (binding.cbLanOther.isChecked()) {
                    wordLans.add(WordBookFilter.WordLan.OTHER);
                }
                if (binding.cbTypeSentence.isChecked()) {
                    wordTypes.add(WordBookFilter.WordType.SENTENCE);
                }
                if (binding.cbTypeWord.isChecked()) {
                    wordTypes.add(WordBookFilter.WordType.WORD);
                }
                initAllData();
                popWordBookFilter.dismiss();
                AppContext.doActionStatistics(null, "penword_page_select_confirm_click");
            }
        });

        // On dismiss the filter tab is unchecked and the field is cleared, so the next tap builds
        // a new popup.
        popWordBookFilter.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mContentBinding.tvWordsFilter.setChecked(false);
                popWordBookFilter = null;
            }
        });
        popWordBookFilter.showAsDropDown(mContentBinding.tvWordsFilter, 0, 0);
        AppContext.doActionStatistics(null, "penword_page_select_click");
    }

    /**
     * 生成pdf
     */
    private void generatePdf(PdfWord[] words) {
        // PDF preview is not opened when the network is unavailable; a toast is shown instead.
        if (!NetWorkUtils.isNetworkAvailable(WordBookActivity.this)) {
            ToastUtils.show(WordBookActivity.this, R.string.bpNo_network_toast);
            return;
        }

        // The chosen words are combined into a single id string, which is passed to
        // PdfPreviewActivity.
        String wordIds = PdfPreviewActivity.createPdfWordId(words);
        PdfPreviewActivity.goPdfPreviewActivity(WordBookActivity.this, wordIds, 2, "单词本");
    }

    /**
     * 修改单词本
     */
    private void changeModifyState(boolean isModify) {
        // Edit mode is entered only when a request for it comes with an adapter present; every
        // other call takes the else branch.
        if (isModify && mWordBookAdapter != null) {
            mContentBinding.tvWordsModify.setText(R.string.cancel);
            mContentBinding.tvWordsFilter.setVisibility(View.INVISIBLE);
            mContentBinding.rlWordBookModifyTools.setVisibility(View.VISIBLE);
            // Pull-to-refresh is stopped and disabled in edit mode, because a refresh would
            // replace the adapter and lose the selection.
            mContentBinding.swipeRefresh.setRefreshing(false);
            mContentBinding.swipeRefresh.setEnabled(false);
            mWordBookAdapter.setModifiable(true);
            isModifyWordbook = true;
            mContentBinding.rlExportWordbookContainer.setVisibility(View.GONE);
            mContentBinding.rlWordBookModifyTools.setVisibility(View.VISIBLE);
            // Delete and preview start dimmed because nothing is chosen yet; updateOnChosenChange
            // restores them once a word is picked.
            mContentBinding.tvPreview.setAlpha(0.7f);
            mContentBinding.tvDeleteWords.setAlpha(0.7f);
        } else {
            mContentBinding.tvWordsModify.setText(R.string.modify_word_book);
            mContentBinding.tvWordsFilter.setVisibility(View.VISIBLE);
            mContentBinding.rlWordBookModifyTools.setVisibility(View.GONE);
            mContentBinding.swipeRefresh.setEnabled(true);
            mWordBookAdapter.setModifiable(false);
            isModifyWordbook = false;
            mContentBinding.rlExportWordbookContainer.setVisibility(View.VISIBLE);
            mContentBinding.rlWordBookModifyTools.setVisibility(View.GONE);
            // Leaving edit mode unchecks select-all; the adapter has already cleared its
            // selection.
            mContentBinding.cbChooseAll.setChecked(false);
        }
    }

    private SwipeRecyclerView.LoadMoreListener mLoadMoreListener;

    /**
     * Activity-side edit flag. It gates load-more and picks which tool bar initViews shows.
     */
    private boolean isModifyWordbook;

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 加载更多数据
     */
    private void loadMoreData() {
        // Copies the field to a local, so the cursor comes from the adapter that is current when
        // the request is built.
        WordBookAdapter adapter = mWordBookAdapter;
        // With no adapter yet, a full first-page refresh is done instead.
        if (adapter == null) {
            refreshWordContent();
            return;
        }
        // The cursor is the last listed word's create time, with a page size of 200, plus the
        // current filter.
        addDisposable(CommonErrorResult.wrapObservableCompat(ProviderFactory.getNetServiceProvider().get(WordBookService.class)
                .getWordBookList(yid, WordBookService.Companion.toStringParams(WordBookFilter.getWordLansArray(wordLans)),
                        WordBookService.Companion.toStringParams(WordBookFilter.getWordTypesArray(wordTypes)),
                        adapter.getLastWordCreateTime(), 200)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WordBookListResult>() {
                    @Override
                    public void accept(WordBookListResult wordBookListResult) throws Exception {
                        // Code 0 means success. Any other code shows the load-more error footer.
                        if (wordBookListResult.getCode() == 0) {
                            WordBookListResult.Data data = wordBookListResult.getData();
                            List<WordBookListResult.Data.Item> items = data.getItemList();
                            boolean isEmpty = items == null || items.size() == 0;
                            // The footer is told there is more to load whenever the server does
                            // not mark the list as ended.
                            mContentBinding.rvContent.loadMoreFinish(false, !data.isEnd());
                            mContentBinding.tvTotalWords.setText(getString(R.string.total_words, data.getTotal()));
                            if (!isEmpty) {
                                // New groups are merged by date, then the whole list rebinds,
                                // because appendWords rebuilds every row.
                                mWordBookAdapter.appendWords(data.getItemList()).notifyDataSetChanged();
                            }
                        } else {
                            mContentBinding.rvContent.loadMoreError(0, "请求网络失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mContentBinding.rvContent.loadMoreError(0, "请求网络失败");
                    }
                }));
    }

    @Override
    protected void initData() {
        initAllData();
        AppContext.stats().doStatistics(Utils.ofMap("show", "penword_page_view"));
    }


    private void initAllData() {
        // Full load with the loading state shown. It runs at start, from the error reload button
        // and after a filter commit.
        mContentBinding.msvContent.setViewState(MultiStateView.ViewState.LOADING);
        mContentBinding.viewEmpty.setVisibility(View.GONE);
        WordBookService wordBookService = ProviderFactory.getNetServiceProvider().get(WordBookService.class);
        // Resets the load-more footer before the first page arrives.
        mContentBinding.rvContent.loadMoreFinish(false, true);
        addDisposable(CommonErrorResult.wrapObservableCompat(wordBookService.getWordBookList(yid,
                WordBookService.Companion.toStringParams(WordBookFilter.getWordLansArray(wordLans)), WordBookService.Companion.toStringParams(WordBookFilter.getWordTypesArray(wordTypes)), null, 200))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WordBookListResult>() {
                    @Override
                    public void accept(WordBookListResult wordBookListResult) throws Exception {
                        List<WordBookListResult.Data.Item> items = wordBookListResult.getData().getItemList();
                        if (items == null || items.size() == 0) {
                            showEmpty();
                        } else {
                            //设置单词总数
                            mContentBinding.tvTotalWords.setText(getString(R.string.total_words, wordBookListResult.getData().getTotal()));
                            // A new adapter replaces any earlier one, so selection and swipe state
                            // start empty.
                            mWordBookAdapter = new WordBookAdapter(new ArrayList<>(items), callback);
                            mContentBinding.rvContent.setAdapter(mWordBookAdapter);
                            showContent();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mContentBinding.msvContent.setViewState(MultiStateView.ViewState.ERROR);
                        mContentBinding.viewEmpty.setVisibility(View.GONE);
                    }
                }));
    }


    /**
     * 刷新单词本
     */
    private void refreshWordContent() {
        // Reload used by pull-to-refresh and after deletes. It does not show the loading state,
        // and it stops the refresh spinner on both success and failure.
        mContentBinding.rvContent.loadMoreFinish(false, true);
        addDisposable(CommonErrorResult.wrapObservableCompat(ProviderFactory.getNetServiceProvider().get(WordBookService.class)
                .getWordBookList(yid, WordBookService.Companion.toStringParams(WordBookFilter.getWordLansArray(wordLans)),
                        WordBookService.Companion.toStringParams(WordBookFilter.getWordTypesArray(wordTypes)), null, 200))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WordBookListResult>() {
                    @Override
                    public void accept(WordBookListResult wordBookListResult) throws Exception {
                        mContentBinding.swipeRefresh.setRefreshing(false);
                        if (wordBookListResult.getCode() == 0) {
                            List<WordBookListResult.Data.Item> items = wordBookListResult.getData().getItemList();
                            if (items == null || items.size() == 0) {
                                showEmpty();
                            } else {
                                showContent();
                                mContentBinding.tvTotalWords.setText(getString(R.string.total_words, wordBookListResult.getData().getTotal()));
                                // Replaces the adapter, so rows deleted locally are now shown from
                                // the server's list.
                                mWordBookAdapter = new WordBookAdapter(items, callback);
                                mContentBinding.rvContent.setAdapter(mWordBookAdapter);
                            }
                        } else {
                            mContentBinding.msvContent.setViewState(MultiStateView.ViewState.ERROR);
                            mContentBinding.viewEmpty.setVisibility(View.GONE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mContentBinding.swipeRefresh.setRefreshing(false);
                        mContentBinding.msvContent.setViewState(MultiStateView.ViewState.ERROR);
                        mContentBinding.viewEmpty.setVisibility(View.GONE);
                    }
                }));
    }

    /**
     * 显示正常状态
     */
    private void showContent() {
        // The content state also enables edit and export, which showEmpty disables.
        mContentBinding.msvContent.setViewState(MultiStateView.ViewState.CONTENT);
        mContentBinding.viewEmpty.setVisibility(View.GONE);
        mContentBinding.tvWordsModify.setEnabled(true);
        mContentBinding.tvExportWordbook.setEnabled(true);
        mContentBinding.tvExportWordbook.setAlpha(1);
    }

    /**
     * Empty adapter shown when a load returns no groups. showEmpty sets it on the RecyclerView and
     * does not change mWordBookAdapter.
     */
    private WordBookAdapter EMPTY_BOOK_ADAPTER = new WordBookAdapter(new ArrayList<>(), callback);

    /**
     * 显示空白单词本
     */
    private void showEmpty() {
        // Rows are cleared by swapping adapters while the content state stays, so the empty view
        // can show on top.
        mContentBinding.rvContent.setAdapter(EMPTY_BOOK_ADAPTER);
        mContentBinding.msvContent.setViewState(MultiStateView.ViewState.CONTENT);
        mContentBinding.viewEmpty.setVisibility(View.VISIBLE);
        mContentBinding.tvTotalWords.setText(getString(R.string.total_words, 0));
        // Edit and export are disabled while the book is empty, so neither mode can start with no
        // words.
        mContentBinding.tvWordsModify.setEnabled(false);
        mContentBinding.tvExportWordbook.setEnabled(false);
        mContentBinding.tvExportWordbook.setAlpha(0.7f);
    }


    /**
     * 删除单词
     */
    private void deleteRemoteWords(String... words) {
        // The words are joined by toStringParams into a single request. The loading dialog stays
        // up until a response or an error arrives.
        showDefaultLoading();
        addDisposable(CommonErrorResult.wrapObservable(ProviderFactory.getNetServiceProvider().get(WordBookService.class)
                .deleteWord(yid, WordBookService.Companion.toStringParams(words))).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SimpleResult>() {
                    @Override
                    public void accept(SimpleResult simpleResult) throws Exception {
                        hideDefaultLoading();
                        if (simpleResult.getCode() == 0) {
                            ToastUtils.show(WordBookActivity.this, "删除成功");
                        } else {
                            ToastUtils.show(WordBookActivity.this, "删除失败，请重试");
                        }
                        // The first page reloads on success and on failure codes alone; a thrown
                        // error only shows the failure toast.
                        refreshWordContent();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideDefaultLoading();
                        ToastUtils.show(WordBookActivity.this, "删除失败，请重试");
                    }
                }));
    }

    @Override
    public boolean isRightOptionsExits() {
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops pronunciation and ends the row animation by sending 103 to the current listener.
        // When the activity is finishing, it also releases the pooled LearningBean.
        try {
            Pronouncer.getInstance(this).stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pronounceListener != null) {
            pronounceListener.onStateChanged(103);
        }
        if (isFinishing()) {
            if (queryWordLearningBeanId != null) {
                LearningBean.removeLearningBean(queryWordLearningBeanId);
                queryWordLearningBeanId = null;
            }
        }
    }

    @Override
    public int getMainContentViewLayoutId() {
        return R.layout.activity_word_book;
    }

    private String queryWordLearningBeanId;

    private IPronouncerStateListener pronounceListener;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK reply to the query request. The returned id removes the bean the
        // result screen gave back, and the list scrolls to its curr word's stored position.
        if (resultCode == RESULT_OK && requestCode == WordBookActivity.REQUEST_CODE_QUERY_RESULT) {
            String learningBeanId = data.getStringExtra("learning_bean_id");

            LearningBean learningBean = LearningBean.removeLearningBean(learningBeanId);
            if (learningBean != null) {
                Object curr = learningBean.getCurr();
                if (curr instanceof QueryWord) {
                    int pos = ((QueryWord) curr).getPosition();
                    // The position is the flatData index stored when the word was tapped; a value
                    // of -1 means no scroll.
                    if (pos > -1) {
                        mContentBinding.rvContent.scrollToPosition(pos);
                    }
                }
            }
        }
        // After any result, the bean stored at tap time is removed, whether or not the reply was
        // handled above.
        if (queryWordLearningBeanId != null) {
            LearningBean.removeLearningBean(queryWordLearningBeanId);
            queryWordLearningBeanId = null;
        }
    }

    @Override
    public String getPageTitle() {
        return "单词本";
    }
}

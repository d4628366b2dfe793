/*
 * Shared cache of second-level index tables keyed by "dictId:idxIndex", evicting the oldest key
 * first once more than CACHE_SIZE keys are held. add ignores keys already present, so each key
 * appears once in history. getDataOffset looks a word up in a cached table and returns -1 when the
 * table is absent or has no exact match.
 */
package com.youdao.dict;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Queue;

public class DictIndexL2Cache {
    /**
     * With size 1 only the most recently added table is kept, and adding a second key evicts the
     * first.
     */
    private static final int CACHE_SIZE = 1;

    private HashMap<String, IndexL2[]> map = new HashMap<String, IndexL2[]>();
    private Queue<String> history = new LinkedList<String>();

    private static DictIndexL2Cache instance;

    public static DictIndexL2Cache getInstance() {
        if (instance == null) {
            instance = new DictIndexL2Cache();
        }
        return instance;
    }

    public boolean contains(int dictId, int idxIndex) {
        String key = genKey(dictId, idxIndex);
        return contains(key);
    }

    public boolean contains(String dictId) {
        // A key mapped to null counts as absent.
        return map.get(dictId) != null;
    }

    public void add(int dictId, int idxIndex, IndexL2[] indexL2) {
        String key = genKey(dictId, idxIndex);
        if (contains(key)) {
            return;
        }
        map.put(key, indexL2);
        history.offer(key);
        if (history.size() > CACHE_SIZE) {
            String removeId = history.poll();
            if (!Utils.isEmpty(removeId)) {
                map.remove(removeId);
            }
        }
    }

    private String genKey(int dictId, int idxIndex) {
        // For dictId 3 and idxIndex 7 the key is "3:7".
        return String.valueOf(dictId + ":" + idxIndex);
    }

    public IndexL2[] getIndexL2Table(String dictId) {
        return map.get(dictId);
    }

    public IndexL2[] getIndexL2Table(int dictId, int idxIndex) {
        return getIndexL2Table(genKey(dictId, idxIndex));
    }

    public int getDataOffset(int id, int listId, String word,
                             boolean checkCase) {
        if (!contains(id, listId)) {
            return -1;
        }
        IndexL2[] indexL2s = getIndexL2Table(id, listId);
        int i = Utils.findWordExactMatchIndex(indexL2s, word, checkCase);
        if (i < 0) {
            return -1;
        }
        IndexL2 indexL2 = indexL2s[i];
        return indexL2.offset;
    }
}
